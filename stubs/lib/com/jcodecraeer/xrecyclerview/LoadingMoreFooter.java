package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for XRecyclerView's LoadingMoreFooter (com.jcodecraeer:xrecyclerview, not served): the
 * last row of an XRecyclerView. While more is loading it shows a spinner and the loading text;
 * when there is no more it shows the no-more text; otherwise it is hidden.
 */
class LoadingMoreFooter extends LinearLayout {
    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView text;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有了";
    private int state = STATE_COMPLETE;

    LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        // This stub always shows the platform ProgressBar; the library's footer has
        // setProgressStyle, which can put one of its animated indicators in this place instead.
        progressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        progressBar.setLayoutParams(new LayoutParams(size, size));
        addView(progressBar);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        addView(text);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                text.setText(loadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                progressBar.setVisibility(GONE);
                text.setText(noMoreHint);
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
