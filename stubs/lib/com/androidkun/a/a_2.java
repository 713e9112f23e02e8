package com.androidkun.a;

/**
 * Stand-in for callback.PullToRefreshListener of AndroidKun's PullToRefreshRecyclerView
 * (com.androidkun:pulltorefreshrecyclerview, not served; obfuscated as a.a_2).
 */
public interface a_2 {

    /**
     * onRefresh: the user pulled the list down and released it.
     */
    void a();

    /**
     * onLoadMore: more rows are wanted at the end of the list.
     */
    void b();
}
