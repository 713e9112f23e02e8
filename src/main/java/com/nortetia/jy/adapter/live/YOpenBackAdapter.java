/*
 * Shows replay sessions grouped by day. Each row prints a day header and hosts a nested vertical
 * list whose YOpenBackTwoAdapter renders that day's classes. setData swaps the whole list and
 * rebinds every row.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveOpenListSortBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

public class YOpenBackAdapter extends RecyclerView.Adapter {

    public Activity activity;
    private OpenBackDayClickListener itemClickListener;//点击事件接口
    private List<LiveOpenListSortBean> data;

    public YOpenBackAdapter(List<LiveOpenListSortBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    /**
     * Replaces the list reference rather than merging, then rebinds every row through
     * notifyDataSetChanged.
     */
    public void setData(List<LiveOpenListSortBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    // 定义一个类，持有布局控件的引用，避免重复获取
    final class OpenBackDayViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        RecyclerView listView;

        public OpenBackDayViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.collect_course_background);
            listView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YOpenBackAdapter.OpenBackDayViewHolder viewHolder = (OpenBackDayViewHolder) holder;
        //day
        String time = data.get(position).getTime();
        //list<liveOpenBean>
        List<LiveOpenBean.ListBean> listBeans = data.get(position).getList();
        // The day text must contain '年' with a numeric year before it, or split[1] or
        // Integer.valueOf throws. For the current year only the part after '年' is shown, with one
        // leading zero dropped, so a remainder starting '05' shows from '5'. Other years show the
        // full text.
        String[] split = time.split("年");
        Integer i = Integer.valueOf(split[0]);
        boolean currentYear = DateUtil.isCurrentYear(i);
        String s = split[1];
        if (currentYear) {
            if (!s.startsWith("0")) {
                viewHolder.timeText.setText(s);
            }else {
                String substring = s.substring(1);
                viewHolder.timeText.setText(substring);
            }
        } else {
            viewHolder.timeText.setText(time);
        }
        // A fresh child adapter and layout manager are built on every bind. A null list skips
        // this, so the nested view keeps what a recycled holder last had. The day's position is
        // handed to the child.
        if (listBeans != null) {
            YOpenBackTwoAdapter openBackTwoAdapter = new YOpenBackTwoAdapter(listBeans, activity,position);
            viewHolder.listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            viewHolder.listView.setAdapter(openBackTwoAdapter);
            // The listener set here has no methods to implement.
            openBackTwoAdapter.setListener(new YOpenBackTwoAdapter.OpenBackCourseListener() {
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_play_back_time, parent, false);
        YOpenBackAdapter.OpenBackDayViewHolder holder = new OpenBackDayViewHolder(inflate);
        return holder;
    }

    //创建监听对象
    public interface OpenBackDayClickListener {
    }

    //在上面创建的是监听对象，因此在这里定义对象修饰一下
    public void setOnItemClickListener(OpenBackDayClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;//将接口的实现类对象传递给此方法。
    }
}
