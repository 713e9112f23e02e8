package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): a RecyclerView with
 * pull-to-refresh and load-more. The adapter given to setAdapter is wrapped: a refresh header
 * (ArrowRefreshHeader) comes first while pull refresh is enabled, then the user's rows, then the
 * footer views added by subclasses, and last, while loading more is enabled, a footer that shows
 * the loading / no-more state. Pulling the list down at its top past the header height and
 * releasing, or calling refresh(), calls LoadingListener.onRefresh; scrolling to the end of the
 * list calls LoadingListener.onLoadMore, unless loading more is disabled, a load is running, a
 * refresh is running or setNoMore(true) was set. As in the library, the wrapped adapter sees its
 * own positions, while RecyclerView positions count the header.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Receives the user's refresh and load-more requests.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 3;
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_FOOTER_VIEW = -30000;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    private final List<View> footerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footer = new LoadingMoreFooter(context);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter is not overridden in this stub, so it returns this wrapper with its extra
        // rows; the library's getAdapter gives back the adapter passed in here.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Without loading more, the footer row is left out and scrolling to the end loads nothing.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a row after the user's rows (before the loading footer), in the order added.
     */
    protected void addFooterView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * The library draws one of its animated indicators here; this stand-in shows the platform
     * spinner for every style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * See setRefreshProgressStyle: the footer always shows the platform spinner.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    /**
     * Texts the footer shows while loading more and once there is no more.
     */
    public void setFootViewText(String loading, String noMore) {
        footer.setLoadingHint(loading);
        footer.setNoMoreHint(noMore);
    }

    /**
     * Starts a refresh as if the user had pulled: opens the header and calls onRefresh.
     */
    public void refresh() {
        if (!pullRefreshEnabled || loadingListener == null) return;
        refreshHeader.startRefreshing();
        scrollToPosition(0);
        loadingListener.onRefresh();
    }

    /**
     * Ends the refresh: the header closes and shows the new update time next time.
     */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    /**
     * Ends a load-more; the footer hides again, or keeps the no-more text.
     */
    public void loadMoreComplete() {
        loadingData = false;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * With true, the footer shows the no-more text and scrolling to the end loads nothing.
     */
    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Starts loading more now, unless a load is running: the footer shows the loading text and
     * onLoadMore is called.
     */
    protected void loadMore() {
        if (loadingData || loadingListener == null) return;
        noMore = false;
        loadingData = true;
        footer.setState(LoadingMoreFooter.STATE_LOADING);
        loadingListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // In this stub a downward scroll also checks for the end of the list; the library checks
        // for load-more only once scrolling comes to rest.
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (!loadingMoreEnabled || noMore || wrapAdapter == null
                || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int innerCount = wrapAdapter.adapter.getItemCount();
        if (innerCount == 0 || getChildCount() == 0 || canScrollVertically(1)) return;
        int lastLaidOut = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (lastLaidOut >= wrapAdapter.headerCount() + innerCount - 1) loadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    refreshHeader.onMove(delta / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // The pull moves the header, not the list.
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()
                        && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header row is laid out (its frame is a child of the list), so the list shows its top.
     */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null && refreshHeader.getParent().getParent() == this;
    }

    /**
     * Holds the header, a footer view or the loading footer. Each holder has its own frame, and
     * the single view moves into whichever frame is attached: a holder the list drops or
     * recycles never owns a view that is shown by another holder.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(Context context) {
            super(new FrameLayout(context));
            // As in a row the list holds directly, a hidden view keeps its height.
            ((FrameLayout) itemView).setMeasureAllChildren(true);
            itemView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View view) {
            if (view.getParent() == itemView) return;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            ((ViewGroup) itemView).addView(view);
        }
    }

    /**
     * Puts the header before and the footer views and footer after the user's rows, and forwards
     * the user adapter's change notifications with the header offset.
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

        private boolean isRow(int position) {
            return position >= headerCount() && position < headerCount() + adapter.getItemCount();
        }

        /**
         * The single view shown for an extra row type, or null for the user's own types.
         */
        private View extraView(int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return refreshHeader;
            if (viewType == TYPE_FOOTER) return footer;
            int index = viewType - TYPE_FOOTER_VIEW;
            return index >= 0 && index < footerViews.size() ? footerViews.get(index) : null;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + footerViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) return TYPE_REFRESH_HEADER;
            if (isRow(position)) return adapter.getItemViewType(position - headerCount());
            int index = position - headerCount() - adapter.getItemCount();
            return index < footerViews.size() ? TYPE_FOOTER_VIEW + index : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isRow(position) ? adapter.getItemId(position - headerCount()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (extraView(viewType) != null) return new SimpleViewHolder(parent.getContext());
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * RecyclerView binds through the variant with payloads below.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isRow(position)) adapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) adapter.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Header and footer rows get no full span in this stub, so under a GridLayoutManager
            // or StaggeredGridLayoutManager each takes a single column; the library makes them
            // span the whole width.
            if (holder instanceof SimpleViewHolder) {
                ((SimpleViewHolder) holder).show(extraView(holder.getItemViewType()));
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) adapter.onViewDetachedFromWindow(holder);
        }
    }
}
