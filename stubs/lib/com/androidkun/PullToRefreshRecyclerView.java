package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidKun's PullToRefreshRecyclerView (com.androidkun:pulltorefreshrecyclerview,
 * not served). The adapter given to setAdapter is wrapped: a refresh header first while pull
 * refresh is enabled, then the user's rows, then the footer views added with a(View), then a
 * "loading" row while loading more is enabled. Pulling the list down at its top past the header
 * height and releasing calls the listener's a() (onRefresh). b() starts loading more (listener
 * b(), onLoadMore); with loading more enabled, scrolling to the end of the list does the same
 * unless c() marked the end. a() ends a load-more; c() ends whatever refresh or load is running
 * and marks that there is no more to load by scrolling.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 3;
    private static final int TYPE_HEADER = -20001;
    private static final int TYPE_LOADING = -20002;
    private static final int TYPE_FOOTER_BASE = -30000;

    private final TextView refreshHeader;
    private final TextView loadingRow;
    private final List<View> footerViews = new ArrayList<>();
    private a_2 listener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int headerContentHeight;
    private float lastY = -1;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerContentHeight = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadingRow = new TextView(context);
        loadingRow.setGravity(Gravity.CENTER);
        loadingRow.setMinHeight(headerContentHeight);
        loadingRow.setText("正在加载...");
        loadingRow.setVisibility(GONE);
        loadingRow.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setPullToRefreshListener(a_2 listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * addFooterView: shown after the rows, in the order added.
     */
    public void a(View footer) {
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerViews.add(footer);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * setLoadMoreComplete: the load started by b() is over.
     */
    public void a() {
        loadingMore = false;
        loadingRow.setVisibility(GONE);
    }

    /**
     * Starts loading more now: calls the listener's b() unless a load is already running.
     */
    public void b() {
        if (loadingMore) return;
        noMore = false;
        loadingMore = true;
        if (loadingMoreEnabled) loadingRow.setVisibility(VISIBLE);
        if (listener != null) listener.b();
    }

    /**
     * Finishes: ends a running refresh and load-more, and scrolling to the end loads no more
     * (b() still can).
     */
    public void c() {
        refreshing = false;
        setHeaderHeight(0);
        a();
        noMore = true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) loadMoreIfAtEnd();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) loadMoreIfAtEnd();
    }

    private void loadMoreIfAtEnd() {
        if (!loadingMoreEnabled || noMore || loadingMore || refreshing || wrapAdapter == null) return;
        int innerCount = wrapAdapter.adapter.getItemCount();
        if (innerCount == 0 || getChildCount() == 0 || canScrollVertically(1)) return;
        int lastLaidOut = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (lastLaidOut >= wrapAdapter.headerCount() + innerCount - 1) b();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = (ev.getRawY() - lastY) / DRAG_RATE;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && refreshHeader.getParent() != null) {
                    int height = headerHeight();
                    if (height > 0 || delta > 0) {
                        setHeaderHeight(height + (int) delta);
                        refreshHeader.setText(headerHeight() > headerContentHeight ? "释放立即刷新" : "下拉刷新");
                        if (headerHeight() > 0) return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerHeight() > 0) {
                    if (headerHeight() > headerContentHeight) {
                        refreshing = true;
                        refreshHeader.setText("正在刷新...");
                        setHeaderHeight(headerContentHeight);
                        if (listener != null) listener.a();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int headerHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header, rows, footer views, loading row; forwards the user adapter's changes with the header
     * offset.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
                }
            });
        }

        int headerCount() {
            return pullRefreshEnabled ? 1 : 0;
        }

        /**
         * Index among the footer views, or -1 for the header, -2 for a row, footerViews.size()
         * for the loading row.
         */
        private int extraIndex(int position) {
            if (position < headerCount()) return -1;
            int afterRows = position - headerCount() - adapter.getItemCount();
            return afterRows < 0 ? -2 : afterRows;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + footerViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int extra = extraIndex(position);
            if (extra == -1) return TYPE_HEADER;
            if (extra == -2) return adapter.getItemViewType(position - headerCount());
            if (extra == footerViews.size()) return TYPE_LOADING;
            return TYPE_FOOTER_BASE + extra;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) return new SimpleViewHolder(detach(refreshHeader));
            if (viewType == TYPE_LOADING) return new SimpleViewHolder(detach(loadingRow));
            int footerIndex = viewType - TYPE_FOOTER_BASE;
            if (footerIndex >= 0 && footerIndex < footerViews.size()) {
                return new SimpleViewHolder(detach(footerViews.get(footerIndex)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (extraIndex(position) != -2) return;
            adapter.onBindViewHolder(holder, position - headerCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (extraIndex(position) != -2) return;
            adapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) adapter.onViewRecycled(holder);
        }

        /**
         * Header, footer and loading views are single instances: a new holder for one takes it
         * from the holder that had it.
         */
        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
