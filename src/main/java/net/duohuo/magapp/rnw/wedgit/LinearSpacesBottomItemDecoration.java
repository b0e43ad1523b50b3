package net.duohuo.magapp.rnw.wedgit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space below each item of a vertical list; with hasTop, the same space above the first.
 */
public class LinearSpacesBottomItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean hasTop;

    public LinearSpacesBottomItemDecoration(int space, boolean hasTop) {
        this.space = space;
        this.hasTop = hasTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom space, the last one too.
        outRect.bottom = space;
        // A view with no adapter position gets -1 here, so it never gets the top space.
        if (hasTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
