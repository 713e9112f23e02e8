/*
 * Shows replay courses grouped by subject. Each row prints the subject name and hosts a nested
 * YPlaybackCourseTwoAdapter listing that subject's courses with a non-zero course_count. A course
 * tap stores the subject name under the 'course' preference and forwards the course and its inner
 * position to PlaybackJoinListener. setJoinListener must therefore be called before any tap.
 */
package com.nortetia.jy.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.live.YPlaybackCourseBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class YPlaybackCourseAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Set through setJoinListener; it is called without a null check when a course is tapped.
     */
    private PlaybackJoinListener listener;
    private List<YPlaybackCourseBean.DataBean> data;

    public YPlaybackCourseAdapter(List<YPlaybackCourseBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public YPlaybackCourseAdapter setJoinListener(PlaybackJoinListener listener) {
        this.listener = listener;
        return this;
    }


    final class PlaybackCourseViewHolder extends RecyclerView.ViewHolder {
        TextView subjectText;
        RecyclerView listView;

        public PlaybackCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.collect_course_text);
            listView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaybackCourseViewHolder viewHolder = (PlaybackCourseViewHolder) holder;
        YPlaybackCourseBean.DataBean collectSubjectBean = data.get(position);
        String subjectName = collectSubjectBean.getSubject_name();
        viewHolder.subjectText.setText(subjectName);
        //遍历课程
        List<YPlaybackCourseBean.DataBean.CitemsBean> list = data.get(position).getList();
        // Courses with course_count 0 are left out of a new list, leaving the source list
        // untouched; counts 0, 3, 1 give two rows.
        List<YPlaybackCourseBean.DataBean.CitemsBean> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int course_count = list.get(i).getCourse_count();
            if (course_count == 0) {
                continue;
            } else {
                items.add(list.get(i));
            }
        }

        // A fresh child adapter and layout manager are created on every bind.
        YPlaybackCourseTwoAdapter playbackCourseTwoAdapter = new YPlaybackCourseTwoAdapter(items, context);
        viewHolder.listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        viewHolder.listView.setAdapter(playbackCourseTwoAdapter);
        playbackCourseTwoAdapter.setOnCourseClickListener(new YPlaybackCourseTwoAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick( YPlaybackCourseBean.DataBean.CitemsBean item, int position) {
                PrefsManager.getInstance(context).putString("course", collectSubjectBean.getSubject_name());
                listener.joinClass(item,position);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_playback_course, parent, false);
        PlaybackCourseViewHolder holder = new PlaybackCourseViewHolder(inflate);
        return holder;
    }

    //创建监听对象
    public interface PlaybackItemClickListener {
    }

    public interface PlaybackJoinListener {
        /**
         * The only callback: receives the tapped course and its index within the filtered list.
         */
        void joinClass(YPlaybackCourseBean.DataBean.CitemsBean item, int position);
    }

    public void setOnItemClickListener(PlaybackItemClickListener playbackItemClickListener) {
    }
}
