/*
 * Shows a paged list of public live classes grouped by start date, with pull-to-refresh,
 * load-more, an empty state and a network-error panel. loadOpenClasses builds the request from
 * pageIndex and project ids read from preferences and hands it to the presenter, and onDataResult
 * takes either a live-list or a course-list response object. For a student account with no cached
 * project list, a course-list request comes first, and onDataResult then issues the live-list
 * request with those ids. Each live-list page is appended to dataList, and the date groups and
 * adapter are rebuilt from the whole list. Refresh and becoming visible reset pageIndex to 1,
 * while load-more advances it.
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
import com.nortetia.jy.adapter.live.YLiveOpenAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveOpenListSortBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YOpenClassFragment extends BaseFragment {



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

    /**
     * Every live class received since the last page-1 response. onDataResult regroups this whole
     * list on each response rather than only the new page.
     */
    private List<LiveOpenBean.ListBean> dataList;

    /**
     * One-based page number sent as "page". onDataResult clears dataList only when this is 1.
     */
    private int pageIndex = 1;

    private String mParam1;
    private String mParam2;

    private LiveListPresenter presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live;
    }


    @Override
    protected void initData() {
        // Status bar styling is applied once, when data is first initialised.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorE3EAFF)
                .fullScreen(false)
                .init();


        // The presenter and dataList must exist before the first loadOpenClasses, because the
        // request uses the presenter and the response is appended to dataList.
        presenter = new LiveListPresenter(this);
        dataList = new ArrayList<>();

        loadOpenClasses();


        // This assigns a static field, so the no-more-data text applies to every ClassicsFooter in
        // the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";


        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances only after a 2000 ms delay. finishLoadMore runs right after
                // the request is issued, not when its response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        loadOpenClasses();
                        if (courseRecordRefreshLayout != null)
                            courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing dataList makes the next response rebuild the
                // list from scratch.
                pageIndex = 1;
                if (dataList != null) {
                    dataList.clear();
                }
                loadOpenClasses();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });

        // Retry reloads the current pageIndex; it does not reset it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadOpenClasses();
            }
        });


    }


    @Override
    protected void initView(View view) {
        // The error panel starts hidden until showNetworkError reveals it.
        netLin.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, page 1 is reloaded and load-more is re-enabled, since an earlier
        // short page may have marked the footer as having no more data.
        if (!hidden) {
            pageIndex = 1;
            loadOpenClasses();
            if (courseRecordRefreshLayout != null)
                courseRecordRefreshLayout.setNoMoreData(false);

        }
    }


    /**
     * Builds the page parameters, for example pageIndex 2 gives page=2, count=10, rule=1, plus a
     * project_ids list chosen by account type. It then requests the live list, or first the course
     * list.
     */
    public void loadOpenClasses() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("count", 10);
        map.put("rule", 1);
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {
            String string = PrefsManager.getInstance(getContext()).getString(Constants.PROJECTLIST);
            // With no cached project list, the course list is fetched instead. onDataResult's
            // course-list branch then sends the live request with those ids.
            if (TextUtils.isEmpty(string))
                presenter.loadCourseList(returnToken(getActivity()));
            else {
                List<YCourseProlistBean.DataBean> list = JsonUtil.parseList(string, YCourseProlistBean.DataBean.class);
                List<Integer> idList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    idList.add(list.get(i).getId());
                }
                map.put("project_ids", idList);
                presenter.loadPublicLive(returnToken(getActivity()), map);
            }
        } else {
            // Non-student accounts use the ids under "like_list". If that is empty, no request is
            // sent and the views stay as they are.
            String likeList = PrefsManager.getInstance(getContext()).getString("like_list");
            if (TextUtils.isEmpty(likeList)) return;
            List<Integer> likeIdList = new ArrayList<>();
            new JsonUtil();
            List<NewLoginBean.DataBean.PListBean> projects = JsonUtil.parseList(likeList, NewLoginBean.DataBean.PListBean.class);

            for (int i = 0; i < projects.size(); i++) {
                likeIdList.add(projects.get(i).getId());
            }
            map.put("project_ids", likeIdList);
            presenter.loadPublicLive(returnToken(getActivity()), map);
        }
    }

    /**
     * Handles a live-list page by updating dataList, the footer and the visible panel, or handles
     * a course-list response by sending the live-list request built from its ids.
     */
    public void onDataResult(Object object) {
        dismissLoading();
        // A null view field means the views are unbound, so a response that arrives late is
        // ignored.
        if (netLin == null) return;
        if (object instanceof LiveOpenBean) {
            LiveOpenBean bean = (LiveOpenBean) object;
            if (bean.getCode() == 0) {
                List<LiveOpenListSortBean> list = new ArrayList<>();
                List<LiveOpenBean.ListBean> dataBeans = bean.getData();
                if (dataBeans != null) {
                    // The request asks for 10 items, so fewer means this is the last page. For
                    // example, 7 items mark the footer as having no more data.
                    if (dataBeans.size() < 10) {
                        if (pageIndex == 1 && dataList != null) {
                            dataList.clear();
                        }
                        if (courseRecordRefreshLayout != null)
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (dataBeans.size() > 0) {
                        if (pageIndex == 1 && dataList != null)
                            dataList.clear();
                        netLin.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);

                        // New items are appended, and then the date groups are rebuilt from every
                        // accumulated item, not just this page.
                        dataList.addAll(dataBeans);
                        for (int i = 0; i < dataList.size(); i++) {
                            LiveOpenListSortBean listSortBean = new LiveOpenListSortBean();

                            String time = DateUtil.formatChineseDate(dataList.get(i).getStart_at());
                            listSortBean.setTime(time);
                            list.add(listSortBean);
                        }

                        // A HashSet keeps the first occurrence of each date, so groups follow the
                        // order in which dates first appear in dataList.
                        Set<String> set = new HashSet<>();
                        List<LiveOpenListSortBean> listSortBeanList = new ArrayList<>();
                        for (LiveOpenListSortBean sortBean : list) {
                            //按时间去重，每个时间只保留第一个
                            if (set.add(sortBean.getTime())) {
                                listSortBeanList.add(sortBean);
                            }
                        }

                        //把同一时间的课程归到对应的分组下
                        for (int i = 0; i < listSortBeanList.size(); i++) {
                            String time = listSortBeanList.get(i).getTime();
                            LiveOpenListSortBean listSortBean = listSortBeanList.get(i);
                            // Each group collects every dataList item whose formatted start date
                            // matches its own. For example, 25 items over 3 dates give 3 groups
                            // holding all 25 items.
                            List<LiveOpenBean.ListBean> listBeans = new ArrayList<>();
                            for (int j = 0; j < dataList.size(); j++) {
                                String sortTime = DateUtil.formatChineseDate(dataList.get(j).getStart_at());
                                LiveOpenBean.ListBean mCoursecheckBeanNew = dataList.get(j);
                                if (time.equals(sortTime)) {
                                    listBeans.add(mCoursecheckBeanNew);
                                    listSortBean.setList(listBeans);
                                }
                            }
                        }


                        // A new adapter is built on every response and swapped in. The layout
                        // manager is set only the first time.
                        YLiveOpenAdapter adapter = new YLiveOpenAdapter(listSortBeanList, getContext(), getActivity());
                        if (courseRecordRecyclerView.getLayoutManager() == null)
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.swapAdapter(adapter, false);

                    } else if (dataList.size() == 0) {
                        showEmptyView();
                    }


                } else {
                    showEmptyView();
                }
            } else {
                // A non-zero response code is shown as the error panel, not as the empty state.
                showNetworkError();
            }
        } else if (object instanceof YCourseProlistBean) {
            // The ids from the course list feed straight into a live-list request with the same
            // page, count and rule as loadOpenClasses.
            YCourseProlistBean bean = (YCourseProlistBean) object;
            if (bean.getCode() == 0) {
                List<YCourseProlistBean.DataBean> dataBeans = bean.getData();
                if (dataBeans != null) {
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        list.add(dataBeans.get(i).getId());
                    }
                    Map<String, Object> m = new HashMap<>();
                    m.put("project_ids", list);
                    m.put("page", pageIndex);
                    m.put("count", 10);
                    m.put("rule", 1);
                    Log.e("tag", "onScuess: " + m.toString());
                    presenter.loadPublicLive(returnToken(getActivity()), m);
                }
            }
        }
    }

    /**
     * A null textOne means the views are already unbound, so nothing is shown.
     */
    public void onLoadError(String message) {
        dismissLoading();
        if (textOne == null) return;
        showNetworkError();
    }

    /**
     * Hides the list and the error panel, and shows the empty placeholder with its message.
     */
    public void showEmptyView() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyText.setText("暂无公开课哦～");
    }

    /**
     * Picks the icon and wording by connectivity: one pair for no network and another for a failed
     * load. The retry control and error panel are then shown, and the other panels hidden.
     */
    public void showNetworkError() {
        dismissLoading();
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }


}
