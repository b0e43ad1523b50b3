/*
 * Adds a fixed gap, given in dp and converted to pixels once in the constructor, to the right and
 * bottom of every RecyclerView item.
 */
package com.quadalio.module.adapter.a_217;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.common.DensityUtil;

public class TextTopicFlowSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TextTopicFlowSpaceItemDecoration(Context context, int spacing) {
        this.spacing = DensityUtil.dp2px(context, spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No left or top offset is set, so items at the far edge also get the trailing gap.
        outRect.bottom = outRect.right = spacing;
    }
}
