/*
 * Lays out one to five attachment images of a feed entity as a mosaic inside this frame. setData
 * is the entry point: it hides the view when there are no attachments, otherwise it clears the
 * children and picks a binder by count, with five or more sharing one layout that shows the first
 * five and a "+N" label for the rest. Each binder inflates or reuses its layout, wires every image
 * to the shared click handler with that image's index, and loads each image with a randomly chosen
 * placeholder color and a per-tile set of rounded corners. Taps go through an ImageClickHandler
 * built from the same entity, which opens a photo preview or a link.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quadalio.module.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.wedgit.AspectRatioImageView;

import app.base.core.PlaceholderColors;
import app.base.core.router.PageRouter;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import app.utils.common.DensityUtil;
import lib.core.util.StringUtils;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 拼图控件
 */
public class FashionPuzzleImageView extends FrameLayout {
    //布局容器
    private ViewGroup singleContainer;
    /**
     * The two- to five-image layouts are inflated on first use and kept, so later setData calls
     * rebind the same views. removeAllViews in setData detaches them first, which lets addView
     * take them again without failing on a view that already has a parent.
     */
    private ViewGroup twoContainer;
    private ViewGroup threeContainer;
    private ViewGroup fourContainer;
    private ViewGroup fiveContainer;
    /**
     * Recreated on each setData. The click listeners read this field when tapped, not when set, so
     * views bound earlier still route to the handler for the latest entity.
     */
    private FashionYcImageview.ImageClickHandler clickListener;

    private Context context;
    /**
     * Shared by every binder. Each placeholder pick is nextInt(7), an index from 0 to 6, so the
     * color array must hold at least seven entries.
     */
    private Random random=new Random();

    public FashionPuzzleImageView(Context context) {
        this(context, null);
    }

    public FashionPuzzleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionPuzzleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Gives the view full width and content height even when it is created in code without
        // layout parameters.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null or empty attachment list hides the whole view; otherwise the old children are removed
     * before the new layout is added, so only one layout is a child at a time. For example, 3
     * attachments go to bindThreeLayout, while 7 go to bindFiveLayout with size 7 so it can show
     * "+2".
     */
    public void setData(final InfoFlowPaiEntity infoFlowPaiEntity) {
        List<AttachesEntity> attaches = infoFlowPaiEntity.getAttaches();
        // Built before the empty check, so even a hidden view drops the handler of its previous
        // entity.
        clickListener = new FashionYcImageview.ImageClickHandler(infoFlowPaiEntity);
        if (attaches == null || attaches.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            removeAllViews();
            if (attaches.size() == 1) {
                bindSingleLayout(attaches.get(0),infoFlowPaiEntity);
            } else if (attaches.size() == 2) {
                bindTwoLayout(attaches.get(0), attaches.get(1));
            } else if (attaches.size() == 3) {
                bindThreeLayout(attaches.get(0), attaches.get(1), attaches.get(2));
            } else if (attaches.size() == 4) {
                bindFourLayout(attaches.get(0), attaches.get(1), attaches.get(2), attaches.get(3));
            } else {
                // Five or more: only the first five entries are shown, and the full count is
                // passed so the overflow label can be computed.
                bindFiveLayout(attaches.get(0), attaches.get(1), attaches.get(2), attaches.get(3),attaches.get(4),attaches.size());
            }
        }
    }

    /**
     *绑定单个布局
     */
    private void bindSingleLayout(AttachesEntity attachesEntity,final InfoFlowPaiEntity infoFlowPaiEntity) {
        // Unlike the other layouts, this one is inflated fresh on every call, so nothing carries
        // over from an earlier bind. Inflating against this parent with attachToRoot false applies
        // the XML root's FrameLayout parameters without adding it yet.
        singleContainer= (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_1,this,false);
        AspectRatioImageView singleImg = singleContainer.findViewById(R.id.imageView);
        ImageView imvPlay = singleContainer.findViewById(R.id.imv_play);
        // Width over height, clamped to the range 1 to 2.5: a 1200 by 400 image gives 3.0 and is
        // clamped to 2.5, while 600 by 900 gives about 0.67 and becomes 1. The float multiply
        // avoids integer division. A zero height with a positive width yields infinity, which the
        // first check also clamps to 2.5.
        float ratio=(attachesEntity.getWidth()*1f)/attachesEntity.getHeight();
        if(ratio>2.5){
            ratio=2.5f;
        }else if(ratio<1){
            ratio=1f;
        }
        // The random color serves as both placeholder and error image, so a failed load shows a
        // colored block.
        int color=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];

        // A video counts only when the entity has a video with a non-empty URL. Then the play icon
        // shows and a tap opens the entity's link directly instead of going through the click
        // handler.
        final boolean isVideo = infoFlowPaiEntity.getVideo() != null && !StringUtils.isEmpty(infoFlowPaiEntity.getVideo().getUrl());
        if (isVideo){
            imvPlay.setVisibility(VISIBLE);
        }else {
            imvPlay.setVisibility(GONE);
        }
        singleImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    PageRouter.openDirect(context, infoFlowPaiEntity.getDirect(), false);
                } else {
                    clickListener.onItemClick(0);
                }
            }
        });

        // Only this single layout sizes its image from the attachment's own dimensions; the
        // multi-image layouts set no size in code and take it from their layout files.
        singleImg.setRatio(ratio);
        // Rounding here goes through ImageLoader's cornerRadius option with a plain 10, while the
        // other layouts convert 10dp to pixels themselves.
        ImageLoader.INSTANCE.loadImage(singleImg,attachesEntity.getUrl(),
                ImageOptionsBuilder.create().placeholder(color).error(color).cornerRadius(10).build());
        addView(singleContainer);
    }

    /**
     * 绑定两个布局
     */
    private void bindTwoLayout(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1) {
        // Inflated once and reused; each call replaces the listeners and starts new loads into the
        // same image views.
        if (twoContainer == null) {
            twoContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_2, this, false);
        }
        AspectRatioImageView leftImg = twoContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView rightImg = twoContainer.findViewById(R.id.imageView_1);
        // Indices 0 and 1 follow the attachment order; the handler uses the index as the starting
        // position of the preview.
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        rightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        // 10dp in pixels, for example 30 at density 3.
        int corner= DensityUtil.dp2px(context, 10.0f);
        // CenterCrop runs before rounding, so the corners are cut on the cropped bitmap that fills
        // the view. The left image rounds only its left corners and the right image only its right
        // ones; the edges where the two images meet stay square.
        MultiTransformation<Bitmap> leftOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> rightOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.RIGHT));
        // Each tile picks its own random placeholder, so neighboring tiles may differ or match.
        int leftColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        Glide.with(leftImg).load(attachesEntity0.getUrl())
                .transform(leftOption)
                .placeholder(leftColor)
                .error(leftColor)
                .into(leftImg);
        Glide.with(rightImg).load(attachesEntity1.getUrl())
                .transform(rightOption)
                .placeholder(rightColor)
                .error(rightColor)
                .into(rightImg);
        // Added after binding. The container was detached by removeAllViews in setData, so
        // re-adding the cached instance does not fail.
        addView(twoContainer);
    }

    /**
     * 绑定三个布局
     */
    private void bindThreeLayout(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1, AttachesEntity attachesEntity2) {
        // Same reuse rule as the two-image layout.
        if (threeContainer == null) {
            threeContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_3, this, false);
        }
        AspectRatioImageView leftImg = threeContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView rightTopImg = threeContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView rightBottomImg = threeContainer.findViewById(R.id.imageView_2);
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        rightTopImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        rightBottomImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        // The left tile rounds both left corners, while the top and bottom tiles on the right take
        // TOP_RIGHT and BOTTOM_RIGHT.
        int corner= DensityUtil.dp2px(context, 10.0f);
        MultiTransformation<Bitmap> leftOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> rightTopOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        MultiTransformation<Bitmap> rightBottomOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
        int leftColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightTopColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightBottomColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        Glide.with(leftImg).load(attachesEntity0.getUrl())
                .transform(leftOption)
                .placeholder(leftColor)
                .error(leftColor)
                .into(leftImg);
        Glide.with(rightTopImg).load(attachesEntity1.getUrl())
                .transform(rightTopOption)
                .placeholder(rightTopColor)
                .error(rightTopColor)
                .into(rightTopImg);
        Glide.with(rightBottomImg).load(attachesEntity2.getUrl())
                .transform(rightBottomOption)
                .placeholder(rightBottomColor)
                .error(rightBottomColor)
                .into(rightBottomImg);
        addView(threeContainer);
    }

    /**
     * 绑定四个布局
     */
    private void bindFourLayout(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1, AttachesEntity attachesEntity2, AttachesEntity attachesEntity3) {
        if (fourContainer == null) {
            fourContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_4, this, false);
        }
        AspectRatioImageView leftImg = fourContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView rightTopImg = fourContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView rightLeftBottomImg = fourContainer.findViewById(R.id.imageView_2);
        AspectRatioImageView rightRightBottomImg = fourContainer.findViewById(R.id.imageView_3);
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        rightTopImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        rightLeftBottomImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        rightRightBottomImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(3);
            }
        });
        int corner= DensityUtil.dp2px(context, 10.0f);
        MultiTransformation<Bitmap> leftOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> rightTopOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        // This tile gets CenterCrop only and no rounding; the other three take LEFT, TOP_RIGHT and
        // BOTTOM_RIGHT.
        MultiTransformation<Bitmap> rightLeftBottomOption = new MultiTransformation<>( new CenterCrop());
        MultiTransformation<Bitmap> rightRightBottomOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
        int leftColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightTopColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightLeftBottomColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightRightBottomColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        Glide.with(leftImg).load(attachesEntity0.getUrl())
                .transform(leftOption)
                .placeholder(leftColor)
                .error(leftColor)
                .into(leftImg);
        Glide.with(rightTopImg).load(attachesEntity1.getUrl())
                .transform(rightTopOption)
                .placeholder(rightTopColor)
                .error(rightTopColor)
                .into(rightTopImg);
        Glide.with(rightLeftBottomImg).load(attachesEntity2.getUrl())
                .transform(rightLeftBottomOption)
                .placeholder(rightLeftBottomColor)
                .error(rightLeftBottomColor)
                .into(rightLeftBottomImg);
        Glide.with(rightRightBottomImg).load(attachesEntity3.getUrl())
                .transform(rightRightBottomOption)
                .placeholder(rightRightBottomColor)
                .error(rightRightBottomColor)
                .into(rightRightBottomImg);
        addView(fourContainer);
    }


    /**
     *绑定五个布局
     */
    private void bindFiveLayout(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1, AttachesEntity attachesEntity2, AttachesEntity attachesEntity3, AttachesEntity attachesEntity4,int size) {
        if (fiveContainer == null) {
            fiveContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_5, this, false);
        }
        AspectRatioImageView leftImg = fiveContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView middleTopImg=fiveContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView rightTopImg=fiveContainer.findViewById(R.id.imageView_2);
        AspectRatioImageView middleBottomImg = fiveContainer.findViewById(R.id.imageView_3);
        AspectRatioImageView rightBottomImg = fiveContainer.findViewById(R.id.imageView_4);
        TextView tvNum=fiveContainer.findViewById(R.id.tv_img_num);
        // The overflow label counts attachments past the fifth: a size of 8 shows "+3", and
        // exactly 5 hides it. The label is set on every bind because the container is reused, so
        // an earlier "+N" would otherwise stay.
        if(size>5){
            tvNum.setVisibility(VISIBLE);
            tvNum.setText("+"+(size-5));
        }else{
            tvNum.setVisibility(GONE);
        }
        // Only indices 0 to 4 get listeners, but the handler's preview lists every attachment, so
        // the rest still appear in the preview list.
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        middleTopImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        rightTopImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        middleBottomImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(3);
            }
        });
        rightBottomImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(4);
            }
        });
        int corner= DensityUtil.dp2px(context, 10.0f);
        MultiTransformation<Bitmap> leftOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.LEFT));
        // The two middle tiles get CenterCrop only; the left tile and the top and bottom tiles on
        // the right round their corners.
        MultiTransformation<Bitmap> middleTopOption=new MultiTransformation<>( new CenterCrop());
        MultiTransformation<Bitmap> rightTopOption=new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        MultiTransformation<Bitmap> middleBottomOption = new MultiTransformation<>( new CenterCrop());
        MultiTransformation<Bitmap> rightBottomOption = new MultiTransformation<>( new CenterCrop(),new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
        int leftColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int middleTopColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightTopColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int middleBottomColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        int rightBottomColor=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        Glide.with(leftImg).load(attachesEntity0.getUrl())
                .transform(leftOption)
                .placeholder(leftColor)
                .error(leftColor)
                .into(leftImg);
        Glide.with(middleTopImg).load(attachesEntity1.getUrl())
                .transform(middleTopOption)
                .placeholder(middleTopColor)
                .error(middleTopColor)
                .into(middleTopImg);
        Glide.with(rightTopImg).load(attachesEntity2.getUrl())
                .transform(rightTopOption)
                .placeholder(rightTopColor)
                .error(rightTopColor)
                .into(rightTopImg);
        Glide.with(middleBottomImg).load(attachesEntity3.getUrl())
                .transform(middleBottomOption)
                .placeholder(middleBottomColor)
                .error(middleBottomColor)
                .into(middleBottomImg);
        Glide.with(rightBottomImg).load(attachesEntity4.getUrl())
                .transform(rightBottomOption)
                .placeholder(rightBottomColor)
                .error(rightBottomColor)
                .into(rightBottomImg);
        // Re-added like the other cached layouts after removeAllViews has detached it.
        addView(fiveContainer);
    }
}
