/*
 * Shows a course's video catalogue as a two-column grid and opens the player for a tapped video.
 * Course type, id, name and year arrive as intent extras in initVU. Every onResume calls
 * loadCatalogue, which hands the token and query to a new ReplayPresenter. A YCourseTabBean
 * arriving in onResponse then fills the grid through showCatalogue, shows the empty panel, or
 * falls to showFailView, while showLoadError swaps the grid for a network or failure panel whose
 * retry button reloads. Pull-to-refresh reloads after a two-second delay; load-more stays off
 * because the whole list is fetched as one page.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.adapter.course.GridSpacingItemDecoration;
import com.nortetia.jy.adapter.course.YCopySowCatalogueAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YCopySowCatalogueActivity extends BaseActivity {

    /**
     * Course type from the "stype" extra. It is sent as the "type" query parameter and passed on
     * to the player, and defaults to 0 when absent.
     */
    private int type;
    private int courseId;
    private int years;

    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;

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
    @BindView(R.id.ll)
    RelativeLayout ll;
    private int page = 1;
    private YCopySowCatalogueAdapter adapter;
    /**
     * Rebuilt on each item tap and handed to the player as the "videoDatas" playlist.
     */
    private ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Course name from the "s_name" extra; shown as the header title on each load and sent to the
     * player as "title".
     */
    private String courseName;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_copy_sow_catalogue;
    }

    @Override
    protected void initVU() {
        Intent intent = getIntent();
        // Numeric extras default to 0, so a caller that omits them queries course 0.
        type = intent.getIntExtra("stype", 0);
        courseId = intent.getIntExtra("s_id", 0);
        courseName = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years", 0);
    }

    @Override
    protected void initDU() {
        netLin.setVisibility(View.GONE);

        // The whole catalogue arrives in one request of up to 100 items, so load-more is switched
        // off and the footer is put straight into its no-more-data state.
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();
        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Views may already be cleared to null by the binding's unbind when the listener
                // fires or the delayed task runs, hence the null checks before each use.
                if (copySowCatalogueRecyclerView == null) return;
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCatalogue();
                        if (copySowCatalogueRefreshLayout == null) return;
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void loadCatalogue() {
        // The saved login token goes in a separate map as the Authorization value. The query
        // always asks for page 1 with limit 100, which matches the disabled load-more.
        String token = PrefsManager.getInstance(this).getString("token");
        HashMap<String, Object> sURLParams = new HashMap<>();
        sURLParams.put("Authorization", token);
        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("course_id", courseId);
        parms.put("type", type);
        parms.put("rule", "1");
        parms.put("limit", 100);
        parms.put("page", 1);
        // A new presenter is created per call. Loads from onResume, pull-to-refresh and retry all
        // pass through here.
        new ReplayPresenter(this).loadReplays(sURLParams, parms);
        // The title is set from courseName as soon as the request starts, before any response.
        if (copySowCatalogueTitle != null) copySowCatalogueTitle.setText(courseName);
    }

    @Override
    public void onResponse(Object data) {
        dismissLoading();
        // netLin is null once the views are unbound, so a response that arrives after the screen
        // has gone is dropped. Data of any type other than YCourseTabBean is ignored.
        if (netLin == null) return;
        if (data instanceof YCourseTabBean) {
            YCourseTabBean tabBean = (YCourseTabBean) data;
            int code = tabBean.getCode();
            String msg = tabBean.getMsg();
            // Code 0 means success: the error panel and ll are hidden and rl and the grid are
            // shown before the list is checked. A null data object leaves the grid as it was. An
            // empty or null list shows the empty panel instead.
            if (code == 0) {
                if (copySowCatalogueRecyclerView == null) return;
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                YCourseTabBean.DataBean data1 = tabBean.getData();
                if (data1 != null) {
                    List<YCourseTabBean.DataBean.ListBean> list = data1.getList();
                    if (list != null && list.size() > 0) {
                        showCatalogue(list);
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Any other code shows the server message as a toast, then the failure panel.
                ToastUtil.showToast(YCopySowCatalogueActivity.this, msg);
                showFailView();
            }
        }
    }

    @Override
    public void showLoadError(String msg) {
        dismissLoading();
        if (textOne == null) return;
        // Separates a missing connection from a failed load when choosing the image and texts.
        // Both branches then show retry and the error panel and hide rl, the grid and the empty
        // panel.
        if (!NetworkUtil.isNetworkAvailable(YCopySowCatalogueActivity.this)) {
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
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }

    /**
     * Each call builds a fresh adapter and a two-column GridLayoutManager, replacing what the grid
     * showed before. The click listener captures items, so tapped positions index into this exact
     * list.
     */
    public void showCatalogue(final List<YCourseTabBean.DataBean.ListBean> items) {
        adapter = new YCopySowCatalogueAdapter(items, YCopySowCatalogueActivity.this);
        copySowCatalogueRecyclerView.setLayoutManager(new GridLayoutManager(YCopySowCatalogueActivity.this, 2));
        // the list is reloaded on every resume; add the spacing only once
        if (copySowCatalogueRecyclerView.getItemDecorationCount() == 0) {
            copySowCatalogueRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        copySowCatalogueRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new YCopySowCatalogueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // Playlist for the player: every item whose platform and status are both not 2, in
                // list order. The tapped item itself can be left out of it.
                videoInfos = new ArrayList<>();
                YCourseTabBean.DataBean.ListBean listBeans = items.get(position);
                for (int i = 0; i < items.size(); i++) {
                    YCourseTabBean.DataBean.ListBean listBean = items.get(i);
                    if (listBean.getPlatform() != 2) {
                        if (items.get(i).getStatus() != 2) {
                            String year = PrefsManager.getInstance(DWApplication.getContext()).getString(Constants.DOWNYEAR);
                            String title = listBean.getTitle();
                            int duration = listBean.getDuration();
                            String teacher = listBean.getTeacher();
                            String video_id = listBean.getVideo_id();
                            boolean is_coll = listBean.getIs_coll();
                            int id = listBean.getId();
                            int subject_id = listBean.getSubject_id();
                            HuodeVideoInfo info = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                            info.setNickname(teacher);
                            info.setVideoTime(duration + "");
                            info.setVideoTitle(title);
                            info.setVideoId(video_id);
                            info.setStrTime(listBean.getWatching_at());
                            // Progress percent is the watched position over the duration, times
                            // 100; for example, 30 of 120 gives 25. A value strictly between 0 and
                            // 1 becomes "1", so a barely started video shows 1 rather than 0.
                            // Otherwise the fraction is truncated, so 99.7 becomes "99". A zero
                            // duration gives NaN or infinity, which the int cast turns into 0 or
                            // Integer.MAX_VALUE.
                            Double aDouble = Double.valueOf(listBean.getWatching_at()) / Double.valueOf(listBean.getDuration()) * 100;
                            if (aDouble > 0 && aDouble < 1) {
                                info.setStrTimes("1");
                            } else {
                                info.setStrTimes((int) aDouble.doubleValue() + "");
                            }
                            info.setIs_coll(is_coll);
                            // The item id fills both colId and cid.
                            info.setColId(id + "");
                            info.setSid(subject_id + "");
                            info.setCid(id + "");
                            info.setYear(year);
                            videoInfos.add(info);
                        }
                    }
                }

                int cid = items.get(position).getId();
                String video_id = items.get(position).getVideo_id();
                int subject_id = items.get(position).getSubject_id();
                String title = items.get(position).getTitle();
                int play_duration = items.get(position).getDuration();
                // The tapped item uses the same percentage rule, and the result decides its start
                // position below.
                Double aDouble = Double.valueOf(items.get(position).getWatching_at()) / Double.valueOf(items.get(position).getDuration()) * 100;
                String strTimes = "";
                if (aDouble > 0 && aDouble < 1) {
                    strTimes = "1";
                } else {
                    strTimes = (int) aDouble.doubleValue() + "";
                }
                boolean is_coll = items.get(position).getIs_coll();
                // The subject id is stored in preferences before the player starts.
                PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.SUBJECT, subject_id + "");
                Intent intent = new Intent(YCopySowCatalogueActivity.this, NewSpeedPlayActivity.class);
                intent.putExtra("videoId", video_id);
                intent.putExtra("videoTitle", title);
                intent.putExtra("tag", "1");
                intent.putExtra("title", courseName);
                intent.putExtra("strTimes", strTimes);
                intent.putExtra("strTime", items.get(position).getWatching_at());
                intent.putExtra("strPlay_duration", play_duration);
                intent.putExtra("cid", cid + "");
                intent.putExtra("sid", subject_id + "");
                intent.putExtra("type", type);
                intent.putExtra("is_coll", is_coll);
                intent.putExtra("years", years);
                intent.putParcelableArrayListExtra("videoDatas", videoInfos);
                // Only an exact "100" restarts from 0. Anything else, including a truncated 99 or
                // a value above 100, resumes at the saved watching position.
                if (strTimes.equals("100")) {
                    intent.putExtra("time", 0);
                } else {
                    intent.putExtra("time", items.get(position).getWatching_at());
                }
                startActivity(intent);
                Log.e("tag", "OnItemClick: dddddddddddddd");
            }
        });
    }

    /**
     * Unlike showLoadError, this hides ll as well as rl and does not touch the grid or the empty
     * panel.
     */
    public void showFailView() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start, so the first load also
        // happens here.
        loadCatalogue();
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Retry shows the loading dialog and restores rl before reloading, and a successful
            // response then hides netLin. Only the retry id has a case.
            case R.id.retry:
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                loadCatalogue();
                break;
        }
    }

}
