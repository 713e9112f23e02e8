/*
 * Lists sessions returned by the presenter's loadPublicLive call, grouped by formatted start date,
 * with pull-to-refresh, paged load-more, an empty state and an error state. loadData sends project
 * ids read from preferences. When the is_stu preference is "1" and no project list is saved, it
 * requests the course list instead, and handleResponse sends the live request once that list
 * arrives. Each live response is appended to dataList, and the whole list is regrouped and given
 * to the adapter. A load with pageNo 1 clears dataList and drops the adapter, so the next response
 * builds a fresh one.
 */
package com.nortetia.jy.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.adapter.live.YOpenBackAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveOpenListSortBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YLookBackFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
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
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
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
    private String firstArg;
    private String secondArg;
    /**
     * Created in initData before the first loadData, which dereferences it.
     */
    private LiveListPresenter lookBackPresenter;
    /**
     * Holds items from every page since the last reset to page 1; grouping runs over this whole
     * list.
     */
    private List<LiveOpenBean.ListBean> dataList;
    /**
     * Nulled on each page-1 load so handleResponse installs a fresh adapter.
     */
    private YOpenBackAdapter adapter;
    /**
     * Incremented by load-more, set to 1 by refresh, initData and onHiddenChanged, and left
     * unchanged by retry.
     */
    private int pageNo = 1;

    /**
     * The framework re-creates fragments through a public no-argument constructor.
     */
    public YLookBackFragment() {
        // Required empty public constructor
    }


    /***
     * 加载列表数据
     */
    public void loadData() {
        // A first-page load starts over: old items are dropped and the adapter reference is
        // cleared.
        if (dataList != null && pageNo == 1) {
            dataList.clear();
            if (adapter != null) {
                adapter = null;
            }
        }
        Map<String,Object> params = new HashMap<>();
        params.put("page",pageNo);
        params.put("count","10");
        params.put("rule",2);
        List<Integer> list;
        // Ids come from one of two saved JSON lists, chosen by the is_stu preference; each list is
        // parsed into beans and reduced to its getId values in order.
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {
            String projectlist = PrefsManager.getInstance(getContext()).getString(Constants.PROJECTLIST);
            // With no saved project list, this requests the course list and stops; the
            // YCourseProlistBean branch of handleResponse then sends the live request.
            if (TextUtils.isEmpty(projectlist)) {
                lookBackPresenter.loadCourseList(returnToken(getActivity()));
                return;
            }
            List<YCourseProlistBean.DataBean> projectBeans = JsonUtil.parseList(projectlist, YCourseProlistBean.DataBean.class);
            list = new ArrayList<>();
            for (int i = 0; i < projectBeans.size(); i++) {
                list.add(projectBeans.get(i).getId());
            }
        }else {
            String like_list = PrefsManager.getInstance(getContext()).getString("like_list");
            if (TextUtils.isEmpty(like_list)) {
                // Without a saved like_list nothing is requested, and the views stay as they are.
                return;
            }
            list = new ArrayList<>();
            JsonUtil jsonUtil = new JsonUtil();
            List<NewLoginBean.DataBean.PListBean> projectBeans = jsonUtil.parseList(like_list, NewLoginBean.DataBean.PListBean.class);
            for (int i = 0; i < projectBeans.size(); i++) {
                list.add(projectBeans.get(i).getId());
            }
        }
        params.put("project_ids",list);

        // Map.put replaces earlier entries, so the request carries rule 0, not 2; count stays "10"
        // beside limit 100.
        params.put("rule", 0);
        params.put("page", pageNo);
        params.put("limit", 100);
        lookBackPresenter.loadPublicLive(returnToken(getActivity()), params);
    }

    @Override
    public void handleResponse(Object object) {
        dismissLoading();
        if (object instanceof LiveOpenBean) {
            LiveOpenBean bean = (LiveOpenBean) object;
            if (bean.getCode() == 0) {
                List<LiveOpenListSortBean> timeList = new ArrayList<>();
                List<LiveOpenBean.ListBean> data = bean.getData();
                if (data != null) {
                    // unbind nulls this field, so a response arriving after the view is gone stops
                    // here.
                    if (courseRecordRefreshLayout == null) {
                        return;
                    }
                    // A page shorter than 10 items ends paging: 7 items, for example, shows the
                    // no-more footer.
                    if (data.size() < 10) {
                        if (dataList != null && pageNo == 1) {
                            dataList.clear();
                        }

                        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//完全加载完毕
                    }

                    if (data.size() > 0) {
                        // On page 1 the list is replaced rather than appended to.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        netLin.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);

                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);


                        dataList.addAll(data);
                        //按开始日期生成分组
                        for (int i = 0; i < dataList.size(); i++) {
                            // The key is start_at formatted by DateUtil.formatChineseDate, so
                            // items on the same formatted date share a key.
                            LiveOpenListSortBean liveListSortBean = new LiveOpenListSortBean();

                            liveListSortBean.setTime(DateUtil.formatChineseDate(dataList.get(i).getStart_at()));
                            timeList.add(liveListSortBean);
                        }
                        //去重
                        Set<String> set = new HashSet<String>();
                        List<LiveOpenListSortBean> newList = new ArrayList<LiveOpenListSortBean>();
                        // HashSet.add returns false for a key already seen, so newList keeps one
                        // bean per date in first-seen order: start dates A, A, B give groups A, B.
                        for (LiveOpenListSortBean _liveListSortBean : timeList) {
                            if (set.add(_liveListSortBean.getTime())) {
                                newList.add(_liveListSortBean);
                            }
                        }
                        // Each group scans all of dataList for its date; with A, A, B, group A
                        // collects two items and group B one. setList receives the same growing
                        // list on each match.
                        for (int i = 0; i < newList.size(); i++) {
                            //拿到分组的时间
                            String time = newList.get(i).getTime();
                            LiveOpenListSortBean sortBean = newList.get(i);
                            List<LiveOpenBean.ListBean> areaList = new ArrayList<>();
                            for (int k = 0; k < dataList.size(); k++) {
                                //对时间做处理
                                String dataTime = DateUtil.formatChineseDate(dataList.get(k).getStart_at());
                                LiveOpenBean.ListBean liveBean = dataList.get(k);
                                //分组的时间和总包时间相同 绑定
                                if (time.equals(dataTime)) {
                                    areaList.add(liveBean);
                                    sortBean.setList(areaList);
                                }
                            }
                        }
                        // No adapter means page 1 or a reset, so a new adapter and layout manager
                        // are set; otherwise the whole regrouped list replaces the adapter's data.
                        if (adapter == null) {
                            adapter = new YOpenBackAdapter(newList, getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(newList);
                        }

                        return;
                    }
                }

                // Reached when data is null or empty; the empty view shows only if no earlier page
                // is held.
                if (dataList.isEmpty()) {
                    showEmptyView();
                }
            } else {
                showNetworkError();
            }
        } else if (object instanceof YCourseProlistBean) {
            // This is the reply to the loadCourseList call in loadData: ids come from the response
            // instead of preferences, with the same rule, page and limit.
            YCourseProlistBean bean = (YCourseProlistBean) object;
            if (bean.getCode() == 0) {
                List<YCourseProlistBean.DataBean> data = bean.getData();
                if (data != null) {
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).getId());
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("project_ids",list);
                    params.put("rule", 0);
                    params.put("page", pageNo);
                    params.put("limit", 100);
                    lookBackPresenter.loadPublicLive(returnToken(getActivity()), params);
                }
            }
        }
    }

    @Override
    public void onRequestFailed(String message) {
        Log.e("tag", "onFaile: " + message);
        dismissLoading();
        // textOne is nulled by unbind, so a late failure returns before showNetworkError touches
        // the views.
        if (textOne == null) {
            return;
        }
        showNetworkError();

    }

    //显示空界面
    public void showEmptyView() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
    }

    //无网络或加载失败界面
    public void showNetworkError() {
        dismissLoading();

        // With a network the load is reported as failed; without one the connection is blamed.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());

        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(networkAvailable ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(networkAvailable ? "请点击重试" : "点击按钮再试一下吧!");
        // Shows the error panel and hides the list area; the retry button reloads the current
        // page.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);


    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live;
    }

    @Override
    protected void initData() {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.colorE3EAFF).fullScreen(false).init();

        // The presenter and dataList must exist before loadData uses them.
        lookBackPresenter = new LiveListPresenter(this);

        dataList = new ArrayList<>();
        pageNo = 1;
        loadData();

        //没有更多字体自定义
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 2000 ms delay, pageNo advances and the next page is requested;
                // finishLoadMore runs as soon as loadData returns, and the null check covers a
                // view unbound during the delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo++;
                        loadData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });

        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with an empty list and no adapter, then ends the
                // refresh animation once loadData returns.
                pageNo = 1;
                if (dataList != null) {
                    dataList.clear();
                    if (adapter != null) {
                        adapter = null;
                    }
                }
                loadData();

                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }

            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNo is kept, so retry repeats the failed page; dismissLoading in
                // handleResponse, onRequestFailed or showNetworkError hides the indicator.
                showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 1, which clears the list and adapter. It also clears the
        // no-more-data flag, so load-more works again after a short last page.
        if (!hidden) {
            pageNo = 1;
            loadData();
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }
}
