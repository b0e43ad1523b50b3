/*
 * Builds one equal-width TextView tab per ViewPager page, titled by the adapter, and draws an
 * indicator under the current tab in onDraw. setViewPager must come after the pager has its
 * adapter. Tapping a tab sets the pager's current item, and the pager's page-selected event then
 * updates current, restyles the tabs and tells the listener which tab left and which became
 * current. Indicator setters store dp values and only invalidate; onDraw turns them into pixels
 * with the screen density.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import i.e0.h.d.TabSelectListener;

/**
 * A row of tabs, one for each page of a ViewPager (titled by its adapter), with an indicator under
 * the current one. Tapping a tab shows its page; the listener hears each page that becomes current.
 */
public class QFSlidingTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicator = new RectF();
    private final float density;
    private ViewPager viewPager;
    private TabSelectListener listener;
    /**
     * Index of the current tab, kept in step with the pager's selection.
     */
    private int current;
    /** 1: the current tab's title is bold. */
    private int textBold;
    /** 3: the indicator has round corners of the corner radius. */
    private int indicatorStyle;
    /**
     * Both in dp; the height starts at 2.
     */
    private float indicatorCornerRadius, indicatorHeight;
    private boolean indicatorWidthEqualTitle, indicatorWidthHalfTitle;
    /**
     * In dp, multiplied by density when drawn.
     */
    private float marginLeft, marginRight, marginBottom;

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this the indicator would never be
        // drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2;
        // The indicator's default orange.
        indicatorPaint.setColor(0xFFFF6A00);
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        // Restyles the existing tabs at once.
        updateTabs();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorCornerRadius(float dp) {
        indicatorCornerRadius = dp;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        indicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean halfTitle) {
        indicatorWidthHalfTitle = halfTitle;
        invalidate();
    }

    /** Margins of the indicator in dp; it sits at the bottom, so top leaves it as it is. */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        marginLeft = left;
        // The top margin is not stored.
        marginRight = right;
        marginBottom = bottom;
        invalidate();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Old tabs are removed first, so a second call rebuilds the row.
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 shares the row equally, e.g. four tabs on a 400 px row are 100
            // px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's current item, so the first draw marks the right tab.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The previous index is kept so the listener hears the old tab unselected before
                // the new one selected.
                int old = current;
                current = position;
                updateTabs();
                if (listener != null) {
                    listener.onTabUnselect(old);
                    listener.onTabSelect(position);
                }
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == current);
            // Bold only for the current tab, and only when textBold is 1.
            tab.setTypeface(textBold == 1 && i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The current tab is dark grey, the others light grey.
            tab.setTextColor(i == current ? 0xFF333333 : 0xFF999999);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setViewPager, or when current points past the tabs, as with a
        // pager that has no pages.
        if (viewPager == null || current >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(current);
        float width = tab.getWidth();
        if (indicatorWidthEqualTitle || indicatorWidthHalfTitle) {
            // The title's text width replaces the tab width, halved when the half flag is set,
            // which wins when both are set; e.g. a title 80 px wide gives 40 px.
            width = tab.getPaint().measureText(tab.getText().toString()) / (indicatorWidthHalfTitle ? 2 : 1);
        }
        float centre = tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight() - marginBottom * density;
        // E.g. tab left 100 and width 200 give centre 200; at density 2 with no margins and height
        // 2 dp, the indicator spans 100 to 300 and the bottom 4 px of the view; marginLeft 10 dp
        // moves its left edge to 120.
        indicator.set(centre - width / 2 + marginLeft * density, bottom - indicatorHeight * density,
                centre + width / 2 - marginRight * density, bottom);
        // Only style 3 gets rounded corners; any other style draws square ones.
        float radius = indicatorStyle == 3 ? indicatorCornerRadius * density : 0;
        canvas.drawRoundRect(indicator, radius, radius, indicatorPaint);
    }
}
