/*
 * Each child added gets a click listener that stores its add-time index in currentPosition and
 * asks for a redraw. onDraw paints a bar, indicatorHeight tall, along the bottom edge under that
 * child. All TextView children share one text colour, which is applied to every child again
 * whenever a child is added or setTextColor is called. A tap moves only the bar.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.magapp.rnw.R;

import app.utils.common.DensityUtil;

/**
 * A strip of page tabs: each child TextView is a tab, its text in pstsTextColor; a tap moves the
 * indicator, a line in pstsIndicatorColor, under that tab.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int textColor;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for onDraw to run, since a ViewGroup skips drawing by default.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorPaint.setColor(a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, Color.parseColor("#4B8DFF")));
        textColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTextColor, Color.DKGRAY);
        a.recycle();
        indicatorHeight = DensityUtil.dp2px(context, 2);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is taken when the child is added, so it is the child's position only while
        // children are appended in order.
        final int position = getChildCount() - 1;
        child.setOnClickListener(v -> {
            currentPosition = position;
            invalidate();
        });
        // Applying the colour to all children again gives the new child the strip's colour.
        setTextColor(textColor);
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentPosition);
        // If currentPosition is past the last child, getChildAt returns null and no bar is drawn.
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
