package com.androidkun.callback;

/**
 * Stand-in for callback.PullToRefreshListener of AndroidKun's PullToRefreshRecyclerView
 * (com.androidkun:pulltorefreshrecyclerview, not served).
 */
public interface PullToRefreshListener {

    /**
     * The user pulled the list down and released it.
     */
    void onRefresh();

    /**
     * More rows are wanted at the end of the list.
     */
    void onLoadMore();
}
