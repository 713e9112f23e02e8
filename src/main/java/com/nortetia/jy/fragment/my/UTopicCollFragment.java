/*
 * Shows the user's collected exam questions and opens the question screen for the tapped subject.
 * loadTopics runs on resume, when the fragment is shown again, on pull-to-refresh and on retry. It
 * shows the empty panel without any request unless the stored "is_stu" preference equals "1". The
 * retry button's label also decides what a tap does: "去做题" opens the home screen on tab 1, and any
 * other label reloads. showTopics sets that label and showNetError changes it back to "重试".
 */
package com.nortetia.jy.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.nortetia.jy.activity.doexeces.YDoCollActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.mine.YTopicCollAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.mine.YTopicColl;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.List;

/**
 * 试题收藏
 */
public class UTopicCollFragment extends BaseFragment {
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
    /**
     * Bundle keys read in onCreate; the two string values are kept in fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    /**
     * The pull-to-refresh spinner is closed after a fixed 1000 ms whether or not the request has
     * answered.
     */
    @Override
    protected void initView(View rootView) {
        //刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTopics();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can run after the views are unbound, which nulls
                        // this field, so it exits instead of throwing.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_topic_coll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTopics();
    }

    /**
     * Showing the fragment again with show or hide does not trigger onResume, so the list is
     * reloaded here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            loadTopics();
        }
    }

    /**
     * 获取收藏题目列表
     */
    public void loadTopics() {
        // The flag is stored as a string. A null or empty value, or any value other than "1",
        // leads to the empty panel instead of a request.
        String stu = PrefsManager.getInstance(getContext()).getString("is_stu");

        if(TextUtils.isEmpty(stu)||!stu.equals("1")){
            showEmpty();
            return;
        }
        CollectRequester topicRequester = new CollectRequester(this);
        topicRequester.loadTopicColl(returnToken(getActivity()));
    }

    /**
     * Hides the loader first, then stops if the views are unbound. Replies that are not YTopicColl
     * are ignored.
     */
    public void showTopics(Object object) {
        dismissLoading();
        if (retry == null) {
            return;
        }
        if (object instanceof YTopicColl) {
            YTopicColl trainCollBean = (YTopicColl) object;
            int code = trainCollBean.getCode();
            String msg = trainCollBean.getMsg();
            // Set before the code check, so after an error toast the button still navigates rather
            // than retries.
            retry.setText("去做题");
            if (code == 0) {
                final List<YTopicColl.DataBean> topics = trainCollBean.getData();
                // A null or empty list shows the empty panel. Otherwise a new adapter replaces the
                // previous one.
                if (topics != null && topics.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    final YTopicCollAdapter adapter = new YTopicCollAdapter(getContext(), topics);
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new YTopicCollAdapter.TopicItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The subject id is sent as a string extra, for example 12 becomes
                            // "12".
                            int id = topics.get(position).getSubject_id();
                            String name = topics.get(position).getSubject_name();
                            Intent intent = new Intent(getContext(), YDoCollActivity.class);
                            Log.e("tag", "OnItemClick: " + id);

                            intent.putExtra("sid", id + "");
                            intent.putExtra("s_name", name);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmpty();
                }

            } else {
                //error
                ToastUtil.showToast(getContext(), msg);
            }
        }

    }

    public void onRequestFailed(String s) {
        dismissLoading();
        showNetError();
    }


    /**
     * No unbound-view guard here, so it must only be called while the views exist.
     */
    public void showEmpty() {
        courseRecordRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("您还没有收藏试题哦~");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);

        // This label makes the next tap on the button open the home screen instead of reloading.
        retry.setText("去做题");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);

    }

    public void showNetError() {
        if (textOne == null) {
            return;
        }
        // The message and image depend on connectivity. The retry label is reset so a click reloads.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }


    /**
     * Sets up the system bars: both are transparent, the status bar uses dark text on the
     * colorE3EAFF color, and the content fits the system windows.
     */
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
    }

    @OnClick(R.id.retry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // The mode is decided by comparing the visible label text, so changing either
                // label string changes what the tap does.
                if (retry.getText().toString().equals("去做题")) {
                    Intent intent = new Intent(getContext(), UHomeActivity.class);
                    // Asks UHomeActivity to open on tab 1; the loading indicator is only shown on
                    // the reload path.
                    intent.putExtra("tab",1);
                    startActivity(intent);
                } else {
                    showLoading();
                    loadTopics();
                }
                break;
        }
    }


}
