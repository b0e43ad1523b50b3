/*
 * Handles long-press drag reordering of a picked-image RecyclerView, with swipe disabled. Unlike
 * the count-limited variant, it pins the last adapter position whatever the item count.
 * getMovementFlags gives that item no flags, and onMove rejects it both as the source and as the
 * target of a move. Accepted moves are forwarded to the constructor's ItemTouchAdapter, which must
 * reorder its data. Non-grid lists drag horizontally rather than vertically.
 */
package net.duohuo.magapp.rnw.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {

    /**
     * Receives accepted moves and swipes. It is not null-checked.
     */
    private ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter;

    public ChooseImageTouchCallbackForPublish(ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * 设置拖拽方向与侧滑方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //判断不是最后一个  非加号
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            // Example: with 3 items, position 2 gets flags 0 and cannot be dragged. This holds for
            // any item count, so a single-item list cannot be dragged at all.
            return makeMovementFlags(0, 0);
        }
        int dragFlags; //拖拽方向
        // Swipe stays 0, matching isItemViewSwipeEnabled.
        int swipeFlags = 0; //侧滑方向
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // In a grid, items may move in all four directions.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // Non-grid lists move only left and right, which suits a horizontal row.
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    /**
     * 侧滑状态下不绘制，其余状态交给默认实现
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default translation is skipped during a swipe. All other states draw normally.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * 当拖拽中时会回调
     * 我们需要交换相应item在adapter中的数据。
     *
     * @param viewHolder   拖动的View对应的ViewHolder
     * @param target       目标位置的item对应的ViewHolder
     * @return 如果viewHolder移动了，true；反之，false。
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //两个Item的位置
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The pinned last item is never moved.
        if (from == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        // Nothing may be dropped onto the last slot. For example, with 4 items a drop at position
        // 3 is refused.
        if (to == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        //交换数据
        itemTouchAdapter.onMove(from, to, viewHolder);
        // Returning true tells ItemTouchHelper the move happened, so the adapter must already have
        // swapped its data.
        return true;
    }

    /**
     * 当滑动时调用。这里是侧滑删除
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is forwarded unchanged.
        final int position = viewHolder.getAdapterPosition();
        //在这里进行删除操作
        itemTouchAdapter.onSwiped(position);
    }

    /**
     * 当长按选中item的时候（拖拽开始的时候）调用
     *
     * @param viewHolder viewHolder是拖拽的item。
     * @param actionState 拖拽状态（无、侧滑、拖拽中....等状态）
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖拽结束后调用
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging begins on a long press.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Only onMove and onSwiped are called from this class.
     */
    public interface ItemTouchAdapter {
        public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder);

        public void onSwiped(int position);

        public void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }

    private ChooseImageTouchCallbackForPublish.OnDragListener onDragListener;

    /**
     * Returns this for chaining.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(ChooseImageTouchCallbackForPublish.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener {
        public void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }
}
