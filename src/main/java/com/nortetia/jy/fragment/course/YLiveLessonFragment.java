/*
 * Lists the replay lessons of one course. initData wires pull-to-refresh, load-more and the retry
 * button, then loadLessons requests up to 100 lessons for courseId with the stored token.
 * onLessonsLoaded replaces the list and builds a fresh adapter, or shows the empty view.
 * onLoadFailed and showLoadError swap the list container for the error panel, whose retry button
 * reloads. Tapping a status-3 lesson builds a playlist from every status-3 lesson and opens
 * NewSpeedPlayActivity at the tapped one. View fields are filled and later nulled by
 * YLiveLessonFragment_ViewBinding, which is why delayed callbacks check them for null.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.adapter.course.YLiveLessonAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YLiveLessonFragment extends BaseFragment {

    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String COURSE_ID = "param1";
    private static final String COURSE_TITLE = "param2";

    // 当前页数
    private int page = 1;

    /**
     * Stays 0 when the fragment has no arguments, and 0 is then sent as course_id.
     */
    private int courseId;
    private String courseTitle;

    /**
     * Replaced as a whole by each successful load, and the adapter is built over this same list,
     * so click positions index into it directly.
     */
    private List<YCourseTabBean.DataBean.ListBean> lessons = new ArrayList<>();
    private YLiveLessonAdapter adapter;
    /**
     * Overwritten by each status-3 lesson while the playlist is built; the launch itself uses a
     * local variable that shadows this one.
     */
    private int years;
    private int watchingTime;
    private String progressText;
    /**
     * Rebuilt from scratch on every item click and passed to the player as its playlist.
     */
    private ArrayList<HuodeVideoInfo> videoInfos;

    public YLiveLessonFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given course.
     *
     * @param courseId id of the course.
     * @param courseTitle title of the course.
     * @return A new instance of YLiveLessonFragment.
     */
    public static YLiveLessonFragment newInstance(int courseId, String courseTitle) {
        // Arguments travel in a Bundle so they survive the system re-creating the fragment through
        // the empty constructor.
        YLiveLessonFragment fragment = new YLiveLessonFragment();
        Bundle args = new Bundle();
        args.putInt(COURSE_ID, courseId);
        args.putString(COURSE_TITLE, courseTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId stays 0 and courseTitle stays null.
        if (getArguments() != null) {
            courseId = getArguments().getInt(COURSE_ID);
            courseTitle = getArguments().getString(COURSE_TITLE);
        }
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live_lesson;
    }

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only the failure paths show it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        page = 1; //重新进入默认第一页
        // Load-more is disabled and the footer is marked as having no more data, so
        // pull-to-refresh is the only gesture that reloads; all lessons arrive in one request of
        // up to 100.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        retry.setOnClickListener(this::onRetryClicked);
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The work runs after a one-second delay, so the views may have been unbound by
                // then; the null check keeps finishLoadMore from failing in that case.
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadLessons();

                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and the adapter notified before reloading, so old
                        // rows vanish right away; onLessonsLoaded then installs the new list and
                        // adapter.
                        page = 1;
                        if (lessons != null) {
                            lessons.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        loadLessons();

                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        loadLessons();
    }
    /**
     * Shows the loading indicator, starts the request, then hides the error panel and shows the
     * list container again.
     */
    private void onRetryClicked(View v){
        showLoading();
        loadLessons();
        netLin.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);

    }

    /**
     * For any status, describe_url is saved under "class_url" before the branch. Status 3 opens
     * the player, status 2 shows a wait toast, and any other status does nothing.
     */
    private void onItemClicked(View view, int position) {
        videoInfos = new ArrayList<>();
        YCourseTabBean.DataBean.ListBean listBean = lessons.get(position);
        int status = listBean.getStatus();
        String describe_url = listBean.getDescribe_url();
        PrefsManager.getInstance(getContext()).putString("class_url", describe_url);
        if (status == 3){
            for (int i = 0; i < lessons.size(); i++) {
                YCourseTabBean.DataBean.ListBean bean = lessons.get(i);
                if (bean.getStatus() == 3){
                    String title = bean.getTitle();
                    int duration = bean.getDuration();
                    String teacher = bean.getTeacher();
                    String video_id = bean.getVideo_id();
                    int course_id = bean.getCourse_id();
                    int id = bean.getId();
                    boolean is_coll = bean.getIs_coll();
                    years = bean.getYears();
                    HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(title,video_id,duration+"","",teacher);
                    huodeVideoInfo.setNickname(teacher);
                    huodeVideoInfo.setVideoTitle(title);
                    huodeVideoInfo.setVideoId(video_id);
                    huodeVideoInfo.setSid(course_id+"");
                    huodeVideoInfo.setCid(id+"");
                    huodeVideoInfo.setIs_coll(is_coll);
                    huodeVideoInfo.setYear(years+"");
                    huodeVideoInfo.setColId(id+"");
                    huodeVideoInfo.setStrTime(bean.getWatching_at());
                    // Watched percent example: 1800 of 3600 gives 50, and setStrTimes stores "50".
                    // intValue truncates, so 99.9 becomes "99".
                    double a = Double.valueOf(bean.getWatching_at());
                    double b = Double.valueOf(bean.getDuration());
                    Double result = (a / b) * 100;
                    // A value strictly between 0 and 1 is raised to "1", so a barely started
                    // lesson does not show 0: 30 of 4000 gives 0.75, which becomes "1".
                    if(result>0&&result<1) {
                        huodeVideoInfo.setStrTimes("1");
                    }else{
                        huodeVideoInfo.setStrTimes(result.intValue() + "");
                    }
                    huodeVideoInfo.setVideoTime(duration+"");
                    videoInfos.add(huodeVideoInfo);
                }
            }
            // Re-reads the tapped lesson for the launch extras; the local years here shadows the
            // field.
            YCourseTabBean.DataBean.ListBean listBeanY = lessons.get(position);
            int id = listBeanY.getId();
            String video_id = listBeanY.getVideo_id();
            int subject_id = listBeanY.getSubject_id();
            String title = listBeanY.getTitle();
            int years = listBeanY.getYears();
            watchingTime = listBeanY.getWatching_at();
            int duration = listBeanY.getDuration();
            progressText = NumberUtils.getPercent(watchingTime, duration);
            PrefsManager.getInstance(getContext()).putString(Constants.SUBJECT, subject_id + "");
            Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
            intent.putExtra("videoId", video_id);
            intent.putExtra("videoTitle", title);
            intent.putExtra("tag", "1");
            // String concatenation: years 3 and title "Math" give "3Math"; years 0 keeps the plain
            // course title.
            intent.putExtra("title", years == 0 ? courseTitle : years + courseTitle);
            intent.putExtra("cid", id + "");
            intent.putExtra("sid", subject_id + "");
            intent.putExtra("years", years);
            intent.putParcelableArrayListExtra("videoDatas", videoInfos);
            // The player starts at 0 when the percent text is exactly "100", so a finished lesson
            // replays from the start; otherwise it resumes at the watched position.
            intent.putExtra("time", progressText.equals("100") ? 0 : watchingTime);
            intent.putExtra("type", 2);
            startActivity(intent);
        }else if (status == 2){
            ToastUtil.showToast(getContext(),"回放生成中，请耐心等待");
        }
    }

    /**
     * Sends course_id, type 2, rule "1", limit 100 and page 1, with the token stored under "token"
     * as the Authorization header.
     */
    public void loadLessons() {
      String token = PrefsManager.getInstance(getContext()).getString("token");
      HashMap<String, Object> headers = new HashMap<>();
      headers.put("Authorization", token);
      HashMap<String, Object> params = new HashMap<>();
      params.put("course_id", courseId);
      params.put("type", 2);
      params.put("rule", "1");
      params.put("limit", 100);
      params.put("page", 1);
      // A new presenter is created on every call and is given this fragment.
      new ReplayPresenter(this).loadReplays(headers, params);
    }

    /**
     * Dismisses the loading indicator first in every case. Data of any other type is ignored, and
     * a non-zero code shows the error panel.
     */
    public void onLessonsLoaded(Object data) {
      dismissLoading();
      if (data instanceof YCourseTabBean) {
        YCourseTabBean bean = (YCourseTabBean) data;
        if (bean.getCode() == 0) {
          lessons = bean.getData().getList();
          if(lessons.size()!=0) {
            // Returns if the views have already been unbound, because the result can arrive after
            // the fragment's views are gone.
            if(alreadyDownloadRl == null){
              return;
            }
              alreadyDownloadRl.setVisibility(View.GONE);
            if(courseLivelessonRecyclerView == null){
              return;
            }
              courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load; its click listener forwards the position to
            // onItemClicked.
            adapter = new YLiveLessonAdapter(lessons,getActivity());
              courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
              courseLivelessonRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> onItemClicked(view, position));
          }else {
            this.courseLivelessonRecyclerView.setVisibility(View.GONE);
            this.alreadyDownloadRl.setVisibility(View.VISIBLE);
          }
        } else {
            showLoadError();
        }
      }
    }

  /**
   * After logging and dismissing the loading indicator, this returns if the views are unbound. It
   * then picks the message and image by whether the network is available.
   */
  public void onLoadFailed(String message) {
      Log.e("tag", "onFaile: "+message);
    dismissLoading();
      if(textOne == null){
          return;
      }
      if (!NetworkUtil.isNetworkAvailable(getContext())) {
          textOne.setText("您的网络好像出现了点问题");
          textTwo.setText("点击按钮再试一下吧!");
          imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
      } else {
          imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
          textOne.setText("数据加载失败");
          textTwo.setText("请点击重试");
      }
      retry.setVisibility(View.VISIBLE);
      netLin.setVisibility(View.VISIBLE);
      fl.setVisibility(View.GONE);
      // Also hides the empty view, so only the error panel is visible.
      alreadyDownloadRl.setVisibility(View.GONE);
  }
    /**
     * Shows the same panel as a failed load with the network up. It does not hide the empty view.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resets page to 1 each time the fragment becomes visible.
        if (isVisibleToUser){
            page = 1;
        }
    }
}
