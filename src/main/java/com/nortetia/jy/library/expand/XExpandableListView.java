/*
 * Wraps ExpandableListView with a header whose visible height follows a downward pull and a footer
 * whose bottom padding follows an upward pull. onTouchEvent divides each ACTION_MOVE delta by
 * OFFSET_RADIO and applies it to one of the two. On release it decides whether to start a refresh
 * or a load, then starts a Scroller animation back. computeScroll applies that animation frame by
 * frame to whichever side scrollBack names. refreshing and loadingMore keep each action from
 * starting twice until the owner calls stopRefresh or stopLoadMore. The view installs itself as
 * its own scroll listener to learn totalItemCount, and forwards every callback to the listener
 * given to setOnScrollListener.
 */
package com.nortetia.jy.library.expand;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-to-refresh and pull-up-to-load-more. Pulling the top of the
 * list down past the header height and releasing calls PullListener.onRefresh; pulling the end of
 * the list up (or tapping the footer, shown after setPullLoadEnable(true)) calls onLoadMore. The
 * owner ends either state with stopRefresh / stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface PullListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so a 90 px drag moves the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;
    /**
     * Values of scrollBack, naming which side the running Scroller animation resizes.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    private PullListener pullListener;
    private OnScrollListener userScrollListener;
    private Scroller scroller;
    private int scrollBack;
    /**
     * -1 means no touch position is known. onTouchEvent then takes the event's own position, so
     * the first move gives a delta of 0.
     */
    private float lastY = -1;
    /**
     * The last count reported to onScroll, with headers and footers included. The footer checks
     * compare getLastVisiblePosition with this count minus 1.
     */
    private int totalItemCount;

    private LinearLayout headerView;
    private LinearLayout headerContent;
    private TextView headerText;
    private int headerHeight;
    private boolean refreshing;

    private LinearLayout footerView;
    private TextView footerText;
    private boolean pullLoadEnable;
    private boolean footerAdded;
    private boolean loadingMore;
    private int footerPullLimit;

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls super because the override below stores a listener for forwarding instead of
        // installing it.
        super.setOnScrollListener(this);
        // The release threshold for a refresh. On a density 3.0 screen, 56 dp is (int)(168 + 0.5)
        // = 168 px, and the header must be pulled taller than that.
        headerHeight = dp(56);
        // The bottom padding the footer must exceed for a release to load more.
        footerPullLimit = dp(50);

        // The list measures a header by its content, so the visible height is set on an inner
        // container (a LinearLayout child with height 0 really is 0 high).
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerText = label(context);
        headerContent.addView(headerText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable and always sits in the list at position 0.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerText = label(context);
        footerText.setPadding(0, dp(14), 0, dp(14));
        footerView.addView(footerText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap loads more just as a pull does, under the same guards in startLoadMore.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Shows or hides the load-more footer.
     */
    public void setPullLoadEnable(boolean enable) {
        // This flag also guards pull handling and startLoadMore, so disabling stops both taps and
        // pulls even though the footer stays added.
        pullLoadEnable = enable;
        if (enable) {
            if (!footerAdded) {
                // Added only once; later calls only change text and padding, since footerAdded
                // stays true.
                addFooterView(footerView, null, false);
                footerAdded = true;
            }
            // Enabling also clears a running load, so the footer is ready to start another.
            loadingMore = false;
            footerText.setText("查看更多");
            footerView.setPadding(0, 0, 0, 0);
            footerText.setVisibility(View.VISIBLE);
        } else if (footerAdded) {
            // The footer view stays in the list with only its text hidden.
            footerText.setVisibility(View.GONE);
            footerView.setPadding(0, 0, 0, 0);
        }
    }

    public void setXListViewListener(PullListener listener) {
        this.pullListener = listener;
    }

    /**
     * Ends the refresh started by a pull and hides the header.
     */
    public void stopRefresh() {
        // Without a running refresh this does nothing, so repeated calls change nothing.
        if (refreshing) {
            refreshing = false;
            // With refreshing now false, the header animates down to 0.
            resetHeaderHeight();
        }
    }

    /**
     * Ends the load started from the footer.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerText.setText("查看更多");
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored, not installed: this view stays the list's only scroll listener and forwards each
        // call to l.
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the footer checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when no earlier event set it, for example after a release reset it to
        // -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // At the top of the list, a downward move grows the header. Once the header shows,
                // a move either way resizes it, so pushing up shrinks the header before the list
                // scrolls. Example: a deltaY of 18 adds 10 px.
                if (getFirstVisiblePosition() == 0 && (visibleHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (pullLoadEnable && footerAdded && getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getPaddingBottom() > 0 || deltaY < 0)) {
                    // Negated so that an upward move (deltaY < 0) grows the bottom padding; a
                    // deltaY of -36 adds 20 px.
                    updateFooterPull(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Any action other than down or move, release and cancel included, ends the
                // gesture, so the next event starts a fresh delta.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only from a release with the header taller than
                    // headerHeight. With a 168 px threshold, 200 px visible starts it and 150 px
                    // does not.
                    if (!refreshing && visibleHeaderHeight() > headerHeight) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        if (pullListener != null) {
                            pullListener.onRefresh();
                        }
                    }
                    // Animates to headerHeight while refreshing, otherwise to 0.
                    resetHeaderHeight();
                }
                if (pullLoadEnable && footerAdded && getLastVisiblePosition() == totalItemCount - 1) {
                    // A pull past footerPullLimit on release loads more; the padding snaps back
                    // either way.
                    if (footerView.getPaddingBottom() > footerPullLimit) {
                        startLoadMore();
                    }
                    resetFooterPull();
                }
                break;
        }
        // The list still gets every event, so it scrolls and handles clicks as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while an animation runs. Each frame sets that side's size to the current value and
        // asks for another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                setVisibleHeaderHeight(scroller.getCurrY());
            } else {
                footerView.setPadding(0, 0, 0, scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    private void startLoadMore() {
        // A load in progress or a disabled footer makes both taps and pull releases do nothing.
        if (!pullLoadEnable || loadingMore) {
            return;
        }
        loadingMore = true;
        footerText.setText("正在加载...");
        if (pullListener != null) {
            pullListener.onLoadMore();
        }
    }

    private int visibleHeaderHeight() {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // The layout params are null until the container is added to headerView; that case counts
        // as hidden.
        return lp == null ? 0 : Math.max(0, lp.height);
    }

    private void setVisibleHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Clamped so that an upward push never gives a negative height.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is cut to an int before it is added, so any fraction of a pixel left after the
        // division is dropped.
        setVisibleHeaderHeight((int) delta + visibleHeaderHeight());
        if (!refreshing) {
            headerText.setText(visibleHeaderHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list scrolled to the header while the header grows.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = visibleHeaderHeight();
        // There is nothing to animate when the header is hidden, or when a refresh shows it at or
        // below its resting height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // Example: released at 200 px while refreshing, the header animates down by 32 px to 168;
        // when not refreshing, it animates down by 200 px to 0.
        int finalHeight = refreshing ? headerHeight : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterPull(float delta) {
        // Clamped at 0, so pushing down after a pull never gives negative padding.
        int bottom = Math.max(0, footerView.getPaddingBottom() + (int) delta);
        footerView.setPadding(0, 0, 0, bottom);
        if (!loadingMore) {
            footerText.setText(bottom > footerPullLimit ? "松开载入更多" : "查看更多");
        }
    }

    private void resetFooterPull() {
        if (!loadingMore) {
            footerText.setText("查看更多");
        }
        int bottom = footerView.getPaddingBottom();
        if (bottom > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            // Animates the padding from its current value down to 0.
            scroller.startScroll(0, bottom, 0, -bottom, SCROLL_DURATION);
            invalidate();
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 50 dp at density 1.5 is (int)(75 + 0.5) = 75.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
