package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width by a ratio (width / height, 1 by default), unless
 * its layout gives it an exact height.
 */
public class AspectRatioImageView extends AppCompatImageView {
    private float ratio = 1f;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Remeasures so the new ratio reaches the height at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the layout wins and the ratio is ignored.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width over ratio: width 300 with ratio 1.5 gives 200.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}
