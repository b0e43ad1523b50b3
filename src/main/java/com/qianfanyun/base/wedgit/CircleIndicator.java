/*
 * Keeps one selected index across its children and repaints every dot whenever a child is added, a
 * dot is tapped or either drawable is replaced. The selection starts at 0, so the first dot shows
 * the selected drawable until another is tapped.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.duohuo.magapp.rnw.R;

/**
 * A row of page dots: each child view is a dot; the selected one (a tap selects it) shows
 * ci_drawable, the others ci_drawable_unselected.
 */
public class CircleIndicator extends LinearLayout {
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private int selected;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        selectedDrawable = a.getDrawable(R.styleable.CircleIndicator_ci_drawable);
        unselectedDrawable = a.getDrawable(R.styleable.CircleIndicator_ci_drawable_unselected);
        a.recycle();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The child's position at the moment it is appended; the click lambda keeps this number as
        // the index it selects.
        final int index = getChildCount() - 1;
        child.setOnClickListener(v -> {
            selected = index;
            updateDots();
        });
        // Repaints all dots so the new child gets its drawable at once.
        updateDots();
    }

    public void setIndicatorBackgroundDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        updateDots();
    }

    public void setIndicatorUnselectedBackgroundDrawable(Drawable drawable) {
        unselectedDrawable = drawable;
        updateDots();
    }

    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            // With three dots, tapping the second sets selected to 1: that dot gets a copy of the
            // selected drawable and dots 0 and 2 get the unselected one. A null drawable clears
            // the background.
            Drawable drawable = i == selected ? selectedDrawable : unselectedDrawable;
            // one drawable may back several dots: each gets its own copy
            getChildAt(i).setBackground(drawable == null ? null : drawable.getConstantState().newDrawable().mutate());
        }
    }
}
