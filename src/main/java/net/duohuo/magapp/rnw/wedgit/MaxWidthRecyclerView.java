/*
 * Reads android:maxWidth once, at construction. When it is positive, the width measure spec is
 * capped to it before normal measuring; a missing attribute reads as 0, which turns the cap off.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list no wider than its android:maxWidth (a chat bubble's width). */
public class MaxWidthRecyclerView extends RecyclerView {
    private final int maxWidth;

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
        maxWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxWidth > 0) {
            // The mode is kept. For example, AT_MOST 1000 with a maxWidth of 600 becomes AT_MOST
            // 600, while EXACTLY 400 stays EXACTLY 400.
            widthSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthSpec), maxWidth), MeasureSpec.getMode(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
