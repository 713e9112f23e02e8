/*
 * Lists study tracks grouped under a time string, each group row showing a header and a nested
 * vertical list run by YCourseTrackTwoAdapter. The header drops the year when the text before 年 is
 * the current year, and shows the whole string otherwise. A new inner adapter and layout manager
 * are created on every bind.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseTrackBean;
import com.nortetia.jy.bean.course.YTackBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

/**
 * 课程列表适配器
 */
public class YCourseTrackAdapter extends RecyclerView.Adapter {
    private List<YTackBean> items;
    private TrackClickListener listener;
    public Context context;            //上下文环境
    /**
     * Holds only the result for the row bound last.
     */
    private boolean isCurrentYear;


    public YCourseTrackAdapter(List<YTackBean> items, Context context) {
        this.items = items;
        this.context=context;
    }

    public List<YTackBean> getItems() {
        return items;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setItems(List<YTackBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * 创建视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_u_course_track, parent, false);
       return new TrackHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TrackHolder) {
            TrackHolder childHolder = (TrackHolder) holder;
            YTackBean bean = items.get(position);
            String time = bean.getTime();
            //判断是否是当年
            String[] split = time.split("年");
            String strYear = split[0];
            String strDate = split[1];
            isCurrentYear = DateUtil.isCurrentYear(Integer.valueOf(strYear));
            // In the current year the year part is dropped and a single leading "0" of the rest is
            // removed; other years show the full string.
            if (isCurrentYear != false){
                if (strDate.startsWith("0")) {
                    String substring = strDate.substring(1);
                    childHolder.dateView.setText(substring);
                }else{
                    childHolder.dateView.setText(strDate);
                }
            } else {
                childHolder.dateView.setText(time);
            }
            List<YCourseTrackBean.DataBean.ListBean> listBeans = bean.getListBeans();
            // The group's entry list must not be null, since the inner adapter reads its size.
            YCourseTrackTwoAdapter textAdapter = new YCourseTrackTwoAdapter(listBeans, context);
            childHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            childHolder.recyclerView.setAdapter(textAdapter);
            textAdapter.setChildListener(new YCourseTrackTwoAdapter.TrackChildListener() {
            });
        }
    }


    /**
     * 设置列表item点击监听事件
     */
    public void setOnItemClickListener(TrackClickListener listener) {
        this.listener = listener;
    }

    public interface TrackClickListener {
    }

    final class TrackHolder extends RecyclerView.ViewHolder{
         TextView dateView;
         RecyclerView recyclerView;
        public TrackHolder(@NonNull View itemView) {
            super(itemView);
            dateView = (TextView)itemView.findViewById(R.id.collect_course_background);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

}
