/*
 * Shows the user's learning history in pages of twenty records, grouped by the date each course
 * was last studied. requestData asks CourseHistoryPresenter for the current page. onDataLoaded
 * appends that page to records, rebuilds one YTackBean per distinct date holding that date's
 * records, and hands the groups to YCourseTrackAdapter. Load-more increases page and fetches
 * again, pull-to-refresh resets page and records, and onResume fetches only when nothing is held
 * yet. Failures show the netLin panel, worded by whether the network is reachable.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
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
import com.nortetia.jy.adapter.course.YCourseTrackAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.course.YCourseTrackBean;
import com.nortetia.jy.bean.course.YTackBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 学习轨迹
 */
public class YCourseTrackFragment extends BaseFragment {


    /**
     * Every record received since the last refresh, across all pages; the grouping is always
     * rebuilt from this whole list. It is created in initData and cleared on refresh.
     */
    private List<YCourseTrackBean.DataBean.ListBean> records;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    /**
     * Page number starting at 1 and sent with each request. Load-more increases it; refresh and an
     * empty onResume reset it to 1.
     */
    private int page = 1;
    /**
     * Date-only holders rebuilt on each reply, one per record, before duplicate dates are removed.
     */
    private List<YTackBean> tackBeans;
    private YCourseTrackAdapter adapter;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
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

    public void requestData() {
        String token = PrefsManager.getInstance(getActivity()).getString("token");
        CourseHistoryPresenter courseMinePresenter = new CourseHistoryPresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        Map<String, Object> params1 = new HashMap<>();
        params1.put("page", page);
        // The page size is fixed at 20 records.
        params1.put("count", 20);
        courseMinePresenter.loadTrack(params, params1);

    }

    public void onDataLoaded(Object data) {
        dismissLoading();
        // Replies of any other type are ignored. A code other than 0 shows the load-failed panel.
        if (data instanceof YCourseTrackBean) {
            YCourseTrackBean bean = (YCourseTrackBean) data;
            if (bean.getCode() == 0) {
                YCourseTrackBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    // netLin is null once the views are unbound, so a late reply stops here.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    tackBeans = new ArrayList<>();
                    List<YCourseTrackBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        // Pages are appended, so page 2 adds its records after the 20 from page 1,
                        // and the groups below cover both pages.
                        records.addAll(list);
                        for (int i = 0; i < records.size(); i++) {
                            YTackBean recordBean = new YTackBean();
                            // Each record's last-learned time becomes a date string through
                            // DateUtil.formatChineseDate; records with the same string end up in
                            // one group.
                            String time = DateUtil.formatChineseDate(records.get(i).getLast_learn_at());
                            recordBean.setTime(time);
                            tackBeans.add(recordBean);

                        }
                        //去重
                        Set<String> nameSet = new HashSet<>();
                        List<YTackBean> trackBeans = new ArrayList<>();
                        for (YTackBean e : tackBeans) { //遍历list
                            if (nameSet.add(e.getTime())) { //向set中添加元素时可以判断是否添加成功，从而判断是不是第一次出现该元素
                                trackBeans.add(e);  //如果是第一次，则将该元素添加到新list中
                            }
                        }
                        // Fills each distinct date with every record whose formatted date matches,
                        // keeping record order. For example, records dated A, A, B give times [A,
                        // A, B], which dedupe to [A, B]; group A then gets the first two records
                        // and group B the third.
                        for (int i = 0; i < trackBeans.size(); i++) {
                            YTackBean recordBean = trackBeans.get(i);
                            String time = recordBean.getTime();
                            List<YCourseTrackBean.DataBean.ListBean> listBeans = recordBean.getListBeans();
                            // A freshly built holder has no record list yet, so one is created
                            // here.
                            if (listBeans == null) {
                                listBeans = new ArrayList<>();
                            }
                            for (int j = 0; j < records.size(); j++) {
                                YCourseTrackBean.DataBean.ListBean lastLearnAt = records.get(j);
                                String time1 = DateUtil.formatChineseDate(records.get(j).getLast_learn_at());
                                if (time.equals(time1)) {
                                    listBeans.add(lastLearnAt);
                                    recordBean.setListBeans(listBeans);
                                }
                            }
                        }
                        // The first reply with data creates the adapter and layout manager. Later
                        // replies replace the adapter's items with the regrouped list.
                        if (adapter == null && courseRecordRecyclerView != null) {
                            adapter = new YCourseTrackAdapter(trackBeans, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                            return;
                        } else {

                            adapter.setItems(trackBeans);
                            return;
                        }

                    } else {
                        // An empty page while the adapter already shows groups, such as load-more
                        // past the last page, leaves the list as it is. Otherwise control falls
                        // through to the empty view.
                        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                            return;
                        }

                    }


                }
                // Reached on success when there is no data block, or when the list is empty and
                // nothing is already shown.
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
            } else {
                showLoadFailed();
            }
        }
    }

    /**
     * Network availability picks the message: with no network, the network image and text;
     * otherwise the load-failed ones. Either way the panel replaces both the list and the empty
     * view.
     */
    public void onDataFailed(String error) {
        dismissLoading();
        if (textOne == null) {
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
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Shows the same panel as the load-failed case of onDataFailed, but leaves the empty view's
     * visibility unchanged.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_course_track;
    }

    @Override
    protected void initView(View root) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorE3EAFF)
                .fullScreen(false)
                .init();
        // records must exist before the first reply, because onDataLoaded appends to it.
        page = 1;
        records = new ArrayList<>();
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                // Fetching waits two seconds, and finishLoadMore is called right after the request
                // is issued, not when the reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        requestData();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh starts over: page goes back to 1 and records is emptied before
                        // the new request, so the regrouping covers only fresh data.
                        page = 1;
                        if (records != null) {
                            records.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        requestData();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }

                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        // Retry fetches the current page again without resetting page or records.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestData();
            }
        });
    }

    @OnClick({R.id.course_record_empty_btn, R.id.course_record_empty_text})
    public void onViewClicked(View view) {
        // Only the empty-view button acts: it opens UHomeActivity with extra "tab" set to 2. The
        // empty-text click is bound but has no case.
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), UHomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only when nothing has been loaded, so returning to the screen keeps the pages
        // already shown. In that case page 1 is requested.
        if (records == null || records.size() == 0) {
            page = 1;
            requestData();
        }
    }
}
