/*
 * Shows one subject's purchased classes in a list and opens the matching screen when a class is
 * tapped. loadData sends the stored token, the subject id from the arguments and the selected
 * project id to CourseRecordPresenter. The reply comes back through onDataLoaded or onDataLoaded's
 * counterpart onDataFailed, which choose between the list, an empty view (ll) and an error panel
 * (netLin). onResume, pull-to-refresh, the retry button and reload all go through loadData.
 * YCourseTabFragment_ViewBinding.unbind nulls the bound view fields, which is why the callbacks
 * check one of them before touching the views.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.CourseRecordPresenter;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.activity.course.YLiveLessonActivity;
import com.nortetia.jy.adapter.course.YCourseCollQuesAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.ClassComparator;
import com.nortetia.jy.bean.course.YClassBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 课程
 */
public class YCourseTabFragment extends BaseFragment {

    /**
     * Subject id read from argument "param1". loadData parses it with Integer.valueOf, so it must
     * be a decimal integer string or the request throws.
     */
    private String mParam1;
    /**
     * Subject name from argument "param2", saved under the preference key "course" whenever a
     * class is tapped.
     */
    private String mParam2;
    /**
     * Replaced by a new instance on every successful or failed load rather than updated in place.
     */
    private YCourseCollQuesAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    ImageView imgbtn;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.fl)
    RelativeLayout fl;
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

    public YCourseTabFragment() {
    }

    /**
     * Builds a new fragment carrying both strings in its arguments bundle. onCreate reads them
     * back under the same "param1" and "param2" keys, so the key names in both places must stay in
     * step.
     */
    public YCourseTabFragment newInstance(String param1, String param2) {
        YCourseTabFragment fragment = new YCourseTabFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

    }


    public void loadData() {
        // Skips the request while the fragment is not resumed, for example when the two-second
        // delayed refresh fires after the fragment has left the resumed state.
        if (!isResumed()) {
            return;
        }
        String token = PrefsManager.getInstance(getActivity()).getString("token");
        HashMap<String, Object> params = new HashMap<>();
        // The first map carries only the login token; the second carries the values that select
        // the classes.
        params.put("Authorization", token);
        android.util.Log.e("TAG", "getData: ++++mParam1++++");
        HashMap<String, Object> params1 = new HashMap<>();
        // Integer.valueOf throws NumberFormatException on a null or non-numeric string, both for
        // this value and for the stored project id below.
        params1.put("s_id", Integer.valueOf(mParam1));
        android.util.Log.e("TAG", "getData: ++++mParam1++++" + mParam1);
        params1.put("project_id", Integer.valueOf(PrefsManager.getInstance(getContext()).getString(Constants.STUSELECTPRO)));
        // A new presenter is made for each request; its reply arrives through onDataLoaded or
        // onDataFailed.
        new CourseRecordPresenter(this).getBuyerClasses(params, params1);

    }

    public void onDataLoaded(Object data) {
        // Loading is dismissed before the unbound-view check, so it runs even when the views are
        // gone.
        dismissLoading();
        // ll is null once the binding has been cleared, so a reply that arrives late touches no
        // views.
        if (ll == null) {
            return;
        }
        // Replies of any other type only dismiss loading. A code of 0 counts as success and any
        // other code shows the failure panel; a success with a null data block changes nothing on
        // screen.
        if (data instanceof YClassBean) {
            YClassBean classBean = (YClassBean) data;
            if (classBean.getCode() == 0) {
                YClassBean.DataBean dataBean = classBean.getData();
                if (dataBean != null) {
                    List<YClassBean.Data1Bean> now_data = dataBean.getNow_data();
                    List<YClassBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        ll.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        // 排序
                        Collections.sort(list, new ClassComparator());
                        adapter = new YCourseCollQuesAdapter(list, getActivity(), now_data);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setNetError(false);
                        adapter.setOnItemClickListener(new YCourseCollQuesAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Course id, year, class_url and the subject name ("course") are
                                // stored for every click. Only typ 2 (live lesson) and typ 1
                                // (catalogue, which also stores the subject id) open a screen.
                                // Any other typ opens nothing.
                                int typ = list.get(position).getTyp();
                                // The position from the click indexes the same sorted list the
                                // adapter was built with.
                                int id = list.get(position).getId();
                                String name = list.get(position).getName();
                                int year = list.get(position).getYear();
                                PrefsManager.getInstance(getContext()).putString("courseId", id + "");
                                String course_url = list.get(position).getCourse_url();
                                PrefsManager.getInstance(getContext()).putString(Constants.DOWNYEAR, year + "");
                                PrefsManager.getInstance(getContext()).putString("class_url", course_url);
                                PrefsManager.getInstance(getContext()).putString("course", mParam2);
                                if (typ == 2) {
                                    Intent intent = new Intent(getContext(), YLiveLessonActivity.class);
                                    intent.putExtra("s_id", id);
                                    intent.putExtra("s_name", name);
                                    intent.putExtra("years", year);
                                    startActivity(intent);
                                } else if (typ == 1) {
                                    PrefsManager.getInstance(getContext()).putString(Constants.SUBJECT, id + "");
                                    Intent intent = new Intent(getContext(), YCopySowCatalogueActivity.class);
                                    intent.putExtra("stype", 1);
                                    intent.putExtra("s_id", id);
                                    intent.putExtra("s_name", name);
                                    intent.putExtra("years", year);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Shows the back-to-top button (btn) only when scrolling stops away from
                        // the top. When the list goes idle with item 5 first visible, the button
                        // shows; idle at item 0 hides it; any drag hides it.
                        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // The cast holds because the layout manager set just above is a
                                // LinearLayoutManager.
                                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                                switch (newState) {
                                    case RecyclerView.SCROLL_STATE_IDLE:
                                        if (firstVisibleItemPosition != 0) {
                                            imgbtn.setVisibility(View.VISIBLE);
                                        } else {
                                            imgbtn.setVisibility(View.GONE);
                                        }
                                        break;
                                    case RecyclerView.SCROLL_STATE_DRAGGING:
                                        imgbtn.setVisibility(View.GONE);
                                        break;
                                }

                            }
                        });
                    } else {
                        //otherwise, show empty
                        showEmpty();
                    }
                }
            } else {
                Log.e("tag", "onScuess: ddd");
                showLoadFailed();
            }
        }
    }

    /**
     * On failure the list stays in place but gets an adapter built in network-error mode, and the
     * empty view is hidden. The netLin panel is left as it was.
     */
    public void onDataFailed(String error) {
        Log.e("tag", "onFaile: dddd" + error);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        adapter = new YCourseCollQuesAdapter(true, getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setNetError(true);
        ll.setVisibility(View.GONE);
    }

    /**
     * Runs from the retry button. It hides the error panel and shows fl while the new request
     * runs.
     */
    private void retryLoad(View view) {
        showLoading();
        loadData();
        netLin.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Same steps as retryLoad, but it can be called after unbind: the view changes are skipped
        // when netLin is null.
        showLoading();
        loadData();
        if (netLin != null) {
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when the reply succeeds with no classes. It shows the empty view ll and the list, and
     * hides the error panel.
     */
    public void showEmpty() {
        Log.e("tag", "noData: ");
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Used for a reply whose code is not 0. It fills the shared error panel with the load-failed
     * image and texts, then shows the panel with its retry button.
     */
    public void showLoadFailed() {
        dismissLoading();
        Log.e("Tag", "loadFail: ");
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_tab_course_u;
    }

    @Override
    protected void initView(View root) {
        // The error panel starts hidden; within this fragment, only showLoadFailed makes it
        // visible.
        netLin.setVisibility(View.GONE);
    }

    @OnClick({R.id.recycler_view, R.id.btn})
    public void onViewClicked(View view) {
        // Only btn does anything: it scrolls the list back to the first item. Clicks on the list
        // view itself fall to default and are ignored.
        switch (view.getId()) {
            case R.id.btn:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // This is a static field, so the text applies to every ClassicsFooter in the app, not just
        // this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is turned off because the whole list comes back in one reply; only
        // pull-to-refresh reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                if (mRecyclerView == null) {
                    return;
                }
                // The reload starts after a fixed two-second delay. finishRefresh is called right
                // after loadData is issued, not when the reply arrives.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        if (layout == null)
                            return;
                        layout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(view -> retryLoad(view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so coming back from a class screen fetches the
        // list again.
        loadData();
    }
}
