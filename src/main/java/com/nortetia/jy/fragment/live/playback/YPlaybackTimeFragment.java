/*
 * Shows a paged list of live-class playback items under sticky date headers, with pull-to-refresh,
 * load-more, an empty state and a network-error state. initData creates the backing list, and
 * loadPlaybackList then sends page and limit through the presenter, whose answer comes back in
 * onListResult or onLoadError. onListResult appends each page to liveTimeItems, which the adapter
 * and the sticky header listener share by reference, so both see the same positions. The refresh
 * and load-more listeners change pageNumber before loading, and that value decides whether a
 * result replaces the list or extends it. Visibility of rl, netLin, the empty layout and the
 * recycler view is switched to pick which state is shown.
 */
package com.nortetia.jy.fragment.live.playback;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.utils.MultiUtils;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerfulGroupListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.adapter.live.YPlaybackTimeTwoAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.LiveTimeItemBean;
import com.nortetia.jy.bean.live.LiveTimeListBean;
import com.nortetia.jy.bean.live.YLiveStreamListBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class YPlaybackTimeFragment extends BaseFragment {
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

    private String mParam1;
    private String mParam2;
    /**
     * Rows shown by the adapter. It is created in initData before the first load, cleared for page
     * 1 and appended to for later pages. The adapter and header listener hold this same list, so
     * it must be changed in place and never replaced.
     */
    private List<LiveTimeItemBean> liveTimeItems;
    private PowerfulStickyDecoration stickyDecoration;
    /**
     * 1-based page sent as "page"; the refresh listener resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Sent as "limit". A page that returns fewer rows than this turns off load-more.
     */
    int pageSize = 20;
    private YPlaybackTimeTwoAdapter timeAdapter;

    public YPlaybackTimeFragment() {

    }

    /**
     * Builds the sticky header text for a position from its start time as formatted by DateUtil.
     * The text is split on 年: the part before it must parse as an integer year, and a 年 must be
     * present or split[1] throws. In the current year a text of the form year年07月… becomes 7月…,
     * losing the year and one leading zero. Other years keep the full formatted text.
     */
    public String getSectionTitle(List<LiveTimeItemBean> liveTimeItems, int position) {
        // 当年的日期只显示年份之后的部分，并去掉开头的0
        String strTime = DateUtil.formatChineseDateTime(liveTimeItems.get(position).getLive_at_start());
        String[] split = strTime.split("年");
        boolean isCurrentYear = DateUtil.isCurrentYear(Integer.valueOf(split[0]));
        String str = split[1];
        if (isCurrentYear) {
            if (str.startsWith("0")) {
                strTime = str.substring(1);
            } else {
                strTime = str;
            }
        }
        return strTime;
    }

    /**
     * Requests page pageNumber with pageSize rows for the project id saved in preferences.
     * Integer.valueOf needs that saved value to be a decimal integer string, or it throws before
     * any request is sent. A new presenter is made on each call.
     */
    public void loadPlaybackList() {
        LiveListPresenter liveListPresenter = new LiveListPresenter(this);
        String projectID = PrefsManager.getInstance(getContext()).getString(Constants.STUSELECTPRO);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("limit", pageSize);
        map.put("project_id", Integer.valueOf(projectID));
        liveListPresenter.loadLiveByTime(returnToken(getActivity()), map);
    }

    /**
     * Handles the presenter's list response. Results of other types are ignored, and
     * dismissLoading runs in every case. A non-zero code shows the error panel, and missing data
     * or a missing list shows the empty state. A page shorter than pageSize marks no more data
     * even when it still has rows. On page 1 the old rows are cleared before appending, so a
     * refresh replaces the list.
     */
    @Override
    public void onListResult(Object result) {
        dismissLoading();
        if (result instanceof LiveTimeListBean) {
            LiveTimeListBean liveTimeListBean = (LiveTimeListBean) result;
            if (liveTimeListBean.getCode() == 0) {
                List<LiveTimeListBean.DataBean> listLiveTimeList = new ArrayList<>();
                LiveTimeListBean.DataBean data = liveTimeListBean.getData();
                if (data != null) {
                    List<LiveTimeItemBean> recordsData = data.getList();
                    if (recordsData != null) {
                        if (recordsData.size() < pageSize) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (recordsData.size() > 0) {
                            if (liveTimeItems != null && pageNumber == 1) {
                                liveTimeItems.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            liveTimeItems.addAll(recordsData);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            for (int i = 0; i < liveTimeItems.size(); i++) {
                                YLiveStreamListBean streamListBean = new YLiveStreamListBean();
                                String time = DateUtil.formatChineseDate(liveTimeItems.get(i).getLive_at_start());
                                streamListBean.setTime(time);
                                liveTimeItems.set(i, liveTimeItems.get(i));
                            }
                            // The layout manager, adapter and header decoration are set up only on
                            // the first non-empty result. Later pages just notify the existing
                            // adapter, which already holds liveTimeItems.
                            if (timeAdapter == null) {
                                timeAdapter = new YPlaybackTimeTwoAdapter(liveTimeItems, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                // Each position's header text comes from getSectionTitle over the
                                // shared list, so rows whose start times give the same title sit
                                // under one 50 dp header.
                                stickyDecoration = PowerfulStickyDecoration.Builder
                                        .init(new PowerfulGroupListener() {
                                            @Override
                                            public String getGroupName(int pos) {
                                                return getSectionTitle(liveTimeItems, pos);
                                            }

                                            @Override
                                            public View getGroupView(int pos) {
                                                View view = getLayoutInflater().inflate(R.layout.item_u_time, null, false);
                                                TextView textView = view.findViewById(R.id.collect_course_background);
                                                String title = getSectionTitle(liveTimeItems, pos);
                                                textView.setText(title);
                                                return view;
                                            }
                                        })
                                        .setGroupHeight(MultiUtils.dipToPx(getContext(), 50))
                                        .build();
                                // Keeps a second decoration from being added if the recycler view
                                // already has one.
                                if (courseRecordRecyclerView.getItemDecorationCount() == 0) {
                                    courseRecordRecyclerView.addItemDecoration(stickyDecoration);
                                }
                                courseRecordRecyclerView.setAdapter(timeAdapter);
                            } else if (null != timeAdapter) {
                                timeAdapter.notifyDataSetChanged();
                            }
                        } else if (pageNumber == 1) {
                            showEmptyState();
                        }
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showNetworkError();
            }
        }
    }

    /**
     * Handles a failed request. The textOne check skips all view work once the binding's unbind
     * has set the view fields to null.
     */
    @Override
    public void onLoadError(String message) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        showNetworkError();
        // showNetworkError hides rl, and the empty layout is hidden here as well.
        courseRecordEmptyRl.setVisibility(View.GONE);
    }


    /**
     * Chooses the empty message from two saved flags. When is_stu is "1", SHOWdirect picks between
     * a message that the class type has no live lessons and a no-playback message. Otherwise the
     * not-purchased hint with a tappable phone number is shown. rl is shown and the error panel
     * hidden first.
     */
    public void showEmptyState() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String showDirect = PrefsManager.getInstance(getContext()).getString(Constants.SHOWdirect);
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {
            if (showDirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }

        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            showNotPurchasedHint();
        }
    }

    /**
     * Shows the error panel in place of rl and picks the image and wording by current
     * connectivity. With no network it shows the net image and a network-problem text; otherwise
     * it shows the load-failed image and a retry hint. The retry button is made visible so the
     * listener set in initData can reload.
     */
    public void showNetworkError() {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()));
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(isNetworkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(!isNetworkAvailable ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!isNetworkAvailable ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);

        rl.setVisibility(View.GONE);
    }

    /**
     * 未购提示
     */
    public void showNotPurchasedHint() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String strCode = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(strCode);
        // The fixed prefix before Constants.PHONE is 24 characters long. So spans from index 24 to
        // the end cover exactly the phone number, which is both colored and clickable.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, strCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new PhoneCallSpan(), 24, strCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(builder);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback_time;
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
        // The list must exist before loadPlaybackList, because onListResult adds into it without
        // creating it.
        liveTimeItems = new ArrayList<>();
        showLoading();
        loadPlaybackList();

        // REFRESH_FOOTER_NOTHING is a static field, so this no-more-data text applies to every
        // ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // 上拉加载更多
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested. The null check covers the
                // delay outliving the view binding. finishLoadMore runs right after the request is
                // sent, not when the response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        pageNumber = pageNumber + 1;
                        loadPlaybackList();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // 下拉刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 at once. After 2000 ms it clears the rows and notifies the
                // adapter before loading, so the list stays empty while the request runs.
                pageNumber = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        if (liveTimeItems != null && liveTimeItems.size() > 0) {
                            liveTimeItems.clear();
                            if (timeAdapter != null) {
                                timeAdapter.notifyDataSetChanged();
                            }
                        }
                        loadPlaybackList();
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // Retries with the current pageNumber, so a failed load-more asks for the same page again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadPlaybackList();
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
        // The "param1" and "param2" arguments are read only when the fragment was created with an
        // arguments bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", "onResume: ");
    }

    /**
     * Opens the dialer with Constants.PHONE filled in when the number is tapped. updateDrawState
     * is left empty so the span skips ClickableSpan's default link color and underline. The color
     * then comes from the ForegroundColorSpan.
     */
    private class PhoneCallSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

}
