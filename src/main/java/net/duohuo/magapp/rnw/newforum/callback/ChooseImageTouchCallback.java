/*
 * Lets the items of an image-picking RecyclerView be reordered by long-press drag, with swipe
 * switched off. getMovementFlags and onMove both pin the last adapter position, but only while the
 * item count is below 9. That item can neither be picked up nor act as a drop target. Every
 * accepted move goes to the ItemTouchAdapter passed to the constructor, which must reorder its own
 * data. The allowed drag directions depend on the layout manager.
 */
package net.duohuo.magapp.rnw.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives each accepted move and each swipe. It is set once in the constructor and never
     * null-checked, so a null adapter fails on the first accepted move.
     */
    private ChooseImageTouchCallback.ItemTouchAdapter itemTouchAdapter;

    public ChooseImageTouchCallback(ChooseImageTouchCallback.ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * 设置拖拽方向与侧滑方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //判断不是最后一个 非加号
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            // Example: with 5 items, position 4 gets flags 0, so ItemTouchHelper never starts a
            // drag on it. With 9 or more items the count test fails and the last item drags like
            // any other.
            return makeMovementFlags(0, 0);
        }
        int dragFlags; //拖拽方向
        // Swipe stays 0 here, which matches isItemViewSwipeEnabled returning false.
        int swipeFlags = 0; //侧滑方向
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Grid cells can move to a neighbour in any of the four directions.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // Any other layout manager allows only vertical drags.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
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
        // While swiping, the default translation is skipped, so the view is not moved. Drags and
        // idle states use the default drawing.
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
        // Refuses to move the pinned last item, using the same under-9 rule as getMovementFlags.
        if (from == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        // Refuses a drop onto the pinned last slot, so no other item can take it while the count
        // is below 9.
        if (to == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        //交换数据
        itemTouchAdapter.onMove(from, to, viewHolder);
        // ItemTouchHelper takes true to mean the positions changed, so the adapter must already
        // have reordered and notified by this point.
        return true;
    }

    /**
     * 当滑动时调用。这里是侧滑删除
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is passed on unchanged to the adapter's onSwiped.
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
        // A long press starts a drag without any explicit startDrag call.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * This class only ever calls onMove and onSwiped on its adapter.
     */
    public interface ItemTouchAdapter {
        public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder);

        public void onSwiped(int position);

        public void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }

    private ChooseImageTouchCallback.OnDragListener onDragListener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(ChooseImageTouchCallback.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener {
        public void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }
}
