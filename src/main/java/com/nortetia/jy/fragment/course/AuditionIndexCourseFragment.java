/*
 * Shows the audition lessons for one pid/sid pair. loadData sends the pair and a token to
 * AuditionListPresenter, and onDataLoaded and onLoadFailed are the entry points that switch the
 * screen between the list, an empty-state layout and an error panel whose retry button reloads.
 * Tapping a list item builds a playlist from the whole loaded list and opens NewSpeedPlayActivity
 * on the chosen video. setParams must be called before the first load, and initData must create
 * the presenter before refresh, load-more or retry calls loadData.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.AuditionListPresenter;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.adapter.course.CourseIndexAuditionAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.course.IndexAuditionListBean;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditionIndexCourseFragment extends BaseFragment {

    @BindView(R.id.rv_course_audition_index)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.foot_course_audition_index)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.srl_course_audition_index)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.rl_course_audition_index_empty_null)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_course_audition_index)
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
     * Sent with every request; both stay 0 unless setParams ran first, and sid is also passed on
     * to the player.
     */
    private int pid, sid;

    private CourseIndexAuditionAdapter adapter;
    private AuditionListPresenter presenter;



    private int page = 1;

    @Override
    protected void initData() {
        // Created before the first load because loadData dereferences the presenter.
        presenter = new AuditionListPresenter(this);
        loadData();
        // Retry shows the loading indicator and repeats the same request; onDataLoaded or
        // onLoadFailed later dismisses the indicator.
        retry.setOnClickListener(v -> {
            showLoading();
            loadData();
        });
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
        //loadmore
        courseRecordRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
        //refresh
        courseRecordRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
        // The refresh indicator closes on a fixed 2000 ms timer, not when the response arrives, so
        // it can close before or after the data is shown.
        courseRecordRecyclerView.postDelayed(() -> finishRefresh(), 2000);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
        courseRecordRecyclerView.postDelayed(() -> finishLoadMore(), 2000);
    }

    /**
     * The delayed call can run after unbind has set this field to null, which is what the check
     * covers.
     */
    private void finishRefresh() {
        if (courseRecordRefreshLayout == null) {
            return;
        }
        courseRecordRefreshLayout.finishRefresh();
    }

    private void finishLoadMore() {
        if (courseRecordRefreshLayout == null) {
            return;
        }
        courseRecordRefreshLayout.finishLoadMore();
    }



    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_audition_index;
    }

    /**
     * Returns this so creation and configuration can be chained: new
     * AuditionIndexCourseFragment().setParams(3, 7) makes the next load send pid 3 and sid 7.
     */
    public Fragment setParams(int pid, int sid) {
        this.pid = pid;
        this.sid = sid;
        return this;
    }

    /**
     * The go button opens UHomeActivity with the int extra tab set to 2. A click on the other
     * bound id matches no case and does nothing.
     */
    @OnClick({R.id.tv_course_audition_index_empty_null, R.id.tv_course_audition_index_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_audition_index_go:
                Intent intent = new Intent(getContext(), UHomeActivity.class);
                intent.putExtra("tab",2);
                startActivity(intent);
                break;
        }
    }
	public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("sid", sid);
        presenter.loadAuditionList(returnToken(getActivity()), map);
    }

    public void onDataLoaded(Object result) {
        dismissLoading();
        // A result of any other type only dismisses the loading indicator and leaves the views
        // unchanged. Code 0 is the only success value.
        if (result instanceof IndexAuditionListBean) {
            IndexAuditionListBean bean = (IndexAuditionListBean) result;
            if (bean.getCode() == 0) {
                List<IndexAuditionListBean.DataBean> list = bean.getData();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.GONE);
                    // A non-empty list is treated as complete: load-more is closed with no more
                    // data, and a new adapter and layout manager replace any previous ones, so
                    // each success rebuilds the list.
                    courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                    adapter = new CourseIndexAuditionAdapter(list, getContext());
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    courseRecordRecyclerView.setAdapter(adapter);
                    // The listener captures this call's list, so the playlist built on a tap
                    // matches what the adapter shows.
                    adapter.setJoinListener((bean1, position) -> {
                        openAuditionVideo(list, bean1, position);
                    });

                } else {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                }

            } else {
                // A non-zero code shows the error panel with the load-failure image and text,
                // whatever the network state.
                showLoadError();
            }


        }
    }

    public void onLoadFailed(String error) {
        Log.e("tag", "onFaile: " + error);
        dismissLoading();
        // textOne is null once the views are unbound, so a failure that arrives after that is only
        // logged.
        if (textOne == null) {
            return;
        }
        // The image and text pair depends on whether the device reports a network. In both cases
        // the retry button and the panel are shown and the list container and empty state are
        // hidden.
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

    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    private void openAuditionVideo(List<IndexAuditionListBean.DataBean> dataBeans, IndexAuditionListBean.DataBean dataBean, int position) {
        // Each loaded item becomes one HuodeVideoInfo, in list order, with open count "0" and an
        // empty fourth argument. The player therefore receives the whole list as its playlist.
        ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            IndexAuditionListBean.DataBean bean = dataBeans.get(i);
            String title = bean.getName();
            String teacherName = bean.getTeacher();
            String videoId = bean.getVideo_id();
            int openCount = 0;
            videoDatas.add(new HuodeVideoInfo(title, videoId, "" + openCount, "", teacherName));
        }
        int itemId = dataBean.getId();
        String videoId = dataBean.getVideo_id();
        // The clicked item's id is sent as the string extra cid. For an item with id 57 and sid 7,
        // the extras are cid "57" and sid "7", while years, type and playback are int 0.
        int cid = itemId;
        String title = dataBean.getName();
        Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", title);
        intent.putExtra("tag", "1");
        intent.putExtra("title", "试听课");
        intent.putExtra("years", 0);
        intent.putExtra("cid", "" + cid);
        intent.putExtra("sid", "" + sid);
        intent.putExtra("type", 0);
        intent.putExtra("playback", 0);
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        startActivity(intent);
    }
}
