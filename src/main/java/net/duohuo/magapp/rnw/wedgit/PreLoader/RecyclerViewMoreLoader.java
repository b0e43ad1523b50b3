/*
 * A scroll listener that calls loadMore on a downward scroll once the last visible row reaches the
 * preload window at the end of the list. It does nothing while a load or refresh is running, or
 * when there is no more data.
 */
package net.duohuo.magapp.rnw.wedgit.PreLoader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.core.common.widget.loader.LoadMoreListener;

/** Asks for the next page when a list scrolls down to within the preload count of its last row. */
public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {
    private final LoadMoreListener listener;

    public RecyclerViewMoreLoader(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero or less skips upward scrolls and the calls made without movement.
        if (dy <= 0 || listener.isLoading() || listener.isRefreshing() || !listener.hasMore()) {
            return;
        }
        // The list must use a LinearLayoutManager or a subclass of it for this cast to work.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items and a preload count of 3, loading starts once row 20 − 1 − 3 = 16
        // or a later row is visible.
        if (lastVisible >= layoutManager.getItemCount() - 1 - listener.getPreloadCount()) {
            listener.loadMore();
        }
    }
}
