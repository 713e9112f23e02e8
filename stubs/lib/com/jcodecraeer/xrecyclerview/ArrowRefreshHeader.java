/*
 * Pull states show only a spinner and text, with no arrow icon, unlike XRecyclerView's own header,
 * which turns an arrow as the pull crosses the refresh point.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer:xrecyclerview, not served): the
 * pull-to-refresh header that XRecyclerView shows as its first row. Its visible height follows the
 * pull; past its content height a release starts the refresh. It shows the state text and, if
 * enabled, the time of the last completed refresh.
 */
public class ArrowRefreshHeader extends FrameLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private final TextView timeText;
    private int state = STATE_NORMAL;
    private int contentHeight;
    private long lastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int pad = dp(12);
        content.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(dp(24), dp(24)));
        progressBar.setVisibility(GONE);
        content.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(dp(8), 0, 0, 0);
        statusText = new TextView(context);
        timeText = new TextView(context);
        timeText.setVisibility(GONE);
        texts.addView(statusText);
        texts.addView(timeText);
        content.addView(texts);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
        measureContent();
    }

    /**
     * The content keeps its natural height and sits at the bottom; the header shows as much of it
     * as its visible height allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, getVisibleHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        content.layout(0, height - content.getMeasuredHeight(), right - left, height);
    }

    /**
     * Shows or hides the line with the time of the last refresh.
     */
    public void setRefreshTimeVisible(boolean visible) {
        timeText.setVisibility(visible ? VISIBLE : GONE);
        measureContent();
    }

    int getState() {
        return state;
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    /**
     * Grows (or shrinks) the header by the pulled distance.
     */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Called when the finger lifts: true if this release starts a refresh. A refreshing header
     * keeps its content height, any other one closes.
     */
    boolean releaseAction() {
        boolean startsRefresh = false;
        if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startsRefresh = true;
        }
        if (state == STATE_REFRESHING) {
            setVisibleHeight(contentHeight);
        } else {
            reset();
        }
        return startsRefresh;
    }

    /**
     * Opens the header in the refreshing state without a pull.
     */
    void startRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(contentHeight);
    }

    /**
     * Ends a refresh: records its time, then closes.
     */
    void refreshComplete() {
        // The time lives only in this object, so a new header starts at none, unlike
        // XRecyclerView's header, which keeps it in SharedPreferences across restarts.
        lastRefreshTime = System.currentTimeMillis();
        setState(STATE_DONE);
        // Closes at once, so the done text is never seen, unlike XRecyclerView's header, which
        // waits briefly before resetting.
        reset();
    }

    private void reset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    private void setState(int newState) {
        state = newState;
        progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                statusText.setText("下拉刷新");
                break;
        }
        timeText.setText(lastRefreshTime == 0 ? "上次更新时间：无"
                : "上次更新时间：" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)));
    }

    /**
     * The height jumps straight to its target, unlike XRecyclerView's header, which animates the
     * change when it opens or closes.
     */
    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    private void measureContent() {
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentHeight = Math.max(content.getMeasuredHeight(), dp(48));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
