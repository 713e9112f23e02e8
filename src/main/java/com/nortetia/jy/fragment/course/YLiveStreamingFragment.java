/*
 * Shows a list of live items for one subject, with an empty-state panel and an error panel that
 * has a retry button. loadData builds a request from the stored token and the int argument read
 * from "param1", and hands it to a new LiveListPresenter. onLoaded and onFailed then switch the
 * visible panel, and a non-empty list gets a fresh YLiveStreamAdapter. initData must run after the
 * views are bound, because it sets up the pull-to-refresh and retry listeners and starts the first
 * load. liveItems is shared: onLoaded replaces it with the reply's list, and the refresh callback
 * clears it.
 */
package com.nortetia.jy.fragment.course;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.adapter.course.YLiveStreamAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.live.LiveItemBean;
import com.nortetia.jy.bean.live.LiveListBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLiveStreamingFragment extends BaseFragment {

    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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
     * Holds the int read from the "param1" argument and is sent as subject_id in every request. It
     * stays 0 when no arguments were set.
     */
    private int showLoadError;
    private String secondParam;
    /**
     * Starts as an empty list, so the refresh callback can clear it even before any reply. After a
     * successful reply it is the list object taken from that reply.
     */
    private List<LiveItemBean> liveItems = new ArrayList<>();

    private YLiveStreamAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showLoadError = getArguments().getInt("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    public static YLiveStreamingFragment newInstance(int param1, String param2) {
        YLiveStreamingFragment fragment = new YLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call makes a new presenter and always asks for page 1 with limit 100. So at most the
     * first 100 items are shown and no later page is requested. The stored token goes in the
     * Authorization header.
     */
    public void loadData() {
        String token = PrefsManager.getInstance(getContext()).getString("token");
        LiveListPresenter playBackListPresenter = new LiveListPresenter(this);
        Map<String, Object> header=new HashMap<>();
        header.put("Authorization",token);
        Map<String, Object> body = new HashMap<>();
        body.put("subject_id", showLoadError);
        body.put("page", 1);
        body.put("limit", 100);
        playBackListPresenter.loadLiveList(header,body);
    }

    /**
     * Hides the loading indicator first, whatever the reply. Only a LiveListBean with code 0
     * changes the list. Any other code shows the error panel, and any other object type is
     * ignored.
     */
    public void onLoaded(Object obj) {
            dismissLoading();
            if (obj instanceof LiveListBean) {
                LiveListBean bean = (LiveListBean) obj;
                if (bean.getCode() == 0) {
                    liveItems = bean.getData().getList();
                    if (liveItems.size() > 0) {
                        // A null view means the bindings were cleared, so a reply that arrives
                        // after the views are gone updates nothing.
                        if (alreadyDownloadRl == null) {
                            return;
                        }
                        alreadyDownloadRl.setVisibility(View.GONE);
                        courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                        // Every non-empty reply builds a new adapter and layout manager instead of
                        // updating the previous ones.
                        adapter = new YLiveStreamAdapter(liveItems, getActivity(),getActivity());
                        courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        courseAuditionRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((view, i) -> onItemClick(view, i));
                    } else {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                        courseAuditionRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    showLoadErrorView();
                }
            }
    }

    /**
     * Uses the no-network texts when NetworkUtil reports no connection and the load-failed texts
     * otherwise. It then shows the error panel and hides both the list frame and the empty panel.
     */
    public void onFailed(String e) {
        Log.e("tag", "onFaile: " + e);
        dismissLoading();
        // textOne is null once the bindings are cleared, so returning here keeps the method off
        // views that no longer exist.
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
        courseAuditionFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);

    }

    /**
     * Used for a reply with a non-zero code. Unlike onFailed, it never checks the network and
     * leaves alreadyDownloadRl as it was.
     */
    public void showLoadErrorView() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    /**
     * 列表项点击回调，当前不做处理
     */

    private static void onItemClick(View view, int position) {

    }

    /**
     * The error panel is swapped for the list frame as soon as the request starts, before any
     * reply. onLoaded or onFailed then sets the final state.
     */
    private void onRetryClick(View view) {
        showLoading();
        loadData();
        netLin.setVisibility(View.GONE);
        courseAuditionFramelayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live_streaming;
    }

    @Override
    protected void initData() {
        // Load-more is off and the footer shows its no-more-data state, since loadData fetches a
        // single page.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        loadData();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After 1000 ms it clears liveItems, notifies the adapter and starts a new load.
                // finishRefresh runs as soon as the request is sent, not when its reply arrives.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (liveItems != null) {
                            if (liveItems.size() > 0) {
                                liveItems.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        loadData();
                        // The views may be unbound by the time the delayed task runs, hence the
                        // null check.
                        if (courseAuditionRefreshLayout != null) {
                            courseAuditionRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        retry.setOnClickListener(view -> onRetryClick(view));
    }

}
