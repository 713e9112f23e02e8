/*
 * Cycles a list of countdown entries through a two-view ViewSwitcher, one entry per tick. start
 * posts the first message to the ticker Handler, whose dispatchMessage shows the next entry in the
 * hidden child, swaps it in and reposts itself after tickDelay; stop sets paused, clears the list
 * and drops pending messages. setItems must be given a non-empty list before start, and the click
 * listener reports the index of the entry last shown.
 */
package com.nortetia.jy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.ProjectCountDownBean;

import java.util.List;

public class CountDownSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Held by reference, so stop clears the caller's own list too.
     */
    private List<ProjectCountDownBean.DataBean> items;
    private final long interval = 1000;
    private long tickDelay = 1 * 1000;
    private boolean paused;
    private Context context;
    private int index = 0;
    private int stepTime = 10;
    private OnItemClickListener listener;

    public CountDownSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFactory(this);
    }


    /**
     * Created with the current thread's Looper at construction, so ticks run on the thread that
     * built the view.
     */
    private Handler ticker = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (paused) {
                return;
            }

            // Wraps around the list: with three items, index 0, 1, 2, 3 gives positions 0, 1, 2,
            // 0.
            final int pos = index % items.size();
            index++;

            showCount(items.get(pos).getType_name(), items.get(pos).getRemain_day());
            setStepTime(stepTime);

            //设置点击事件
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // pos is captured per tick, so a tap reports the entry currently on screen;
                    // with no listener set the tap is ignored.
                    if (listener != null)
                        listener.onItemClick(pos);
                }
            });

            //延迟下一次循环
            sendEmptyMessageDelayed(0, tickDelay);
        }
    };


    /**
     * 显示倒计时
     *
     * @param name
     * @param day
     */
    private void showCount(String name, int day) {
        // getNextView returns the child not currently shown; filling it before showNext lets the
        // in and out animations run between the old and new entry.
        final View next = getNextView();
        TextView distTv = next.findViewById(R.id.tv_index_distance_text);
        distTv.setText("距离"+name+"还有");
        int textColor = ContextCompat.getColor(getContext(), R.color.white);
        TextView tvTime = next.findViewById(R.id.tv_index_time);
        // Pads the day count to at least three digits: 5 becomes 005, 42 becomes 042, 150 stays
        // 150.
        if (day < 10) {
            tvTime.setText("00" + day);
        }else if(day >= 100){
            tvTime.setText(day + "");
        } else {
            tvTime.setText("0" + day);
        }
        showNext();
    }

    public CountDownSwitcher setInAnimationResource(int resourceID) {
        this.setInAnimation(AnimationUtils.loadAnimation(this.context, resourceID));
        return this;
    }

    public CountDownSwitcher setItems(List<ProjectCountDownBean.DataBean> items) {
        this.items = items;
        return this;
    }

    /**
     * 停止自动
     */
    public void stop() {
        paused = true;
        if (items != null)
            items.clear();
        ticker.removeCallbacksAndMessages(null);
        // Leaves the switcher showing an empty name and 000.
        showCount("", 0);
    }

    /**
     * 开始自动
     */
    public void start(long tickDelay) {
        paused = false;
        this.tickDelay = tickDelay;
        // Throws when no items are set, including right after stop, which emptied the list.
        if (items == null || items.size() == 0)
            throw new RuntimeException("data is empty");
        // The first entry appears at once; later ones follow every tickDelay milliseconds.
        ticker.sendEmptyMessage(0);
    }

    public CountDownSwitcher setOutAnimationResource(int resourceID) {
        this.setOutAnimation(AnimationUtils.loadAnimation(this.context, resourceID));
        return this;
    }

    public CountDownSwitcher setStepTime(int stepTime) {
        this.stepTime = stepTime;
        return this;
    }


    @Override
    public View makeView() {
        LayoutInflater inflate = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflate.inflate(R.layout.layout_count_down, null);
        return v;
    }


    public void setClick(OnItemClickListener listener) {
        this.listener = listener;
    }
}
