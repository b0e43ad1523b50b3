/*
 * Makes each child added to this row a tab whose click selects it by the index it had when added.
 * updateTabs recolours every TextView child against currentTab and asks for a redraw. onDraw then
 * paints a bar, indicatorHeight tall, along the bottom edge under the selected child. Selection,
 * colour changes and new children all go through updateTabs, so the text colours and the bar stay
 * in step.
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
 * A row of tabs: each child TextView is a tab and a tap selects it. The selected tab's text is in
 * tl_textSelectColor, the others in tl_textUnselectColor, and a line in tl_indicator_color runs
 * under the selected tab.
 */
public class CommonTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int textSelectColor;
    private final int textUnselectColor;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this call the indicator is never
        // painted.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.parseColor("#4B8DFF")));
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#4B8DFF"));
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.GRAY);
        a.recycle();
        indicatorHeight = DensityUtil.dp2px(context, 2);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is fixed when the child is added, so it equals the child's position only while
        // children are appended at the end.
        final int index = getChildCount() - 1;
        child.setOnClickListener(v -> setCurrentTab(index));
        // Recolouring here gives a new tab its colour at once. Since currentTab starts at 0, the
        // first child shows as selected.
        updateTabs();
    }

    /**
     * There is no range check: an index with no child leaves every TextView unselected, and onDraw
     * draws no bar.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Children that are not TextViews still count toward the indices but keep their own
            // colour.
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) {
            // The bar spans the tab's left and right edges in this layout's coordinates and sits
            // flush with the bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
