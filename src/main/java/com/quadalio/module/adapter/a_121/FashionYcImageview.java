/*
 * Shows one attachment image, picked from a list by position, with a chosen set of rounded corners
 * and a random placeholder color, and draws a "GIF" badge or a "+N" overlay on top. bind stores
 * the list, position and listener that onClick and onDraw read later, so taps and badges depend on
 * it having run. ImageClickHandler is the listener the puzzle view uses. It routes a tap on index
 * N to an ad jump, to a direct link when the only attachment has type 2, or to a photo preview of
 * all attachments that starts at N.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import app.base.core.PlaceholderColors;
import app.base.core.router.PageRouter;
import app.base.core.stat.AdStatistics;
import common.tools.util.ActivityStack;
import app.utils.common.ClickUtils;
import app.utils.common.DensityUtil;
import app.utils.common.media.ImageFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FashionYcImageview extends AppCompatImageView implements View.OnClickListener {
    private OnItemClickListener listener;
    private int displayMode = 0;
    private int position;
    private List<AttachesEntity> attaches = new ArrayList<>();
    private Paint gifPaint;
    private Paint numPaint;
    /**
     * Stays -1 until setTotalNum is called; onDraw draws the overlay only for values above 0.
     */
    private int totalNum = -1; // 多图的总数
    private Random random = new Random();
    /**
     * Instance initializers run after the View constructor, so getContext() is already set here.
     * At density 2 the badge is 50px wide (25 × 2 + 0.5, truncated), 30px tall, and uses 21px
     * text.
     */
    private int gifWidth = dpToPx(getContext(), 25); // 25是dp
    private int gifHeight = (int) (gifWidth * 0.6f);
    private int gifTextSize = (int) (gifHeight * 0.7f);

    public FashionYcImageview(Context context) {
        this(context, null);
    }

    public FashionYcImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionYcImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 25dp at density 1.5 is 37.5,
     * which gives 38.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * position must be a valid index into attaches, or the load below throws; displayMode is only
     * stored here.
     */
    public void bind(List<AttachesEntity> attaches, int displayMode, int position, boolean isLeftCorner, boolean isRightCorner, boolean isBottomLeftCorner, boolean isBottomRightCorner, OnItemClickListener onItemClick) {
        this.listener = onItemClick;
        this.attaches  = attaches;
        this.displayMode = displayMode;
        this.position  = position;
        int color;
        // Any rounded corner switches to the corner color set and a 10dp radius. With no flags the
        // radius stays 0 and only CenterCrop is applied, so cornerType is then unused.
        if(isLeftCorner||isRightCorner||isBottomLeftCorner||isBottomRightCorner){
            color=PlaceholderColors.CORNER_COLORS[random.nextInt(7)];
        }else{
            color=PlaceholderColors.PLAIN_COLORS[random.nextInt(7)];
        }
        int radius=0;
        if(isLeftCorner||isRightCorner||isBottomLeftCorner||isBottomRightCorner){
            radius=DensityUtil.dp2px(getContext(), 10.0f);
        }
        // ALL is kept when all four flags are set, and also for any mix not matched below, such as
        // both top corners only or three corners. isLeftCorner acts as the top-left flag and
        // isRightCorner as top-right: left plus bottom-left alone gives LEFT, and left alone gives
        // TOP_LEFT.
        RoundedCornersTransformation.CornerType cornerType= RoundedCornersTransformation.CornerType.ALL;

        if (!(isLeftCorner&&isRightCorner&&isBottomLeftCorner&&isBottomRightCorner)){
            //部分圆角
            if(isLeftCorner&&isBottomLeftCorner&&!isRightCorner&&!isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.LEFT;
            }else if(isLeftCorner&&!isBottomLeftCorner&&!isRightCorner&&!isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.TOP_LEFT;
            }else if(!isLeftCorner&&!isBottomLeftCorner&&isRightCorner&&isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.RIGHT;
            }else if(!isLeftCorner&&!isBottomLeftCorner&&isRightCorner&&!isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.TOP_RIGHT;
            }else if(!isLeftCorner&&isBottomLeftCorner&&!isRightCorner&&isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.BOTTOM;
            }else if(!isLeftCorner&&isBottomLeftCorner&&!isRightCorner&&!isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            }else if(!isLeftCorner&&!isBottomLeftCorner&&!isRightCorner&&isBottomRightCorner){
                cornerType=RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            }
        }
        //圆角
        MultiTransformation<Bitmap> transformation = radius == 0 ? new MultiTransformation<>( new CenterCrop()) : new MultiTransformation<>( new CenterCrop(), new RoundedCornersTransformation(radius, 0,cornerType));

                Glide.with(this).load(this.attaches.get(this.position).getUrl())
                .transform( transformation)
                .placeholder( color)
                .error(color)
                .into( this);

        // Registered on every bind; onClick reads the stored listener and position at tap time.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Concatenating an empty string turns a null URL into the text "null" before the GIF
        // check. The size check keeps a draw before a valid bind from indexing past the list.
        if (attaches != null && attaches.size() > position && ImageFormatUtils.isGif(attaches.get(position).getUrl() + "")) {
            // Paints are created on the first draw and reused. The color is set on each draw
            // because the same paint draws both the badge and its text.
            if (gifPaint == null) {
                gifPaint = new Paint();
                gifPaint.setAntiAlias(true);
                gifPaint.setTextSize(gifTextSize);
            }
            int w = getWidth();
            int h = getHeight();
            gifPaint.setColor(Color.parseColor("#6082AA"));
            // The badge sits in the bottom-right corner and measures gifWidth by gifHeight. The
            // text starts 20% of the badge width in from its left edge, and its baseline sits a
            // quarter of the badge height above the bottom.
            canvas.drawRect(w - gifWidth, h - gifHeight, w, h, gifPaint);
            gifPaint.setColor(Color.WHITE);
            canvas.drawText("GIF", w - gifWidth * 0.8f, h - gifHeight * 0.25f, gifPaint);
        }
        if (totalNum > 0) {
            if (numPaint == null) {
                numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                numPaint.setColor(Color.WHITE);
                numPaint.setTextSize(DensityUtil.spToPx(getContext(), 21));
                numPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Drawn after the GIF badge, so the fill covers the whole view including the badge.
            // Subtracting half of bottom plus top from the center centers the glyphs vertically,
            // because top is negative and bottom is positive.
            canvas.drawColor(Color.parseColor("#64000000"));
            canvas.drawText("+" + totalNum, getWidth() / 2, getHeight() / 2 - (numPaint.getFontMetrics().bottom + numPaint.getFontMetrics().top) / 2, numPaint);
        }
    }

    /**
     * Takes effect on the next draw; this setter does not request one.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ImageClickHandler implements OnItemClickListener {
        private InfoFlowPaiEntity entity;

        public ImageClickHandler(InfoFlowPaiEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onItemClick(int position) {
            // For non-ad taps, a single attachment of type 2 opens its link, guarded against rapid
            // repeat taps. Otherwise a preview list is built from every attachment's square and
            // big URLs and opened at the tapped position.
            if (entity.getIs_ad() != 1) {
                if(entity.getAttaches().size()==1&&entity.getAttaches().get(0).getType()==2){//播放视频
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    PageRouter.openDirect(ActivityStack.getTopActivity(),entity.getAttaches().get(0).getDirect(),false);
                }else{
                    List<PhotoPreviewEntity> list = new ArrayList<>();
                    for (int i = 0; i < entity.getAttaches().size(); i++) {
                        PhotoPreviewEntity preview = new PhotoPreviewEntity();
                        preview.src = this.entity.getAttaches().get(i).getUrl_square();
                        preview.big_src = this.entity.getAttaches().get(i).getBig_url();
                        list.add(preview);
                    }

                    // An entity with no attachments leaves the list empty, and nothing opens.
                    if (list.size() > 0) {
                        PageRouter.build("photoseeandsavechat")
                                .withParam("photo_list", JSON.toJSONString(list))
                                .withParam("position", position)
                                .withParam("hide_num", false)
                                .navigate(ActivityStack.getTopActivity());
                    }
                }
            } else {
                if (entity.getIs_ad() == 1) {
                    // Ad taps jump by the entity's target type, id and URL, then record and report
                    // the click under the same ad code.
                    PageRouter.jumpByType(ActivityStack.getTopActivity(), entity.getTo_type(), "" + entity.getTo_id(), "", entity.getTo_url(), 0, "");
                    AdStatistics.recordClick(ActivityStack.getTopActivity(), 0, "5_2",String.valueOf(entity.getId()));
                    AdStatistics.report(entity.getId(), "5_2", "");
                } else {
                    PageRouter.build("side/").withParam("id", entity.getId() + "").navigate(ActivityStack.getTopActivity());
                }

            }
        }
    }

}
