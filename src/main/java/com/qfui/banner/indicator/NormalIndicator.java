/*
 * Draws count dots in a row, each one dot wide and separated by one-dot gaps, and centres the row.
 * A dot is 6dp across. setCount remeasures and redraws, while setCurrent only redraws.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's page dots: one dot a page, the current one white, the others half transparent.
 */
public class NormalIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // There are count dots and count-1 gaps. With 3 pages at density 2, dot is 12px and the
        // width is 12*5=60px. A count of 0 gives width 0.
        float dot = 6 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (dot * Math.max(0, 2 * count - 1)), widthMeasureSpec), resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = 6 * getResources().getDisplayMetrics().density;
        float left = (getWidth() - dot * Math.max(0, 2 * count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot half transparent.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            // The centre sits half a dot into slot 2i. With dot 12 and left 0, dot 1 is centred at
            // 30px.
            canvas.drawCircle(left + dot * (2 * i + 0.5f), getHeight() / 2f, dot / 2, paint);
        }
    }
}
