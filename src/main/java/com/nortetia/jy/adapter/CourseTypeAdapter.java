/*
 * Shows a list of subjects as one text row each and opens GlobalActivity for the tapped subject.
 * The adapter keeps the caller's list and context. onCreateViewHolder inflates an item_course_type
 * row. onBindViewHolder writes the subject's name and attaches a click listener that builds an
 * Intent with type 4 plus that subject's id and name.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.GlobalActivity;
import com.nortetia.jy.bean.course.YCourseProlistBean;

import java.util.List;

public class CourseTypeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so later edits by the caller only reach the screen after the RecyclerView
     * is notified.
     */
    List<YCourseProlistBean.DataBean.SubjectListBean> subjects;
    Context context;

    final class CourseTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CourseTypeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
        }
    }

    public CourseTypeAdapter(Context context, List<YCourseProlistBean.DataBean.SubjectListBean> list) {
        this.subjects = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids follow row slots rather than particular subjects.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        CourseTypeViewHolder holder = (CourseTypeViewHolder) parent;
        holder.nameText.setText(subjects.get(position).getS_name());
        // Holders are reused across positions, so each bind replaces the previous listener with
        // one tied to the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GlobalActivity.class);
                intent.putExtra("type", 4);
                // The id and name are read from the list at click time, using the position
                // captured when the row was bound.
                intent.putExtra("id", subjects.get(position).getS_id());
                intent.putExtra("name", subjects.get(position).getS_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ViewGroup, int index) {
        // Passing the parent with attachToRoot false lets the row's XML layout params apply while
        // RecyclerView does the attaching itself.
        View item = LayoutInflater.from(ViewGroup.getContext()).inflate(R.layout.item_course_type, ViewGroup, false);
        return new CourseTypeViewHolder(item);
    }
}
