/*
 * Binds one group's study-track entries: last-learned time, minutes studied, a subject-and-course
 * line, and the record name. Live lessons get an icon before the name, placed by
 * VerticalCenterImageSpan, which centres it on the text line. Row taps do nothing here.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseTrackBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

/**
 * 课程学习历史
 */
public class YCourseTrackTwoAdapter extends RecyclerView.Adapter {


    private List<YCourseTrackBean.DataBean.ListBean> items;
    private TrackItemClickListener itemClickListener;
    public Context context;
    private TrackChildListener childListener;
    private Drawable liveIcon;

    public YCourseTrackTwoAdapter(List<YCourseTrackBean.DataBean.ListBean> items, Context context){
        this.items = items;
        this.context = context;
    }

    public YCourseTrackTwoAdapter setChildListener(TrackChildListener listener) {
        this.childListener = listener;
        return this;
    }

    public interface TrackChildListener{
    }

    /**
     * 创建视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_u_course_track_two, parent, false);
        return new TrackTwoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TrackTwoViewHolder.
        TrackTwoViewHolder childHolder = (TrackTwoViewHolder) holder;
        String courseName = items.get(position).getCourse_name();
        String subjectName = items.get(position).getSubject_name();
        YCourseTrackBean.DataBean.ListBean trackBean = items.get(position);

        int year = trackBean.getYears();
        // last_learn_at is formatted by DateUtil.formatTime for the time label.
        String time = DateUtil.formatTime(trackBean.getLast_learn_at());
        childHolder.timeView.setText(time);
        String recordName = trackBean.getRecord_name();
        int totalTime = trackBean.getTotal_time();
        // total_time is divided as seconds: 1 to 59 shows 1 minute; otherwise the integer quotient
        // is shown, so 0 gives 0 minutes and 150 gives 2, with the remainder dropped.
        if (totalTime > 0 && totalTime < 60){
            childHolder.studyTimeView.setText("本次学习1分钟");
        }else {
            childHolder.studyTimeView.setText("本次学习" + totalTime/60 + "分钟");
        }
        // The course line is hidden only when both names are empty. Year 0 omits the year; any
        // other year goes straight before the course name, so 3 and "Math" give "3Math".
        if (TextUtils.isEmpty(courseName)&&TextUtils.isEmpty(subjectName)){
            childHolder.courseNameView.setVisibility(View.GONE);
        }else{
            childHolder.courseNameView.setVisibility(View.VISIBLE);
            if (year == 0){
                childHolder.courseNameView.setText(subjectName + " |  " + courseName );
            }else {
                childHolder.courseNameView.setText(subjectName + " |  " + year + courseName);
            }
        }
        int isLive = trackBean.getIs_live();
        // is_live 2 marks a live lesson; any other value shows the plain record name.
        if (isLive != 2){
            //录播
            childHolder.historyTextView.setText(recordName);
        }else {
            //直播
            liveIcon = context.getResources().getDrawable(R.mipmap.u_course_live_lesson);
            // The icon is fetched for each live row and bounded to 40 by 16 through
            // DensityUtil.dp2px; the span draws it with those bounds.
            int width = DensityUtil.dp2px(context, 40);
            int height = DensityUtil.dp2px(context, 16);
            // The icon span covers only the first of two leading spaces; the second separates icon
            // and name.
            String liveTitle = "  " + recordName;
            SpannableString spannableString = new SpannableString(liveTitle);
            liveIcon.setBounds(0, 0, width, height);
            spannableString.setSpan(new VerticalCenterImageSpan(liveIcon), 0, 1, ImageSpan.ALIGN_BASELINE);
            childHolder.historyTextView.setLineSpacing(12,1.0f);
            childHolder.historyTextView.setText(spannableString);
        }

        childHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * 设置列表item点击监听事件
     */
    public void setOnItemClickListener(TrackItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface TrackItemClickListener {
    }

    /**
     * Draws its drawable at the midpoint of the font's ascent and descent, minus half the
     * drawable's height, then 3 pixels higher.
     */
    public class VerticalCenterImageSpan extends ImageSpan {

        public VerticalCenterImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Example: y 100, ascent -40, descent 10 and bounds bottom 48 give 85 - 24 = 61, drawn
            // at 58.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }
    /**
     * Fields match the item_u_course_track_two ids; every bind sets all four.
     */
    final class TrackTwoViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView courseNameView;
        TextView historyTextView;
        TextView studyTimeView;

        public TrackTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.track_time);
            studyTimeView = itemView.findViewById(R.id.history_study_time);
            courseNameView = itemView.findViewById(R.id.histoey_course_name);
            historyTextView = itemView.findViewById(R.id.history_text);
        }
    }
}
