/*
 * Draws a divider in the divider color below each RecyclerView row whose module has line set to 1.
 * The same position lookup decides both where space is reserved and where paint goes.
 * getItemOffsets adds the divider's height below such rows, and onDraw fills exactly that gap.
 */
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import net.duohuo.magapp.rnw.R;

import java.util.List;

/** A line under each row whose module asks for one (line 1). */
public class ModuleDivider extends RecyclerView.ItemDecoration {
    private final List<ModuleItemEntity> modules;
    private final Paint paint = new Paint();
    private final int height;

    public ModuleDivider(Context context, List<ModuleItemEntity> modules) {
        this.modules = modules;
        paint.setColor(ContextCompat.getColor(context, R.color.color_divider));
        // One dp in pixels, rounded and never below one pixel: at density 0.75 it rounds to 1, at
        // 2.75 to 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A child being removed or not yet bound reports NO_POSITION (-1), and the list may be
        // shorter than the adapter. Both bounds are therefore checked before indexing.
        return position >= 0 && position < modules.size() && modules.get(position).getLine() == 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // Painted into the gap reserved by getItemOffsets, from the child's bottom down by
                // height and across the child's width.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }
}
