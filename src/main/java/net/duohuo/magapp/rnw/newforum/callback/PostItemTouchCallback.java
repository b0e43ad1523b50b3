/*
 * Reorders the post items of a RecyclerView by long-press drag, with swipe disabled and the first
 * position pinned. getMovementFlags gives position 0 no flags, and onMove rejects any move from or
 * to position 0. Accepted moves pass their raw adapter positions to the ItemTouchAdapter, while
 * onSwiped passes the position minus one. The entity list handed to the constructor is kept in a
 * field. Grid layouts drag in four directions and others drag vertically.
 */
package net.duohuo.magapp.rnw.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Gets the move and swipe calls. It is not null-checked.
     */
    private PostItemTouchCallback.ItemTouchAdapter itemTouchAdapter;
    /**
     * Holds the same list reference the caller passed in.
     */
    private List<ForumItemEntity> list;

    public PostItemTouchCallback(PostItemTouchCallback.ItemTouchAdapter itemTouchAdapter, List<ForumItemEntity> list) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.list = list;
    }

    /**
     * 设置拖拽方向与侧滑方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //第一个item不可拖拽
        if (viewHolder.getAdapterPosition() == 0) {
            // Position 0 never starts a drag. Every later position is draggable.
            return makeMovementFlags(0, 0);
        }
        int dragFlags; //拖拽方向
        // Swipe stays 0, in line with isItemViewSwipeEnabled returning false.
        int swipeFlags = 0; //侧滑方向
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Unlike the image callbacks, this one also uses default drawing during a swipe.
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
        // Keeps position 0 in place. For example, dragging item 2 onto position 0 is refused,
        // while dragging it onto position 1 is passed on.
        if (from == 0 || to == 0) {
            return false;
        }
        // These are raw adapter positions, not shifted to account for the pinned first row.
        itemTouchAdapter.onMove(from, to, viewHolder);
        // True tells ItemTouchHelper the swap is done, so the adapter must have updated its data
        // first.
        return true;
    }

    /**
     * 当滑动时调用。这里是侧滑删除
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter receives an index one lower than the adapter position: position 3 is passed
        // as 2. onMove does not shift its positions this way.
        final int position = viewHolder.getAdapterPosition();
        //在这里进行删除操作
        itemTouchAdapter.onSwiped(position - 1);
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
        // A long press begins the drag.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * onMove and onSwiped are the only methods called from this class.
     */
    public interface ItemTouchAdapter {
        public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder);

        public void onSwiped(int position);

        public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    private PostItemTouchCallback.OnDragListener onDragListener;

    /**
     * Returns this so it can be chained.
     */
    public PostItemTouchCallback setOnDragListener(PostItemTouchCallback.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener {
        public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }
}
