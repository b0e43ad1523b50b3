package app.support.core.common.widget.loader;

/** What a list's load-more scroll listener asks of its screen. */
public interface LoadMoreListener {

    /** How many rows before the end the next page is asked for. */
    int getPreloadCount();

    boolean isLoading();

    boolean isRefreshing();

    boolean hasMore();

    /**
     * Asks for the next page; the other methods report the state checked before it.
     */
    void loadMore();
}
