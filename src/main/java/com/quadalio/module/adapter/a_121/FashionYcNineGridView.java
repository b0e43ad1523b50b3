/*
 * Shows up to nine image attachments as a grid of reusable image views. setImages trims the list,
 * hides the view when the list is empty, picks a width-to-height ratio for a lone image, and adds
 * or removes children from a pool that only grows. It stores the list before requesting layout.
 * onMeasure turns that state into cell sizes and a total height. onLayout places each child in two
 * or three columns, chooses its rounded corners and binds it to its attachment and listener. The
 * view's tag holds the last layoutKey so that layout can skip rebinding.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.AttachesEntity;

import app.utils.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 将数据源交给{@link FashionYcNineGridView#setImages(int, List, int, FashionYcImageview.OnItemClickListener)}
 * 会根据图片个数排布图片
 */
public class FashionYcNineGridView extends ViewGroup {

    /**
     * Fixed width-to-height ratio for a lone image when displayMode is 1, so its height is the
     * cell width divided by this value.
     */
    private static final float SINGLE_IMAGE_RATIO = 2.38095F;
    /**
     * Images past this count are cut off, and the ninth pooled view gets a number derived from the
     * overflow through setTotalNum.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    private static final int COLUMN_COUNT = 3;//每行图片列数
    private static final int ROW_COUNT = 3;//图片行数

    /**
     * Pool indexed like the children; it is never shrunk, so views removed from the layout stay
     * here and are reused by obtainImageView.
     */
    private List<FashionYcImageview> imageViews;
    private int childWidth;
    private int childHeight;
    /**
     * The constructor replaces this with half the screen width, and onMeasure recomputes it
     * whenever exactly one image is shown.
     */
    private int maxSingleWidth = 250;//单张照片时照片的最大宽度
    /**
     * Width divided by height, read only when exactly one image is shown.
     */
    private float ratio = 1;//宽高像素比
    private int spacing;//间隔

    /**
     * Currently bound list, already cut to at most nine; null until the first non-empty setImages
     * call, and onMeasure and onLayout stop early while it is null.
     */
    private List<AttachesEntity> attaches;
    private int columns;
    /**
     * Computed in setImages with three columns and used by onMeasure for the total height.
     */
    private int rows;
    private FashionYcImageview.OnItemClickListener listener;
    private int displayMode = 0;//显示模式
    /**
     * Compared with the view's tag in onLayout to decide whether children must be placed and bound
     * again.
     */
    private int layoutKey = 0;
    private Context context;

    public FashionYcNineGridView(Context context) {
        this(context, null);
    }

    public FashionYcNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionYcNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = DensityUtil.dp2px(context, 2);
        imageViews = new ArrayList<>();
        this.context = context;
        maxSingleWidth = DensityUtil.getScreenWidth(context) / 2;
    }

    /**
     * Returns the pooled view at index i, or creates and appends one; either way setTotalNum(-1)
     * clears the count so a reused view does not keep an old overflow number.
     */
    private FashionYcImageview obtainImageView(int i) {
        if (i < imageViews.size()) {
            imageViews.get(i).setTotalNum(-1);
            return imageViews.get(i);
        }
        FashionYcImageview fashionYcImageview = new FashionYcImageview(getContext());
        fashionYcImageview.setTotalNum(-1);
        imageViews.add(fashionYcImageview);
        return fashionYcImageview;
    }

    /**
     * @param images 要展示的图片
     */
    public void setImages(int layoutKey, List<AttachesEntity> images, int displayMode, FashionYcImageview.OnItemClickListener listener) {
        this.layoutKey = layoutKey;
        this.displayMode = displayMode;
        this.listener = listener;

        // Taken before trimming so the overflow can still be computed; 12 images are cut to 9 and
        // the ninth view gets 12 - 9 + 1 = 4.
        int totalCount = images != null ? images.size() : 0;
        if (images != null && images.size() > MAX_IMAGE_COUNT) {
            images = images.subList(0, MAX_IMAGE_COUNT);
        }
        // The view is hidden and returns early, leaving the previous children and attaches as they
        // were.
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int length = images.size();

        if (length == 1) {
            //单张图片时则作此处理
            if (this.displayMode == 1) {
                setRatio(SINGLE_IMAGE_RATIO);
            } else {
                // A zero side would give a zero or infinite ratio, so a square 1.0 is used
                // instead.
                if (images.get(0).getWidth() == 0 || images.get(0).getHeight() == 0) {
                    setRatio(1.0f);
                } else {
                    setRatio(images.get(0).getWidth() * 1.0f / images.get(0).getHeight());
                }
            }
        }
        columns = COLUMN_COUNT;
        // Ceiling division: 7 images give 7 / 3 + 1 = 3 rows, while 6 give 2.
        rows = length / columns + (length % columns == 0 ? 0 : 1);

        // On the first call every image gets a child; on later calls the previous list size is
        // compared with the new one, and the tail is removed or pooled views are appended.
        if (attaches == null) {
            for (int i = 0; i < images.size(); i++) {
                addView(obtainImageView(i), generateDefaultLayoutParams());
            }
        } else {
            int childCount = attaches.size();
            if (childCount > length) {
                //移除多余的ImageView
                removeViews(length, childCount - length);
            } else if (childCount < length) {
                //新增不够的FashionYcImageview
                for (int i = childCount; i < length; i++) {
                    addView(obtainImageView(i), generateDefaultLayoutParams());
                }
            }
        }
        //最后一张显示未展示的图片数量
        if (totalCount > MAX_IMAGE_COUNT) {
            imageViews.get(8).setTotalNum(totalCount - MAX_IMAGE_COUNT + 1);
        } else if (imageViews.size() > 8) {
            imageViews.get(8).setTotalNum(-1);
        }
        this.attaches = images;
        requestLayout();
    }

    public void setImagesDefault(int layoutKey, List<AttachesEntity> images, FashionYcImageview.OnItemClickListener listener) {
        setImages(layoutKey, images, 0, listener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (attaches == null) {
            return;
        }
        // The tag must be null or an Integer because it is unboxed; it is overwritten before the
        // check so the next pass compares against this key.
        int tag;
        if (getTag() == null) {
            tag = 0;
        } else {
            tag = (int) getTag();
        }

        setTag(layoutKey);
        // Children are placed and rebound only when bounds changed or a new key arrived.
        if (!changed && tag == layoutKey) {
            return;
        }
        int length = attaches.size();

        // Two and four images use two columns, giving one row of two or a 2x2 block; the cell size
        // still comes from onMeasure.
        if (length == 4 || length == 2) {
            columns = 2;
        } else {
            columns = COLUMN_COUNT;
        }

        for (int i = 0; i < length; i++) {
            int rowNum = i / columns;
            int columnNum = i % columns;
            int childLeft = getPaddingLeft() + (childWidth + spacing) * columnNum;
            int childTop = getPaddingTop() + (childHeight + spacing) * rowNum;
            int childRight = childLeft + childWidth;
            int childBottom = childTop + childHeight;
            FashionYcImageview childView = (FashionYcImageview) getChildAt(i);
            childView.layout(childLeft, childTop, childRight, childBottom);

            boolean roundLeftTop = false;
            boolean roundRightTop = false;
            boolean roundLeftBottom = false;
            boolean roundRightBottom = false;

            if (rowNum == 0 && columnNum == 0) {
                roundLeftTop = true;
            }
            if (rowNum == 0 && columnNum == (columns - 1)) {
                roundRightTop = true;
            }
            // The last row is (length - 1) / columns; with 5 images and 3 columns it is 1, so
            // child 3 rounds bottom-left and child 4, the last, rounds bottom-right.
            if (rowNum == (length - 1) / columns && columnNum == 0) {
                roundLeftBottom = true;
            }
            if (rowNum == (length - 1) / columns && i == length - 1) {
                roundRightBottom = true;
            }
            if (length == 1) {
                childView.bind(attaches, displayMode, i, true, true, true, true, listener);
            } else {
                childView.bind(attaches, displayMode, i, roundLeftTop, roundRightTop, roundLeftBottom, roundRightBottom, listener);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a measured size first, which stays in effect when attaches is null.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int width = totalWidth - getPaddingLeft() - getPaddingRight();

        if (attaches == null) {
            return;
        }

        if (attaches.size() == 1) {
            //处理单张图片情况
            if (displayMode == 0) {
                // The single-image cap is 55% of screen width in mode 0 and 80% otherwise.
                maxSingleWidth = (int) (DensityUtil.getScreenWidth(context) * 0.55f);
            } else {
                maxSingleWidth = DensityUtil.getScreenWidth(context) * 4 / 5;
            }
            width = width > maxSingleWidth ? maxSingleWidth : width;
            childWidth = width;
            childHeight = (int) (childWidth / ratio);
            // Example: screen 1000 and mode 0 give a cap of 550, so width is 550; ratio 0.5 gives
            // height 1100, childRatio 0.5, width 275 and height 550. Ratio 0.1 gives childRatio
            // 0.1, below 0.3, so width is 165.
            if (childHeight > maxSingleWidth) {
                //高宽比满足这个条件时，需要调整childWidth，否则过分瘦长
                float childRatio = maxSingleWidth * 1.0f / childHeight;
                if (childRatio < 0.3) {
                    childWidth = (int) (width * 0.3f);
                } else {
                    childWidth = (int) (width * childRatio);
                }
                childHeight = maxSingleWidth;
            }
        } else {
            // Square cells, each a third of the inner width left after two gaps.
            childWidth = (width - spacing * 2) / 3;
            childHeight = childWidth;
        }
        // Rows of cells plus rows - 1 gaps plus vertical padding; the width is the full spec size.
        int height = childHeight * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(totalWidth, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
