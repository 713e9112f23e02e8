/*
 * Renders one replay day's classes and starts replay loading for a tapped class. onBindViewHolder
 * chooses by is_live: 3 is playable with a duration, and 2 is being generated and only toasts on
 * tap. Any other value hides the state text and removes the handler. A playable tap records
 * clickedPosition, saves the class details to preferences and asks ReplayPresenter, given this
 * adapter, for replays. onCourseTabLoaded later reads clickedPosition to rebuild that class as a
 * by-time row, using row 0 if no tap came first.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.nortetia.jy.R;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveTimeItemBean;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class YOpenBackTwoAdapter extends RecyclerView.Adapter {
    public Activity activity;
    private OpenBackCourseClickListener itemClickListener;
    private OpenBackCourseListener listener;
    private List<LiveOpenBean.ListBean> items;
    /**
     * Index of the enclosing day row in YOpenBackAdapter; onBindViewHolder's parameter of the same
     * name shadows it, so inside that method position means the class row.
     */
    private final int position;
    /**
     * Row of the last playable tap, written in the click handler and read by onCourseTabLoaded; 0
     * until a tap.
     */
    private int clickedPosition;

    public YOpenBackTwoAdapter(List<LiveOpenBean.ListBean> items, Activity activity, int position) {
        this.position = position;
        this.items = items;
        this.activity = activity;
    }

    public YOpenBackTwoAdapter setListener(OpenBackCourseListener listener) {
        this.listener = listener;
        return this;
    }

    final class OpenBackCourseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView videoNameText;
        TextView durationText;
        TextView teacherText;
        TextView stateText;

        public OpenBackCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.histoey_course_name);
            videoNameText = itemView.findViewById(R.id.history_text);
            durationText = itemView.findViewById(R.id.history_schedule);
            teacherText = itemView.findViewById(R.id.hand_text);
            stateText = itemView.findViewById(R.id.state_text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenBackCourseViewHolder backCourseViewHolder = (OpenBackCourseViewHolder) holder;
        //课程
        String courseName = items.get(position).getCourse_name();
        String subjectName = items.get(position).getSubject_name();
        //开始时间
        int start_at = items.get(position).getStart_at();
        int end_at = items.get(position).getEnd_at();
        //视频名字
        String videoName = items.get(position).getVideo_name();
        //回放状态
        int is_live = items.get(position).getIs_live();
        String teacherName = items.get(position).getTeacher_name();
        int courseId = items.get(position).getCourse_id();
        String startTimeStrings = DateUtil.formatTime(start_at);
        String startTimeStrings1 = DateUtil.formatTime(end_at);

        if (is_live == 3) {
            // Subject and course are joined with a space; the title is hidden only when both are
            // empty.
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                backCourseViewHolder.nameText.setVisibility(View.GONE);
            } else {
                backCourseViewHolder.nameText.setVisibility(View.VISIBLE);
                backCourseViewHolder.nameText.setText(subjectName + " " + courseName);
            }
            //时长
            String i = DateUtil.formatDuration(items.get(position).getDuration());
            backCourseViewHolder.durationText.setText("时长:" + i);
            backCourseViewHolder.stateText.setVisibility(View.VISIBLE);
            backCourseViewHolder.stateText.setText("立即播放");
            backCourseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tag", "onClick: ");
                    // Recorded before the request so onCourseTabLoaded later picks this row.
                    clickedPosition = position;
                    LiveOpenBean.ListBean listBean = items.get(position);
                    String courseName = listBean.getCourse_name();
                    int id = listBean.getId();
                    int course_id = listBean.getCourse_id();
                    // Course name, course id and the item's id are saved through the application
                    // context; the id and name also go under the download keys from Constants.
                    PrefsManager.getInstance(DWApplication.getContext()).putString("course", courseName);
                    PrefsManager.getInstance(DWApplication.getContext()).putString("courseId", course_id + "");
                    PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, id + "");
                    PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.downloadingProName, courseName);
                    String token = PrefsManager.getInstance(activity).getString("token");
                    HashMap<String, Object> headMaps = new HashMap<>();
                    headMaps.put("Authorization", token);
                    HashMap<String, Object> postMaps = new HashMap<>();
                    // course_id is the value captured at bind time; type and rule are sent as
                    // strings and is_public as the number 1.
                    postMaps.put("course_id", courseId);
                    postMaps.put("type", "2");
                    postMaps.put("rule", "1");
                    postMaps.put("is_public", 1);
                    ReplayPresenter replayPresenter = new ReplayPresenter(YOpenBackTwoAdapter.this);
                    replayPresenter.loadReplays(headMaps, postMaps);
                }
            });
        } else if (is_live == 2) {
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                backCourseViewHolder.nameText.setVisibility(View.GONE);
            } else {
                backCourseViewHolder.nameText.setVisibility(View.VISIBLE);
                // Adds 12 pixels of extra line spacing with multiplier 1; in this state only the
                // subject name is shown.
                backCourseViewHolder.nameText.setLineSpacing(12, 1);
                backCourseViewHolder.nameText.setText(subjectName);
            }
            backCourseViewHolder.durationText.setVisibility(View.VISIBLE);
            // Both the duration and state texts show the generating label, and a tap only toasts.
            backCourseViewHolder.durationText.setText("回放生成中");
            backCourseViewHolder.stateText.setVisibility(View.VISIBLE);
            backCourseViewHolder.stateText.setText("回放生成中");
            backCourseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(activity, "回放生成中，请耐心等待");
                }
            });

        } else {
            // Hiding the state and clearing the handler stops a recycled holder from keeping a
            // playable row's tap action.
            backCourseViewHolder.stateText.setVisibility(View.GONE);
            backCourseViewHolder.itemView.setOnClickListener(null);
        }

        // Teacher and video names are set for every state.
        backCourseViewHolder.teacherText.setText(teacherName);
        backCourseViewHolder.videoNameText.setText(videoName);

    }

    /**
     * The replay list of the tapped class: played as a by-time replay row of the same session.
     */
    public void onCourseTabLoaded(Object o) {
        // clickedPosition must still index items. The item's id becomes live_id, alongside course
        // id, course name and subject name. A new YPlaybackTimeTwoAdapter over that single row is
        // built only to run its onCourseTabLoaded with o.
        LiveOpenBean.ListBean item = items.get(clickedPosition);
        LiveTimeItemBean row = new LiveTimeItemBean();
        row.setLive_id(item.getId());
        row.setCourse_id(item.getCourse_id());
        row.setCourse_name(item.getCourse_name());
        row.setSubject_name(item.getSubject_name());
        new YPlaybackTimeTwoAdapter(Collections.singletonList(row), activity).onCourseTabLoaded(o);
    }

    public interface OpenBackCourseListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item layout as YLiveTwoAdapter, so the view ids match that adapter's
        // holder.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_two, parent, false);
        OpenBackCourseViewHolder holder = new OpenBackCourseViewHolder(inflate);
        return holder;
    }

    //创建监听对象
    public interface OpenBackCourseClickListener {
    }

    //在上面创建的是监听对象，因此在这里定义对象修饰一下
    public void setOnItemClickListener(OpenBackCourseClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;//将接口的实现类对象传递给此方法。
    }

}
