/*
 * Shows the user's course learning history as a list split into titled date groups, with
 * pull-to-refresh, paged load-more, an empty view and a network-error view. initView creates the
 * three group holders and the refresh listeners. initData creates the three per-group course lists
 * and asks for the first page, and requestHistory sends the page, a page size of 10 and type 0
 * with the stored token through a CourseHistoryPresenter. onHistorySuccess sorts each returned
 * course into a group by its last-learned time, then rebuilds the adapter's list from the
 * non-empty groups; onHistoryFailure and non-zero response codes switch to the error view. pageNo
 * and the three course lists are shared state: load-more increments the page and appends, and
 * refresh resets both.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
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
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.CourseHistoryPresenter;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YCourseHistroyAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.course.YCourseHistoryBean;
import com.nortetia.jy.bean.course.YRecodeHistory;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCourseHistoryFragment extends BaseFragment  {


    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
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
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Courses for each group. Every successful page appends to these lists, and only resetList
     * empties them; each add passes the whole list to a group holder again.
     */
    private List<YCourseHistoryBean.DataBean.ListBean> todayCourses;
    private List<YCourseHistoryBean.DataBean.ListBean> weekCourses;
    private List<YCourseHistoryBean.DataBean.ListBean> earlierCourses;
    /**
     * Three holders created in initView in a fixed order, indices 0, 1 and 2; onHistorySuccess
     * addresses them by index.
     */
    private List<YRecodeHistory> historyGroups;

    private YCourseHistroyAdapter adapter;
    /**
     * 1-based page number sent as page; loadNextPage increments it and resetList sets it back to
     * 1.
     */
    private int pageNo = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_course_history;
    }

    @Override
    protected void initData() {

        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.colorE3EAFF).fullScreen(false).init();

        todayCourses = new ArrayList<>();
        weekCourses = new ArrayList<>();
        earlierCourses = new ArrayList<>();

        // The course lists above must exist before this request's result is handled, because
        // onHistorySuccess adds to them without null checks.
        requestHistory();
        // Both retry handlers show the loading state and request the current pageNo again.
        // setOnClickListener keeps one listener per view, so the lambda on the next line is the
        // one that runs.
        retry.setOnClickListener(v -> retryLoadSecond(v));
        retry.setOnClickListener(v -> retryLoadFirst(v));
    }

    @Override
    protected void initView(View rootView) {
        // The error view starts hidden; showNetError reveals it.
        netLin.setVisibility(View.GONE);

        historyGroups = new ArrayList<>();
        YRecodeHistory today = new YRecodeHistory();
        today.setTitle("今天");
        historyGroups.add(today);

        YRecodeHistory week = new YRecodeHistory();
        week.setTitle("一周内");
        historyGroups.add(week);

        YRecodeHistory earlier = new YRecodeHistory();
        earlier.setTitle("更早");
        historyGroups.add(earlier);

        // Both listeners wait 2000 ms on the recycler view's message queue before acting. The
        // casts select the single-method listener interfaces for the lambdas.
        courseRecordRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadMoreWithDelay(refreshLayout));
        courseRecordRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshWithDelay(refreshLayout));

    }

    private void retryLoadFirst(View v) {
        showLoading();
        requestHistory();
    }

    private void refreshWithDelay(RefreshLayout refreshLayout) {
        courseRecordRecyclerView.postDelayed(() -> {
            resetList();
        }, 2000);
    }

    private static void handleItemClick(List list, int position) {
    }


    private void retryLoadSecond(View v) {
        showLoading();
        requestHistory();
    }

    private void loadMoreWithDelay(RefreshLayout refreshLayout) {
        courseRecordRecyclerView.postDelayed(() -> {
            loadNextPage();
        }, 2000);
    }

    /**
     * Starts over from page 1: it empties all three course lists, redraws the adapter with its
     * current items and requests the first page. It ends the refresh animation right away, not
     * when the response arrives.
     */
    private void resetList() {
        // The delayed callback can still run after the views are unbound; this field is null then,
        // so nothing is done.
        if (courseRecordRefreshLayout == null) {
            return;
        }

        pageNo = 1;

        if (todayCourses != null) {
            todayCourses.clear();
        }
        if (weekCourses != null) {
            weekCourses.clear();
        }
        if (earlierCourses != null) {
            earlierCourses.clear();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        requestHistory();
        courseRecordRefreshLayout.finishRefresh();
    }

    /**
     * Requests the next page, whose courses onHistorySuccess appends to the existing group lists.
     * pageNo is raised before the request and is not lowered if the request fails, so a retry asks
     * for the same later page. The load-more animation ends as soon as the request is sent.
     */
    private void loadNextPage() {
        if (courseRecordRefreshLayout == null) {
            return;
        }
        pageNo++;
        requestHistory();
        courseRecordRefreshLayout.finishLoadMore();
    }

    /**
     * Builds a new presenter on every call. The stored token goes into the Authorization header as
     * it is, and the parameters ask for page pageNo with 10 items and type 0. Example: after two
     * load-mores pageNo is 3, so the request is page 3, limit 10.
     */
    public void requestHistory() {
        String token =PrefsManager.getInstance(getActivity()).getString("token");
        CourseHistoryPresenter presenter = new CourseHistoryPresenter(this);

        Map<String, Object> headerParam = new HashMap<>();
        headerParam.put("Authorization", token);
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNo);
        param.put("limit", 10);
        param.put("type", 0);

        presenter.loadHistory(headerParam, param);
    }

    /**
     * Handles a loaded page, dismissing the loading state first. A result that is not a
     * YCourseHistoryBean is then ignored. Code 0 with data fills or empties the list, code 0
     * without data shows the empty view, and any other code shows the error view.
     */
    public void onHistorySuccess(Object bean) {
        dismissLoading();

        if (bean instanceof  YCourseHistoryBean) {
            YCourseHistoryBean lessonCourseBean = (YCourseHistoryBean) bean;

            if (lessonCourseBean.getCode() == 0) {
                YCourseHistoryBean.DataBean data = lessonCourseBean.getData();

                if (null != data) {
                    List<YCourseHistoryBean.DataBean.ListBean> courseList = data.getList();

                    int dataTotal = data.getTotal();

                    // Returns before touching any view when the views have been unbound.
                    if (null == netLin) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);

                    if (null != courseList && courseList.size() > 0) {
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // A total below the page size of 10 triggers finishLoadMoreWithNoMoreData() on the refresh layout.
                        if (dataTotal < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // sort each course into a group by the date it was last learned
                        for (int i = 0; i < courseList.size(); i++) {
                            YCourseHistoryBean.DataBean.ListBean item = courseList.get(i);
                            int last_learn_at = courseList.get(i).getLast_learn_at();
                            boolean isToday = DateUtil.isToday(last_learn_at);
                            String lesson_date = DateUtil.formatDate(last_learn_at);
                            // Both offset dates are recomputed for every course, relative to the
                            // current day.
                            String dayOffsetDate7 = DateUtil.dayOffsetDate(-7);
                            String dayOffsetDate1 = DateUtil.dayOffsetDate(-1);
                            int cOne = DateUtil.compareDates(lesson_date, dayOffsetDate1);
                            int cTwo = DateUtil.compareDates(lesson_date, dayOffsetDate7);

                            // A course from today goes to the holder at index 0. Otherwise the
                            // DateUtil.compareDates results, matched as the raw codes 1, 2 and 3
                            // against the dates one and seven days back, decide. A cTwo of 3
                            // appends to weekCourses and hands that list to the holder at index 2,
                            // and the listed combinations append to earlierCourses for the holder
                            // at index 1. A course that matches no condition lands in no group and
                            // is not shown.
                            if (isToday) {
                                todayCourses.add(item);
                                historyGroups.get(0).setNewCourseHistoryBeans(todayCourses);
                            } else {
                                if (cTwo == 3) {
                                    weekCourses.add(item);
                                    historyGroups.get(2).setNewCourseHistoryBeans(weekCourses);
                                } else {
                                    if ((cTwo == 1 && cOne == 3) || cOne == 2 || cTwo == 2) {
                                        earlierCourses.add(item);
                                        historyGroups.get(1).setNewCourseHistoryBeans(earlierCourses);
                                    }
                                }
                            }
                        }

                        // Copies each non-empty holder into a new holder for the adapter, keeping
                        // the index order 0, 1, 2 and skipping groups with no courses. For
                        // example, a page with only today's courses yields a single section.
                        List<YRecodeHistory> groupData = new ArrayList<>();
                        for (int i = 0; i < historyGroups.size(); i++) {
                            String title = historyGroups.get(i).getTitle();
                            List<YCourseHistoryBean.DataBean.ListBean> listItem = historyGroups.get(i).getNewCourseHistoryBeans();

                            if (null != listItem && listItem.size() > 0) {
                                YRecodeHistory groupBean = new YRecodeHistory();
                                groupBean.setNewCourseHistoryBeans(listItem);
                                groupBean.setTitle(title);
                                groupData.add(groupBean);
                            }

                        }

                        // The adapter and its LinearLayoutManager are created on the first
                        // non-empty page; later pages and refreshes pass the rebuilt groups to
                        // setItems.
                        if (adapter == null) {
                            adapter = new YCourseHistroyAdapter(groupData, getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(groupData);
                        }

                        if (adapter != null) {
                            // The click listener is attached again after each successful page and
                            // forwards to handleItemClick.
                            adapter.setOnItemClickListener((list, position) -> handleItemClick(list, position));
                        }

                    } else {
                        // An empty page with a non-zero total, such as a load-more past the last
                        // page, leaves the current list and views unchanged.
                        if (dataTotal == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                            courseRecordRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Data is null here, so the list and the total are never read.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }


            } else {
                showNetError();
            }

        }
    }

    /**
     * Logs the message and hides the loading state. It returns early when textOne is null, as
     * after unbinding; otherwise it shows the error view and hides the empty view.
     */
    public void onHistoryFailure(String s) {
        Log.e("tag", "onFaile: " + s);
        dismissLoading();
        if (null == textOne) {
            return;
        }
        showNetError();
        courseRecordEmptyRl.setVisibility(View.GONE);

    }

    /**
     * Picks the error image and both text lines by NetworkUtil.isNetworkAvailable. With no
     * connection it shows the net image and a network-problem message; with a connection it shows
     * the load-failure image and a retry prompt. The error view is shown and rl hidden, and
     * onHistorySuccess reverses both.
     */
    public void showNetError() {
        dismissLoading();
        boolean isConnected = NetworkUtil.isNetworkAvailable(getContext());

        imgNet.setBackground(getResources().getDrawable(!isConnected ? R.mipmap.net : R.mipmap.load_fail));
        textOne.setText(!isConnected ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!isConnected ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }


    /**
     * Both empty-view ids are bound here, but only the button has a case: it opens UHomeActivity
     * with the extra tab set to 2. A tap on the empty text reaches no case and does nothing.
     */
    @OnClick({ R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_btn:

                Intent intent = new Intent(getContext(),  UHomeActivity.class);
                intent.putExtra("tab",2);
                startActivity(intent);
                break;

        }
    }
}
