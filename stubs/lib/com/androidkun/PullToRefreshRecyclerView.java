package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.androidkun.callback.PullToRefreshListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Stand-in for AndroidKun's PullToRefreshRecyclerView (com.androidkun:pulltorefreshrecyclerview,
 * not served), built on the XRecyclerView stand-in, which wraps the adapter the same way: a refresh
 * header first while pull refresh is enabled, then the user's rows, then the footer views added
 * with addFooterView, then a "loading" row while loading more is enabled. Pulling the list down at
 * its top past the header height and releasing calls the listener's onRefresh(). b() starts
 * loading more (the listener's onLoadMore()); with loading more enabled, scrolling to the end of
 * the list does the same unless c() marked the end. setLoadMoreComplete() ends a load-more; c()
 * ends whatever refresh or load is running and marks that there is no more to load by scrolling (the loading row, if
 * enabled, then shows XRecyclerView's no-more text).
 */
public class PullToRefreshRecyclerView extends XRecyclerView {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshListener(final PullToRefreshListener listener) {
        setLoadingListener(listener == null ? null : new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Shown after the rows, in the order added.
     */
    @Override
    public void addFooterView(View footer) {
        super.addFooterView(footer);
    }

    /**
     * The load started by b() is over.
     */
    public void setLoadMoreComplete() {
        loadMoreComplete();
    }

    /**
     * Starts loading more now: calls the listener's onLoadMore() unless a load is already running.
     */
    public void b() {
        loadMore();
    }

    /**
     * Finishes: ends a running refresh and load-more, and scrolling to the end loads no more
     * (b() still can).
     */
    public void c() {
        refreshComplete();
        setNoMore(true);
    }
}
