/*
 * Shows the user's collected courses in a pull-to-refresh list and swaps in an error or empty
 * panel when there is nothing to list. A request is sent on every resume, whenever the fragment is
 * shown again, on pull-down and on a retry tap, and the result comes back through the public
 * onDataLoaded and onLoadFailed methods. A successful non-empty result gets a new adapter in the
 * RecyclerView, while failures and empty data make the netLin panel visible instead. The retry
 * button's label also acts as state: onViewClicked reads it to choose between opening the home
 * screen and sending the request again.
 */
package com.nortetia.jy.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.CollectRequester;
import com.nortetia.jy.activity.course.YCollectCourseListActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YCollectCourseAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.mine.YCollProBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.List;

public class UCollClassFragment extends BaseFragment {
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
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


    private String param1;
    private String param2;

    //request 相关
    public void requestCollectList() {
        // A new requester is built on each call, and it is given this fragment along with the
        // token returnToken reads from the host activity.
        new CollectRequester(UCollClassFragment.this).loadCollClasses(returnToken(getActivity()));
    }

    public void onDataLoaded(Object object) {
        // The loading indicator is closed before the null check, so it is dismissed even when the
        // views are already gone.
        dismissLoading();
        // The bound views become null once the binding is undone, so a response that arrives after
        // the view is destroyed is dropped here instead of touching null views.
        if (retry == null)
            return;
        if (object instanceof YCollProBean) {
            YCollProBean bean = (YCollProBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // The label is set before any branching, so a response that arrives after an error
            // leaves the button in navigate mode; onViewClicked compares against this exact
            // string.
            retry.setText("去听课");
            // Code 0 means success. Any other code only shows the server message and leaves the
            // list or panel as it was.
            if (code == 0) {
                List<YCollProBean.DataBean> data = bean.getData();
                // A null or empty list is handled the same way: both lead to the empty panel.
                if (data != null && data.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    // The adapter and layout manager are rebuilt on every response, so a refresh
                    // replaces the list instead of appending to it.
                    YCollectCourseAdapter adapter = new YCollectCourseAdapter(data, getContext());
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(adapter);
                    adapter.setClickListener(new YCollectCourseAdapter.OnClassClickListener() {
                        @Override
                        public void onClassClick(YCollProBean.DataBean.CollClassListBean bean, int pro_id, String pro_name) {
                            // The course URL goes to the next screen through the PrefsManager key
                            // class_url, while the id and name go as intent extras.
                            String s_class_url = bean.getS_class_url();
                            PrefsManager.getInstance(getContext()).putString("class_url", s_class_url);
                            Intent intent = new Intent(getContext(), YCollectCourseListActivity.class);
                            // The id is sent as a String, for example 42 becomes "42", so the
                            // receiver must read a String extra.
                            intent.putExtra("coll_id", pro_id + "");
                            intent.putExtra("name", pro_name);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmptyView();
                }
            } else {
                ToastUtil.showToast(getContext(), msg);
            }
        }
    }

    /**
     * The message is not used. The panel text depends only on whether the device has a connection.
     */
    public void onLoadFailed(String msg) {
        dismissLoading();
        showNetError();
    }

    public void showNetError() {
        // This returns early when the views are already unbound, the same guard onDataLoaded uses.
        if (textOne == null)
            return;
        // With no network the panel shows the connection text and image; with a network it shows
        // the load-failed text and image.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Switching the label away from the navigate text makes the next retry tap send the
        // request again.
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        // This is reached only from onDataLoaded after its null check, so the views are bound
        // here.
        courseRecordRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        // The second line is hidden because the empty state uses a single line of text.
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_coll_class;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        //设置状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorE3EAFF)
                .fullScreen(false)
                .init();

        // Load-more is turned on and at once marked as having no more data, so the footer stays in
        // its finished state instead of loading pages.
        courseRecordRefreshLayout.setEnableLoadMore(true);
        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();

        // This is a static field, so it changes the no-more-data text of every ClassicsFooter in
        // the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";

        //下拉刷新
        courseRefreshLayoutListener();
    }

    /**
     * 下拉刷新
     */
    private void courseRefreshLayoutListener() {
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                requestCollectList();

                // The refresh indicator closes after a fixed 1000 ms, whether or not the response
                // has arrived.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can run after the view is unbound, which nulls this field.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    public UCollClassFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values stay null when the fragment was created without arguments.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown again through a show or hide transaction gets onHiddenChanged
        // rather than onResume, so the list is reloaded here.
        if (!hidden) {
            requestCollectList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCollectList();
        Log.e("tag", "onResume: ");
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        // Only the retry id has a case, so taps on text_two reach this method but do nothing.
        switch (view.getId()) {
            case R.id.retry:
                // The navigate label is set by onDataLoaded and showEmptyView. Any other label,
                // such as the one showNetError sets, leads to a reload.
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(getContext(), UHomeActivity.class);
                    // This passes the int extra tab with value 2 to UHomeActivity.
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                } else {
                    showLoading();
                    requestCollectList();
                }
                break;
        }
    }
}
