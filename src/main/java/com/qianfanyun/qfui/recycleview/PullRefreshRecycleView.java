/*
 * Wraps a RecyclerView, laid out by a vertical LinearLayoutManager and filling the frame; adapter
 * and decorations are passed straight to it, and refresh scrolls back to the first item without
 * reloading anything.
 */
package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose data comes in pages of mPageSize items; refresh goes back to the top of the
 * list.
 */
public class PullRefreshRecycleView extends FrameLayout {
    private RecyclerView recyclerView;
    /**
     * Ten items per page unless setmPageSize replaces it.
     */
    private int mPageSize = 10;

    /**
     * With only this constructor, the view is made from layouts or with attributes.
     */
    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The inner list, for callers that need more than these pass-throughs.
     */
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setmPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void refresh() {
        // Jumps to position 0 without animation; the data itself is not reloaded.
        recyclerView.scrollToPosition(0);
    }
}
