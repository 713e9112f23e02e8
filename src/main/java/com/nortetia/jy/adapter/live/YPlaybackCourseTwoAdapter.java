/*
 * Renders course entries as list rows that all use the same item layout, and hands row taps to a
 * caller-supplied listener. Each row shows the course name, prefixed with its year when the year
 * is non-zero, along with the course count and a shortened teacher line. A tap first writes the
 * course id into PrefsManager and then calls the OnCourseClickListener registered through
 * setOnCourseClickListener. The tap calls that listener directly, so the listener needs to be set
 * before any row can be tapped.
 */
package com.nortetia.jy.adapter.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.YPlaybackCourseBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class YPlaybackCourseTwoAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the caller's list reference, so this list drives both getItemCount and
     * each bind.
     */
    private List<YPlaybackCourseBean.DataBean.CitemsBean> data;
    public Context context;
    private PlaybackCourseItemClickListener itemClickListener;
    private OnCourseClickListener courseClickListener;

    public YPlaybackCourseTwoAdapter(List<YPlaybackCourseBean.DataBean.CitemsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_two, parent, false);
        return new PlaybackCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaybackCourseViewHolder courseViewHolder = (PlaybackCourseViewHolder) holder;
        // The shared layout includes a history text view, but this adapter never fills it, so
        // every bind hides it again.
        courseViewHolder.historyText.setVisibility(View.GONE);

        YPlaybackCourseBean.DataBean.CitemsBean bean = data.get(position);

        // The year is joined to the name with no separator; for example, year 7 and name "Algebra"
        // show as "7Algebra".
        int year = data.get(position).getYear();
        if (year != 0) {
            courseViewHolder.courseNameText.setText(year + bean.getCourse_name());
        } else {
            courseViewHolder.courseNameText.setText(bean.getCourse_name());
        }

        courseViewHolder.scheduleText.setText("共" + bean.getCourse_count() + "课次");

        // The teacher string is split on commas and empty pieces are dropped, so "A,,B" yields
        // ["A","B"]. The first name is shown, and a suffix is appended to it when more than one
        // name remains. A null or empty string hides the view.
        final String teachers = bean.getTeacher();
        if (TextUtils.isEmpty(teachers)) {
            courseViewHolder.handText.setVisibility(View.GONE);
        } else {
            courseViewHolder.handText.setVisibility(View.VISIBLE);
            if (teachers.length() > 0) {
                String[] values = teachers.split(",");
                List<String> newteachers = new ArrayList();
                for (int i = 0; i < values.length; i++) {
                    if (!TextUtils.isEmpty(values[i])) {
                        newteachers.add(values[i]);
                    }
                }
                if (newteachers.size() > 0) {
                    if (newteachers.get(0).length() > 0) {
                        String lectureText1 = newteachers.get(0);
                        if (newteachers.size() > 1) {
                            lectureText1 = newteachers.get(0) + "等";
                            courseViewHolder.handText.setText(lectureText1);
                        }
                        courseViewHolder.handText.setText(lectureText1);
                    }
                }
            }
        }

        // The lambda captures the position and bean that were current when the row was bound.
        courseViewHolder.itemView.setOnClickListener(v -> {
            onCourseItemClick(position, bean, v);
        });
    }

    /**
     * The course id is read again from data at pos and stored as a string under Constants.SUBJECT
     * and "courseId". Both writes happen before the listener runs, so the listener can read them
     * back.
     */
    private void onCourseItemClick(int pos, YPlaybackCourseBean.DataBean.CitemsBean bean, View view) {
        int course_id = data.get(pos).getCourse_id();
        PrefsManager.getInstance(context).putString(Constants.SUBJECT, course_id + "");
        PrefsManager.getInstance(context).putString("courseId", course_id + "");
        courseClickListener.onCourseClick(bean,course_id);
    }

    /**
     * Caches the four text views of item_u_live_two so a bind does not have to look them up again.
     */
    final class PlaybackCourseViewHolder extends RecyclerView.ViewHolder {
        TextView scheduleText;
        TextView courseNameText;
        TextView historyText;
        TextView handText;

        public PlaybackCourseViewHolder(View itemView) {
            super(itemView);
            courseNameText = (TextView) itemView.findViewById(R.id.histoey_course_name);
            historyText = (TextView) itemView.findViewById(R.id.history_text);
            scheduleText = (TextView) itemView.findViewById(R.id.history_schedule);
            handText = (TextView) itemView.findViewById(R.id.hand_text);
        }
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public YPlaybackCourseTwoAdapter setOnCourseClickListener(OnCourseClickListener listener) {
        this.courseClickListener = listener;
        return this;
    }

    public interface OnCourseClickListener {
        void onCourseClick(YPlaybackCourseBean.DataBean.CitemsBean citemsBean, int course_id);
    }

    public void setOnItemClickListener(PlaybackCourseItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface PlaybackCourseItemClickListener { }
}
