/*
 * Binds one group's study-history entries into rows. On a tap, it runs a two-step request chain
 * that can end in opening the video player. A tapped row stores its index, live type, request
 * headers and request parameters in fields, then sends a permission check through
 * CourseHistoryPresenter. handleResponse branches on the type of the object it receives: it either
 * starts ReplayPresenter with those same maps, or turns a lesson list into videoInfos and calls
 * launchPlayer. launchPlayer reads the stored index back, so a click must set these fields before
 * any response is handled.
 */
package com.nortetia.jy.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.ForbiddenBean;
import com.nortetia.jy.bean.course.YCourseHistoryBean;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.presenter.CourseHistoryPresenter;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程学习历史
 */
public class YCourseHistoryTwoAdapter extends RecyclerView.Adapter {


    /**
     * Rows shown by this adapter; launchPlayer reads the entry at selectedPosition from it, so the
     * list must still hold that index when a response is handled.
     */
    private List<YCourseHistoryBean.DataBean.ListBean> items;
    private OnItemClickListener itemClickListener;
    public Activity activity;
    private ChildClickListener childListener;
    /**
     * Overwritten on every bind with the row being bound, so these fields only hold the values of
     * the row bound last.
     */
    private String courseName;
    private String subjectName;
    /**
     * Playlist handed to the player; rebuilt from each successful lesson-list response with
     * platform-2 entries left out, and null until the first such response.
     */
    private ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Index of the last tapped row; set only in the click handler and read by launchPlayer.
     */
    private int selectedPosition;
    /**
     * is_live of the tapped row; it is sent as the type parameter and passed to the player as
     * type.
     */
    private int liveType;
    private String token;
    /**
     * Built on each tap and reused unchanged for the replay request, so both requests carry the
     * same token and parameters.
     */
    private HashMap<String, Object> requestHeaders;
    private HashMap<String, Object> requestParams;
    private Drawable liveIcon;

    public YCourseHistoryTwoAdapter(List<YCourseHistoryBean.DataBean.ListBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public YCourseHistoryTwoAdapter setChildListener(ChildClickListener listener) {
        this.childListener = listener;
        return this;
    }

    public interface ChildClickListener {
    }

    /**
     * 创建视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_u_course_track_two, parent, false);
        return new TrackViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TrackViewHolder.
        TrackViewHolder childHolder = (TrackViewHolder) holder;
        courseName = items.get(position).getCourse_name();
        subjectName = items.get(position).getSubject_name();
        int recordAt = items.get(position).getRecord_lecture_at();
        int totalTime = items.get(position).getTotal_time();
        String recordName = items.get(position).getRecord_name();
        int cid = items.get(position).getId();
        int year = items.get(position).getYears();
        // Progress string from watched seconds over total seconds; the branches below treat the
        // results "0" and "NaN" specially.
        String percent = NumberUtils.getPercent(recordAt, totalTime);
        //根据subject_name 和 course_name是否为空判断 课程名是否显示
        if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
            childHolder.courseNameView.setVisibility(View.GONE);
        } else {
            childHolder.courseNameView.setVisibility(View.VISIBLE);
            // A nonzero year goes straight before the course name with no separator: subject
            // "Law", year 3 and course "Math" give "Law |  3Math".
            if (year != 0){
                childHolder.courseNameView.setText(subjectName + " |  " + year + courseName);
            }else{
                childHolder.courseNameView.setText(subjectName + " |  " + courseName);
            }
        }
        // The last-learned time label is hidden in this list.
        childHolder.timeView.setVisibility(View.GONE);
        // A "0" result still reads as 1% watched, "NaN" hides the label, and any other value is
        // shown as given.
        if (percent.equals("0")) {
            childHolder.studyTimeView.setText("已看1%");
        } else {
            if (percent.equals("NaN")) {
                childHolder.studyTimeView.setVisibility(View.GONE);
            } else {
                childHolder.studyTimeView.setText("已看" + percent + "%");
                childHolder.studyTimeView.setVisibility(View.VISIBLE);
            }
        }
        // is_live 2 marks a live lesson; any other value is treated as a recording and shows the
        // plain record name.
        if (items.get(position).getIs_live() != 2) {
            //录播
            childHolder.historyTextView.setText(recordName);
        } else {
            //直播
            liveIcon = activity.getResources().getDrawable(R.mipmap.u_course_live_lesson);
            // The icon is fetched for each live row and bounded to 40 by 16 through
            // DensityUtil.dp2px before it goes into the span.
            int width = DensityUtil.dp2px(activity, 40);
            int height = DensityUtil.dp2px(activity, 16);
            // Two leading spaces: the icon span covers only the first (index 0 to 1), and the
            // second leaves a gap before the name.
            String liveTitle = "  " + recordName;
            SpannableString spannableString = new SpannableString(liveTitle);
            liveIcon.setBounds(0, 0, width, height);
            spannableString.setSpan(new VerticalCenterImageSpan(liveIcon), 0, 1, ImageSpan.ALIGN_BASELINE);
            childHolder.historyTextView.setLineSpacing(12, 1.0f);
            childHolder.historyTextView.setText(spannableString);
        }

        // The listener captures this bind's position and cid; on a click it re-reads the entry at
        // that position from items.
        childHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "onClick:ssssssss "+cid);
                // Without a network only a toast appears and no field or preference changes.
                if (NetworkUtil.isNetworkAvailable(activity)){
                    selectedPosition = position;
                    liveType = items.get(position).getIs_live();
                    int courseId = items.get(position).getId();
                    int subId = items.get(position).getCourse_id();
                    String subjectName = items.get(position).getSubject_name();
                    int subjectId = items.get(position).getSubject_id();
                    int proId = items.get(position).getProject_id();
                    // The row's project id and course_id are saved through PrefsManager as strings
                    // before the request goes out.
                    PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, proId + "");
                    PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.SUBJECT, subId + "");
                    // The stored token goes unchanged into the Authorization header.
                    token = PrefsManager.getInstance(activity).getString("token");
                    requestHeaders = new HashMap<>();
                    requestHeaders.put("Authorization", token);
                    requestParams = new HashMap<>();
                    // The request uses the row's course_id, not its id; rule is always "1".
                    requestParams.put("course_id", subId);
                    requestParams.put("type", liveType);
                    requestParams.put("rule", "1");
                    // A new presenter is built for every tap and given this adapter; no field here
                    // keeps it.
                    CourseHistoryPresenter historyPresenter = new CourseHistoryPresenter(YCourseHistoryTwoAdapter.this);
                    historyPresenter.loadForbiddenCourses(requestHeaders, requestParams);
                }else{
                    ToastUtil.showToast(activity, "网络不可用，请检查网络");
                }
            }
        });
    }
    
    /**
     * Dispatches on the runtime type of the result; any other type, and a non-zero code in the
     * lesson-list branch, are ignored without a message.
     */
    public void handleResponse(Object o){
        if (o instanceof YCourseTabBean){
            YCourseTabBean bean = (YCourseTabBean) o;
            int code = bean.getCode();
            if (code == 0){
                YCourseTabBean.DataBean data = bean.getData();
                if (data != null){
                    List<YCourseTabBean.DataBean.ListBean> list = data.getList();
                    // A null or empty list ends the chain here: launchPlayer is not called and
                    // videoInfos keeps its earlier value.
                    if (list != null && list.size() > 0){
                        videoInfos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YCourseTabBean.DataBean.ListBean listBean = list.get(i);
                            String title = listBean.getTitle();
                            int duration = listBean.getDuration();
                            String video_id = listBean.getVideo_id();
                            String teacher = listBean.getTeacher();
                            boolean is_coll = listBean.getIs_coll();
                            int colId = listBean.getId();
                            int sid = listBean.getSubject_id();
                            String describe_url = listBean.getDescribe_url();
                            // Written for every entry, so the preference ends up holding the
                            // describe_url of the last entry, even one filtered out below.
                            PrefsManager.getInstance(activity).putString("class_url", describe_url);
                            HuodeVideoInfo videoInfo = new HuodeVideoInfo(title, video_id, duration + "", "", "");
                            videoInfo.setNickname(teacher);
                            videoInfo.setVideoTitle(title);
                            videoInfo.setVideoId(video_id);
                            videoInfo.setIs_coll(is_coll);
                            videoInfo.setColId(colId + "");
                            videoInfo.setSid(sid + "");
                            // colId and cid both receive the entry's id.
                            videoInfo.setCid(colId + "");
                            videoInfo.setStrTime(listBean.getWatching_at());
                            // Watched share in percent as a double: 30 of 4000 seconds gives 0.75,
                            // which the next branch turns into "1"; 2000 of 4000 gives 50. A zero
                            // duration with zero watched time gives NaN, which fails the > 0 test
                            // and whose intValue is 0.
                            Double percent = (Double.valueOf(listBean.getWatching_at()) / Double.valueOf(listBean.getDuration()) * 100);
                            if (percent > 0 && percent < 1) {
                                videoInfo.setStrTimes("1");
                            } else {
                                videoInfo.setStrTimes(percent.intValue() + "");
                            }
                            videoInfo.setVideoTime(listBean.getDuration() + "");
                            // Platform-2 entries are left out of the playlist, although they
                            // counted when the list was checked for emptiness.
                            if (listBean.getPlatform() != 2) {
                                videoInfos.add(videoInfo);
                            }
                        }
                        // Reached even if every entry was filtered out; in that case launchPlayer
                        // skips starting the player.
                        launchPlayer();
                    }

                }
            }
        }else if (o instanceof ForbiddenBean){
            ForbiddenBean bean = (ForbiddenBean) o;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 with data true goes on to the replay list; code 0 with data false, code 1 and
            // code 2 only show the server message; other codes do nothing.
            if (code == 0){
                Log.e("TAG", "onScuess: 0");
                boolean data = bean.isData();
                if (data){
                    // Reuses the headers and params built on the tap, so the replay request asks
                    // for the same course and type.
                    ReplayPresenter replayPresenter = new ReplayPresenter(this);
                    replayPresenter.loadReplays(requestHeaders, requestParams);
                }else{
                    Log.e("TAG", "onScuess: 3");
                    ToastUtil.showToast(activity, msg);
                }
            }else if (code == 1){
                Log.e("TAG", "onScuess: 1");
                ToastUtil.showToast(activity, msg);
            }else if (code == 2){
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showToast(activity, msg);
            }
        }
    }

    public void onMessage(String message){
    }


    /**
     * 点播
     */
    public void launchPlayer(){
        // Reads the tapped row back through selectedPosition, so this only reflects a row after a
        // click has set that index.
        int position = selectedPosition;
        YCourseHistoryBean.DataBean.ListBean listBean = items.get(position);
        String vid = listBean.getRecord_url();//id
        int sid = listBean.getCourse_id();//课程索引id
        String title = listBean.getRecord_name();//标题
        int nowSeconds = listBean.getRecord_lecture_at();
        int totalSecond = listBean.getTotal_time();
        int cid = listBean.getId();
        String course_name = listBean.getCourse_name();
        int years = listBean.getYears();
        String subject_name1 = listBean.getSubject_name();
        // The subject name and course_id are saved under "course" and "courseId" before the player
        // starts.
        PrefsManager.getInstance(DWApplication.getContext()).putString("course",subject_name1);
        PrefsManager.getInstance(DWApplication.getContext()).putString("courseId", "" + sid);
        Log.e("tag", "onClick: ==="+cid+"==="+sid+"=="+course_name);
        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", vid);
        intent.putExtra("videoTitle", title);
        intent.putExtra("tag", "1");
        intent.putExtra("years", years);
        // Player title: years 5 and course "Math" give "5Math", years 0 gives "Math", and a null
        // course name falls back to the record name.
        if (course_name!=null){
            if (years == 0){
                intent.putExtra("title",course_name);
            }else{
                String title_course_name = years + course_name;
                intent.putExtra("title", title_course_name);
            }
        }else{
            intent.putExtra("title", title);
        }
        intent.putExtra("cid",cid+"");
        intent.putExtra("sid",sid+"");
        intent.putParcelableArrayListExtra("videoDatas", videoInfos);
        // A row whose progress is "100" percent starts again from second 0; otherwise playback
        // resumes at the recorded second.
        if (NumberUtils.getPercent(nowSeconds,totalSecond).equals("100")){
            intent.putExtra("time",0);
        }else{
            intent.putExtra("time",nowSeconds);
        }
        intent.putExtra("type",liveType);
        // The player starts only when the playlist has at least one entry; otherwise the intent is
        // dropped without a message.
        if (videoInfos != null && videoInfos.size() > 0) {
            activity.startActivity(intent);
        }
    }


    /**
     * 设置列表item点击监听事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
    }

    /**
     * Image span that draws its drawable centred on the text line's height rather than sitting on
     * the baseline.
     */
    public class VerticalCenterImageSpan extends ImageSpan {

        public VerticalCenterImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint of the glyph box minus half the drawable's height: with y 100, ascent -40,
            // descent 10 and bounds bottom 48, (110 + 60) / 2 - 24 = 61, and the extra 3-pixel
            // shift draws it at 58.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Holds the four text views of item_u_course_track_two; timeView is hidden on every bind.
     */
    final class TrackViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView courseNameView;
        TextView historyTextView;
        TextView studyTimeView;

        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.track_time);
            courseNameView = itemView.findViewById(R.id.histoey_course_name);
            historyTextView = itemView.findViewById(R.id.history_text);
            studyTimeView = itemView.findViewById(R.id.history_study_time);
        }
    }
}
