/*
 * Shows study history grouped under titles. Each group row holds its own nested vertical list,
 * driven by a YCourseHistoryTwoAdapter built from that group's entries on every bind. Taps inside
 * a group therefore run the inner adapter's request chain, using this adapter's activity.
 */
package com.nortetia.jy.adapter.course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseHistoryBean;
import com.nortetia.jy.bean.course.YRecodeHistory;

import java.util.List;

/**
 * 课程列表适配器
 */
public class YCourseHistroyAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<YRecodeHistory> items;
    private OnHistoryItemClickListener itemClickListener;
    public Activity activity;            //上下文环境
    private HistoryListener historyListener;


    public YCourseHistroyAdapter(List<YRecodeHistory> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public YCourseHistroyAdapter setHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
        return this;
    }

    public interface HistoryListener {
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setItems(List<YRecodeHistory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 创建视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_u_course_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            // The group's title is read into a variable named time and shown as the header.
            String time = items.get(position).getTitle();
            List<YCourseHistoryBean.DataBean.ListBean> listBeans = items.get(position).getNewCourseHistoryBeans();
            historyViewHolder.titleView.setText(time);
            // A null entry list leaves the nested RecyclerView as it was; otherwise a new inner
            // adapter and layout manager replace the old ones on each bind.
            if (listBeans != null) {
                YCourseHistoryTwoAdapter textAdapter = new YCourseHistoryTwoAdapter(listBeans, activity);
                historyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                historyViewHolder.recyclerView.setAdapter(textAdapter);
                textAdapter.setChildListener(new YCourseHistoryTwoAdapter.ChildClickListener() {
                }
                );
            }
        }
    }


    /**
     * 设置列表item点击监听事件
     */
    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(List list, int position);
    }

    /**
     * Holds the header text and the nested list from item_u_course_history.
     */
    final class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView recyclerView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.collect_course_background);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
