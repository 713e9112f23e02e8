/*
 * Adapter for a course list with three row kinds: course rows from dataList, one trailing footer,
 * or a single error row while isError is set. Course rows show the name (year-prefixed, with a
 * live icon for typ 2), teacher, and lesson count. Row 0 also shows a last-study block built from
 * dataList1. Tapping that block sends CourseHistoryPresenter.loadForbiddenCourses. handleResponse
 * then takes a ForbiddenBean, which on success sends ReplayPresenter.loadReplays with the same
 * headers and params, and a YCourseTabBean, whose lessons it turns into HuodeVideoInfo entries
 * before playVideo starts NewSpeedPlayActivity. Those steps pass data through the fields
 * clickPosition, headers, params, cordType, Year, years and huodeVideoInfoList.
 */
package com.nortetia.jy.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.jiangyi.NewJiangYiActivity;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.ForbiddenBean;
import com.nortetia.jy.bean.course.YClassBean;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.fragment.course.YCourseTabFragment;
import com.nortetia.jy.presenter.CourseHistoryPresenter;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.view.TwoColorSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 此分类课程列表适配器
 */

public class YCourseCollQuesAdapter extends RecyclerView.Adapter {
    /**
     * Stays null with the error constructor, so that adapter relies on isError being true before
     * getItemCount or getItemViewType reads its size.
     */
    private List<YClassBean.DataBean.ListBean> dataList;
    public Activity activity;
    /**
     * Loaded again on every bind of a course row.
     */
    private Drawable liveIcon;
    /**
     * Subject list of the last non-null dataList1 entry seen in the bind loop; a non-empty list is
     * required before the last-study click sends any request.
     */
    private List<YClassBean.Data1Bean.SNameBean> sname;
    /**
     * Last-study records, read by row position in the click handler and by clickPosition in
     * playVideo.
     */
    private List<YClassBean.Data1Bean> dataList1;
    private TwoColorSpan cordSpan;
    /**
     * Written both by the bind loop and by the click handler; the click value is what goes into
     * params and the player intent.
     */
    private int cordType;
    private int courseId;
    /**
     * Set when the last-study block is tapped and read later by playVideo, after both requests
     * have returned.
     */
    private int clickPosition;
    private String token;
    /**
     * Built on each click and reused unchanged for the replay request once the forbidden check
     * passes.
     */
    private HashMap<String, Object> headers;
    private HashMap<String, Object> params;
    /**
     * Year of the most recently bound row, later used as the prefix of the player title.
     */
    private int Year;
    private String title;
    /**
     * Rebuilt from each successful lesson-list response; playVideo starts the player only when it
     * is non-empty.
     */
    private ArrayList<HuodeVideoInfo> huodeVideoInfoList;
    /**
     * Overwritten for every lesson in a response, so it keeps the last lesson's value.
     */
    private int years;
    //是否网络错误
    private boolean isError;
    /**
     * Set only by the error constructor; the retry button uses it to reload.
     */
    private YCourseTabFragment fragment;

    //构造函数
    public YCourseCollQuesAdapter(List<YClassBean.DataBean.ListBean> dataList, Activity activity, List<YClassBean.Data1Bean> dataList1) {
        // Normal mode: isError keeps its default false and fragment stays null, so retry does
        // nothing.
        this.dataList = dataList;
        this.activity = activity;
        this.dataList1 = dataList1;
    }

    //网络错误页面
    public YCourseCollQuesAdapter(boolean isError, Activity activity, YCourseTabFragment courseTabFragment) {
        // Error mode: dataList stays null and the adapter shows only the error row while isError
        // is true.
        this.activity = activity;
        this.isError = isError;
        this.fragment = courseTabFragment;
    }

    /**
     * 点击整个item的接口*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //传过来的点击事件会在此调用
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //点击整个item的接口
    private OnItemClickListener itemClickListener;

    /**
     * 定义页脚的类型
     */
    public static final int FOOT_VIEW = 1;
    /**
     * 定义网络错误的类型
     */
    public static final int ERROR_VIEW = 2;


    @Override
    public int getItemCount() {
        // In error mode there is exactly one row, the error page.
        if (isError) {
            //网络不可用时
            return 1;
        } else {
            //没有数据时候应该是1
            int replayCount = dataList.size() + 1;
            // Ten courses give eleven rows, the last being the footer; an empty list still yields
            // the footer alone.
            return replayCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Error mode overrides every position, so the single row is always the error layout.
        if (isError) {
            //网络不可用时显示错误页面
            return ERROR_VIEW;
        }
        if (dataList != null) {
            // Matches only position == dataList.size(), the footer slot.
            if (position + 1 == dataList.size() + 1) {
                return FOOT_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Switches between the single error row and the course rows; notifyDataSetChanged makes the
     * list rebuild every row, since the item count changes between 1 and size + 1.
     */
    public void setNetError(boolean isError) {
        this.isError = isError;
        Log.e("tag", "setNeterror: "+isError);
        notifyDataSetChanged();
    }

    //绑定view，一般在初始化的时候用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            // Inflated without a parent; the holder sets its own text, so nothing binds it later.
            View view = View.inflate(activity, R.layout.foot_item_layout, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            return footViewHolder;
        }else if(viewType == ERROR_VIEW){
            Log.e("tag", "onCreateViewHolder:else " );
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nonet_height, parent, false);
            NetErrorViewHolder netErrorViewHolder = new NetErrorViewHolder(view);
            return netErrorViewHolder;
        } else{
            Log.e("tag", "onCreateViewHolder: " );
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_course_coll_ques, parent, false);
            CourseViewHolder courseViewHolder = new CourseViewHolder(view);
            return courseViewHolder;
        }
    }


    /**
     * 填充onCreateViewHolder方法返回的holder中的控件
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only course rows are bound here; footer and error holders set up their content in their
        // constructors.
        if (holder instanceof CourseViewHolder) {
            final CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            courseViewHolder.leftText.setText("\u67e5\u770b\u8bb2\u4e49");
            //设置条目背景
            if (position % 2 == 0) {
                // Even positions use the first background and odd ones the second, so the rows
                // alternate.
                courseViewHolder.rootLayout.setBackgroundResource(R.mipmap.iv_course_list1);
            } else {
                courseViewHolder.rootLayout.setBackgroundResource(R.mipmap.iv_course_list2);
            }
            //设置课程标题
            final YClassBean.DataBean.ListBean listBean = dataList.get(position);
            String tNames = listBean.getTNames();
            String name = listBean.getName();
            //tNames有可能会返回null
            if (!TextUtils.isEmpty(tNames)) {
                // TextUtils.isEmpty covers both null and an empty name, and either case hides the
                // teacher view.
                courseViewHolder.headImgText.setText(tNames);
                courseViewHolder.headImgText.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.headImgText.setVisibility(View.GONE);
            }
            //设置课次总数
            if (listBean != null) {
                courseViewHolder.playText.setText("\u5171" + listBean.getCount() + "\u8bfe\u6b21");

            }
            //需要处理没有数据的时候
            if (dataList1 != null && dataList1.size() > 0) {
                //显示课程名
                CourseViewHolder ergodicViewHolder = courseViewHolder;
                // The last-study block shows only on row 0, and only when dataList1 has entries.
                if (position == 0) {
                    ergodicViewHolder.courseLayout.setVisibility(View.VISIBLE);
                } else {
                    ergodicViewHolder.courseLayout.setVisibility(View.GONE);
                }
                // Each entry writes the same views, so the text left showing and the values of
                // sname, cordType and courseId come from the last non-null entry.
                for (int i = 0; i < dataList1.size(); i++) {
                    YClassBean.Data1Bean data1Bean = dataList1.get(i);
                    if (data1Bean!=null) {
                        int lectureAt = data1Bean.getCord_lecture_at();
                        int totalAt = data1Bean.getCord_total_at();
                        String percent = NumberUtils.getPercent(lectureAt, totalAt);
                        // When getPercent returns "0", "NaN" or a string with the checked symbol,
                        // for example when both times are 0, the row shows the fixed 1 percent
                        // instead.
                        if (!percent.equals("0") && !percent.equals("NaN") && !percent.contains("\u221e")) {
                            courseViewHolder.studyPlanText.setText("\u5df2\u770b"+ percent + "%");
                        } else {
                            courseViewHolder.studyPlanText.setText("\u5df2\u770b" + 1 + "%");
                        }
                        String videoName = data1Bean.getCord_name();
                        String ss = "\u4e0a\u6b21\u5b66\u4e60  " + videoName;
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();

                        // Appends a seven-character prefix, four characters then three spaces; the
                        // span below covers its first five.
                        spannableString.append("\u4e0a\u6b21\u5b66\u4e60" + "  " + " ");
                        this.cordSpan =
                                new TwoColorSpan(ContextCompat.getColor(activity, R.color.dataBackgrounds),
                                        ContextCompat.getColor(activity, R.color.use_gray));
                        // TwoColorSpan is given two colour resources and applies to offsets 0 to
                        // 5, exclusive at both ends, so the name appended later is not coloured.
                        spannableString.setSpan(cordSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.append(" ");
                        if (!TextUtils.isEmpty(videoName) ) {
                            spannableString.append(videoName);
                        }
                        courseViewHolder.courseText.setText(spannableString);
                        // These fields keep whatever the final loop pass assigns, and the click
                        // handler reads them afterwards.
                        sname = dataList1.get(i).getSubject_list();
                        cordType = dataList1.get(i).getCord_typ();
                        courseId = dataList1.get(i).getCord_s_id();
                    }
                }
            }else{
                courseViewHolder.courseLayout.setVisibility(View.GONE);
            }
            //点击直播标志
            liveIcon = activity.getResources().getDrawable(R.mipmap.u_course_live_lesson);
            //准备标题，直播生成的课程
            int iconHeight = DensityUtil.dp2px(activity, 40);
            // setBounds below takes these as right and bottom, so the icon is drawn 40dp wide and
            // 16dp tall.
            int iconWeight = DensityUtil.dp2px(activity, 16);
            title = dataList.get(position).getName();
            Year = dataList.get(position).getYear();
            int typ = dataList.get(position).getTyp();
            // A nonzero year is joined to the name with no separator; a year of 0 leaves the name
            // as it is.
            if (Year != 0) {
                    title = Year + title;
            }
            //判断是否是直播生成和直播
                if (typ == 2) {
                    // The two leading spaces give the icon a character to replace, leaving one
                    // space before the title.
                    SpannableString spannableString = new SpannableString("  " + title);
                    liveIcon.setBounds(0, 0, iconHeight, iconWeight);
                    // The icon span covers offset 0 only, the first space.
                    spannableString.setSpan(new VerticalImageSpan(liveIcon), 0, 1, 1);
                    courseViewHolder.nameText.setLineSpacing(12f, 1f);
                    courseViewHolder.nameText.setText(spannableString);
                } else {
                    courseViewHolder.nameText.setText(title);
                }

            //设置最左侧按钮查看讲义点击事件
            courseViewHolder.leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id is read at click time from the row captured at bind.
                    int sId = dataList.get(position).getId();
                    //跳转到讲义
                    Intent intent = new Intent(activity, NewJiangYiActivity.class);
                    intent.putExtra("sid", sId);
                    activity.startActivity(intent);

                }
            });

            //设置点击事件
            courseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });


            //点击事件进入到最后一次播放
            courseViewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A network state of 1 only shows a toast, 0 or 2 continue, and any other
                    // value does nothing.
                    int networkType = NetworkUtil.getNetworkState(activity);
                    Log.e("TAG", "onViewClicked: ==-=-="+networkType);
                    if (networkType == 1) {
                        ToastUtil.showToast(activity, "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    } else if (networkType == 0 || networkType == 2) {
                        // Saved so that playVideo, which runs only after two asynchronous replies,
                        // knows which last-study entry was tapped.
                        clickPosition = position;
                        //请求该章课前，请求该课的ID和名字，存入sp去请求流
                        String class_url = listBean.getCourse_url();
                        // Without a non-empty subject list nothing is requested; the loop breaks
                        // after its first pass, so at most one request goes out per tap.
                        if (sname != null && sname.size() > 0){
                            for (int i = 0; i < sname.size(); i++) {
                                PrefsManager.getInstance(activity).putString("class_url", class_url);
                                //查看当前的token有没有变化
                                //调接口请求数据，先添加header
                                token = PrefsManager.getInstance(activity).getString("token");
                                 String name = listBean.getName();
                                // The block is visible only on row 0, so position is 0 here and
                                // the first dataList1 entry supplies the ids.
                                int course_id = dataList1.get(position).getCord_id();
                                courseId = dataList1.get(position).getCord_s_id();
                                cordType = dataList1.get(position).getCord_typ();
                                // New maps replace the fields on every tap, and the later replay
                                // request reuses them.
                                headers = new HashMap<>();
                                headers.put("Authorization", token);
                                params = new HashMap<>();
                                // courseId and cordType come from the entry at this row. The
                                // same headers and params are sent again to
                                // ReplayPresenter once the check passes.
                                params.put("course_id", courseId);
                                params.put("type", cordType);
                                params.put("rule", "1");
                                new CourseHistoryPresenter(YCourseCollQuesAdapter.this).loadForbiddenCourses(headers, params);
                                break; // every pass sends the same request; more would open one player each
                            }
                        }

                    }
                }
            });
        }
    }

          /**
           * Draws its drawable vertically centred on the text line rather than sitting on the
           * baseline.
           */
          public class VerticalImageSpan extends ImageSpan {

            public VerticalImageSpan(Drawable drawable) {
                super(drawable);
            }

            @Override
            public void draw(Canvas canvas, CharSequence text,
                             int start, int end, float x,
                             int top, int y, int bottom, Paint paint) {
                Drawable b = getDrawable();
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                int transY = 0;
                //图标与文字垂直居中
                transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
                // save and restore keep the translation from affecting the rest of the text drawn
                // on this canvas.
                canvas.save();
                canvas.translate(x, transY - 3);
                b.draw(canvas);

                canvas.restore();
            }

        }



     //请求接口的结果
     public void handleResponse(Object response) {
         // Lesson-list reply: only code 0 with a non-empty list builds the playlist and opens the
         // player; any other case does nothing.
         if (response instanceof YCourseTabBean) {
             YCourseTabBean courseTabBean = (YCourseTabBean) response;
             if (courseTabBean.getCode() == 0) {
                 YCourseTabBean.DataBean courseTabBeanData = courseTabBean.getData();
                 if (courseTabBeanData != null) {
                     List<YCourseTabBean.DataBean.ListBean> tabBeanList = courseTabBeanData.getList();
                     if (tabBeanList != null) {
                         if (tabBeanList.size() > 0) {
                             // 需要把每一章的课次转成回放类
                             huodeVideoInfoList = new ArrayList<>();
                             for (int i = 0; i < tabBeanList.size(); i++) {
                                 YCourseTabBean.DataBean.ListBean listBean = tabBeanList.get(i);
                                 String videoA = listBean.getTitle();
                                 int videoCounts = listBean.getDuration();
                                 String cc2 = listBean.getVideo_id();
                                 String teacher = listBean.getTeacher();
                                 boolean coll = listBean.getIs_coll();
                                 int id = listBean.getId();
                                 int subjectId = listBean.getSubject_id();
                                 // Overwritten per lesson, so the intent gets the last lesson's
                                 // value.
                                 years = listBean.getYears();
                                 HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(videoA, cc2,"" + videoCounts, "", "");
                                 huodeVideoInfo.setNickname(teacher);
                                 huodeVideoInfo.setVideoTitle(videoA);
                                 huodeVideoInfo.setVideoId(cc2);
                                 huodeVideoInfo.setIs_coll(coll);
                                 huodeVideoInfo.setColId("" + id);
                                 huodeVideoInfo.setSid("" + subjectId);
                                 huodeVideoInfo.setCid("" + id);
                                 huodeVideoInfo.setYear("" + years);
                                 huodeVideoInfo.setStrTime(listBean.getWatching_at());
                                 // Percent watched, for example 3000 of 6000 gives "50" and 30 of
                                 // 6000 gives "1". A zero duration does not throw in double
                                 // division: 0 / 0 gives NaN, which intValue turns into "0".
                                 Double percent = (Double.valueOf(listBean.getWatching_at()) / Double.valueOf(listBean.getDuration())) * 100;
                                 if (percent > 0 && percent < 1) {
                                     huodeVideoInfo.setStrTimes("1");
                                 } else {
                                     huodeVideoInfo.setStrTimes("" + percent.intValue());
                                 }
                                 huodeVideoInfo.setVideoTime("" + videoCounts);
                                 huodeVideoInfoList.add(huodeVideoInfo);
                             }
                             // Called once, after every lesson has been added.
                             playVideo();
                         }
                     }
                 }
             }
         } else if (response instanceof ForbiddenBean) {
             //是否可以点击，点击结果
             ForbiddenBean forbiddenBean = (ForbiddenBean) response;
             // Code 0 with data true continues to the replay request; data false, code 1 and code
             // 2 show the server message; other codes are ignored.
             int code = forbiddenBean.getCode();
             String msg = forbiddenBean.getMsg();
             if (code == 0) {
                 Log.e("TAG", "onScuess: 0");
                 boolean data = forbiddenBean.isData();
                 if (data) {
                     //请求回放记录
                     new ReplayPresenter(this).loadReplays(headers, params);
                 } else {
                     Log.e("TAG", "onScuess: 3");
                     ToastUtil.showToast(DWApplication.getContext(), msg);
                 }

             } else if (code == 1) {
                 Log.e("TAG", "onScuess: 1");
                 ToastUtil.showToast(activity, msg);

             } else if (code == 2) {
                 Log.e("TAG", "onScuess: 2");
                 ToastUtil.showToast(activity, msg);
             }
         }
     }

     public void playVideo(){
         // Uses the entry saved at click time rather than any row being bound now.
         YClassBean.Data1Bean data1Bean = dataList1.get(clickPosition);
         data1Bean.getCord_id();
         String cord_url = data1Bean.getCord_url();
         int cord_s_id = data1Bean.getCord_s_id();
         String cord_name = data1Bean.getCord_name();
         data1Bean.getCord_dur();
         int cord_lecture_at = data1Bean.getCord_lecture_at();
         int cord_cc_id = data1Bean.getCord_cc_id();
         int cord_total_at = data1Bean.getCord_total_at();
         PrefsManager.getInstance(activity).putString("courseId", cord_s_id + "");
         // Only an exact "100" counts as finished, which restarts playback from 0 below.
         String percent = NumberUtils.getPercent(cord_lecture_at, Integer.valueOf(cord_total_at));
         List<YClassBean.Data1Bean.SNameBean> subject_lists = data1Bean.getSubject_list();
         // The course id is stored under two keys, one through the activity and one through the
         // application context.
         PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.SUBJECT, cord_s_id + "");

         Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
         intent.putExtra("videoId", cord_url);
         intent.putExtra("videoTitle", cord_name);//videoTitle
         intent.putExtra("tag", "1");
         // A non-empty subject list titles the player with Year and the first subject name; an
         // empty list adds no title; a null list uses the record name.
         if (subject_lists != null) {
             if (subject_lists.size() > 0) {
                 intent.putExtra("title", Year + subject_lists.get(0).getSubject_name());
             }

         } else {
             intent.putExtra("title", cord_name);//title
         }
         intent.putExtra("cid", cord_cc_id + "");//课次id
         intent.putExtra("sid", cord_s_id + "");//课程id
         intent.putParcelableArrayListExtra("videoDatas", huodeVideoInfoList);
         //看完的从头播放
         if (percent.equals("100")) {
             // Lecture 600 of total 600 gives "100" and starts from 0; otherwise playback resumes
             // at the saved lecture position.
             intent.putExtra("time", 0);
         } else {
             int watching_at = cord_lecture_at;
             intent.putExtra("time", watching_at);
         }
         intent.putExtra("type", cordType);
         intent.putExtra("years", years);
         // The player starts only when the lesson list has at least one entry.
         if (null != huodeVideoInfoList) {
             if (huodeVideoInfoList.size() > 0) {
                 activity.startActivity(intent);
             }
         }



     }

     /**
      * Failed requests leave the list and the user unchanged.
      */
     public void onError(String error) {

     }

    /**
     * 底布局，通知加载页面
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView loadComplete;
        private TextView loadText;
        private ProgressBar mtvFoot;
        private RelativeLayout footLin;

        /**
         * The footer always shows the completion text with the progress bar and loading text
         * hidden; both adapters use this holder and neither binds it further.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            mtvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            loadText = (TextView) itemView.findViewById(R.id.load_text);
            loadComplete = (TextView) itemView.findViewById(R.id.load_complete);
            mtvFoot.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("\u6ca1\u6709\u66f4\u591a\u4e86~");
        }
    }

    /**
     * Caches the views of a course row, including the last-study block that only row 0 shows.
     */
    final class CourseViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView nameText;
        //课程总数
        TextView playText;
        //去学习
        TextView goOnStudyText;
        //学习计划
        TextView studyPlanText;
        //上次学习到哪
        TextView courseText;
        //老师名字
        TextView headImgText;
        //最左侧的文本框
        TextView leftText;
        //条目根布局
        LinearLayout rootLayout;
        //上次学习的布局
        RelativeLayout courseLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_item_root);
            courseLayout = (RelativeLayout) itemView.findViewById(R.id.course_rl);
            courseText = (TextView) itemView.findViewById(R.id.course_text);
            studyPlanText = (TextView) itemView.findViewById(R.id.course_study_plan);
            goOnStudyText = (TextView) itemView.findViewById(R.id.course_goon_study);
            headImgText = (TextView) itemView.findViewById(R.id.course_headimg_text_a);
            playText = (TextView) itemView.findViewById(R.id.course_play_text);
            leftText = (TextView) itemView.findViewById(R.id.course_item_left_text);
        }
    }

    /**
     * 网络错误页面
     */
    class NetErrorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Error page views, filled once when the holder is created.
         */
        private LinearLayout netLin;
        private TextView text, text2;
        private TextView retry;
        private ImageView img;

        public NetErrorViewHolder(View view) {
            super(view);
            netLin = (LinearLayout) view.findViewById(R.id.net_lin);
            text = (TextView) view.findViewById(R.id.text_one);
            text2 = (TextView) view.findViewById(R.id.text_two);
            retry = (TextView) view.findViewById(R.id.retry);
            img = (ImageView) view.findViewById(R.id.img_net);
            // Checked at creation: with a network available it shows the load-failure image and
            // text, otherwise the no-network ones.
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(activity);
            if (networkAvailable) {
                img.setBackground(view.getResources().getDrawable(R.mipmap.load_fail));
                text.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
                text2.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
            } else {
                text.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
                text2.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
                img.setBackground(view.getResources().getDrawable(R.mipmap.net));
            }

            // Retry calls fragment.reload only when the adapter was built with the error
            // constructor.
            retry.setVisibility(View.VISIBLE);
            //点击重试
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) {
                        //重新加载数据
                        fragment.reload();
                    }
                }
            });
        }
    }

}
