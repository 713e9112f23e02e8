/*
 * Lists playback sessions grouped by time. Each outer row shows a date heading and hosts a nested
 * RecyclerView, whose YPlaybackTimeTwoAdapter shows that group's items in the order returned by
 * ListSortUtil. Clicks in a nested list come back through this adapter to the ChildItemsListener,
 * carrying the nested list and the clicked index.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.live.YLiveStreamBean;
import com.nortetia.jy.bean.live.YLiveStreamListBean;
import com.nortetia.jy.util.ListSortUtil;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

public class YPlaybackTimeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    private List<YLiveStreamListBean> timeItems;
    private ChildItemsListener childItemsListener;

    public YPlaybackTimeAdapter(List<YLiveStreamListBean> timeItems, Activity activity) {
        this.timeItems = timeItems;
        this.activity = activity;
    }

    final class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        RecyclerView childRecyclerView;

        public TimeViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.collect_course_background);
            this.childRecyclerView = (RecyclerView) view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface ChildItemsListener {
        void onChildItems(List list, int index);
    }

    public interface OnTimeItemClickListener {
    }

    /**
     * Calls the listener without a null check, so setChildItemsListener must be called before any
     * nested item can be clicked.
     */
    private void notifyChildItems(List list, int i) {
        this.childItemsListener.onChildItems(list, i);
    }

    @Override
    public int getItemCount() {
        return this.timeItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimeViewHolder timeViewHolder = (TimeViewHolder) viewHolder;
        String time = this.timeItems.get(i).getTime();
        List<YLiveStreamBean.ListBean> list = this.timeItems.get(i).getList();
        this.timeItems.get(i).getPosition();
        timeViewHolder.dateText.setText(time);
        // The time string must contain 年 with a parseable integer before it. The part before 年
        // drives the current-year check, and the part after it becomes the shortened heading.
        String[] timeParts = time.split("年");
        boolean isCurrentYear = DateUtil.isCurrentYear(Integer.valueOf(timeParts[0]).intValue());
        String substring = timeParts[1];
        if (isCurrentYear) {
            // Within the current year only the part after the year is shown, without a leading zero
            if (substring.startsWith("0")) {
                // Only one leading zero is removed.
                substring = substring.substring(1);
            }
            timeViewHolder.dateText.setText(substring);
        } else {
            timeViewHolder.dateText.setText(time);
        }
        if (list != null) {
            // Each bind builds a new child adapter and layout manager from the list sorted by
            // ListSortUtil with the key live_lat and the order desc.
            List sortedList = ListSortUtil.sort(list, "live_lat", "desc");
            YPlaybackTimeTwoAdapter playbackTimeTwoAdapter = new YPlaybackTimeTwoAdapter(sortedList, this.activity);
            // Orientation 1 is vertical, and false means the layout is not reversed.
            timeViewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
            timeViewHolder.childRecyclerView.setAdapter(playbackTimeTwoAdapter);
            // Passes the nested adapter's click on to notifyChildItems with its list and index
            // unchanged.
            playbackTimeTwoAdapter.setOnItemClickListener((list2, i1) -> YPlaybackTimeAdapter.this.notifyChildItems(list2, i1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_play_back_time, viewGroup, false));
    }

    public void setChildItemsListener(ChildItemsListener childItemsListener) {
        this.childItemsListener = childItemsListener;
    }

    public void setOnItemClickListener(OnTimeItemClickListener onTimeItemClickListener) {
    }
}
