/*
 * Shows upcoming live sessions for the project id stored in preferences, grouped under sticky date
 * headers, with an empty-state panel and an error panel. initData sets up the status bar, the
 * presenter and the refresh and retry listeners, then calls loadData. onLoaded and onFailed switch
 * between the list, the empty panel and the error panel. A non-empty reply gets a new
 * YLiveTwoAdapter and a PowerfulStickyDecoration whose headers come from getDateTitle. Separately,
 * onResume adds a course record for students while the screen is on.
 */
package com.nortetia.jy.fragment.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.adapter.live.YLiveTwoAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.LiveItemBean;
import com.nortetia.jy.bean.live.LiveListBean;
import com.nortetia.jy.bean.live.YLiveStreamListBean;
import com.nortetia.jy.presenter.CourseRecordPresenter;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLiveFragment extends BaseFragment {

    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    public static boolean active;
    public static boolean authPageClosed;
    private String firstParam;
    private String secondParam;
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
    private YLiveTwoAdapter adapter;
    private LiveListPresenter liveRequest;
    private int pageNumber = 1;
    private int pageCount = 1;
    /**
     * Rebuilt on each non-empty reply; initData clears its cached headers if it runs again.
     */
    private PowerfulStickyDecoration stickyDecoration;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live;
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
        // onLoaded or onFailed hides this loading indicator.
        showLoading();
        liveRequest = new LiveListPresenter(this);
        if (stickyDecoration != null) {
            stickyDecoration.clearCache();
        }
        loadData();
        if (courseRecordRefreshLayout != null) {
            courseRecordRefreshLayout.finishRefresh();
        }
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // only this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setEnableLoadMore(false);
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads 2000 ms after the pull and ends the refresh at once, without waiting for
                // the reply. Unlike the course list, the old items are not cleared first. The null
                // check covers views that were unbound during the delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the request restarts here; the panels change when onLoaded or onFailed
                // runs.
                showLoading();
                loadData();
            }
        });
    }

    /**
     * Builds the sticky header title for the item at pos from its live_at_start value. The
     * formatted date is split on 年: the text before it must parse as an integer and some text must
     * follow it, or this throws. Outside the current year the full formatted date is the title.
     * Within the current year it is 今日直播 for today, otherwise the text after 年 with a single
     * leading 0 removed. An empty list gives an empty title.
     */
    public String getDateTitle(List<LiveItemBean> list, int pos) {
        String title = "";
        if (list.size()!=0){
            String date = DateUtil.formatChineseDate(list.get(pos).getLive_at_start());
            boolean today = DateUtil.isTodayChinese(date);
            String[] split = date.split("年");


            boolean currentYear = DateUtil.isCurrentYear(Integer.valueOf(split[0]));
            title = date;
            String monthDay = split[1];
            if (currentYear) {
                if (today) {
                    title = "今日直播";
                } else {
                    if (monthDay.startsWith("0")) {
                        title = monthDay.substring(1);
                    } else {
                        title = monthDay;
                    }
                }
            }
        }

        return title;
    }


    public void onLoaded(Object obj) {
        dismissLoading();
        if (obj instanceof LiveListBean) {
            LiveListBean bean = (LiveListBean) obj;
            // Code 0 with a non-empty list fills the list. A null data or list, or an empty list
            // while nothing is shown, gives the empty state. A non-zero code gives the error
            // panel.
            if (bean.getCode()==0){
                LiveListBean.DataBean data = bean.getData();
                if (data != null) {
                    List<LiveItemBean> items = data.getList();
                    if (items != null) {
                        if (items.size() > 0) {
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < items.size(); i++) {
                                YLiveStreamListBean bean1 = new YLiveStreamListBean();
                                bean1.setTime(DateUtil.formatChineseDate(items.get(i).getLive_at_start()));
                                items.set(i,items.get(i));
                            }

                            adapter = new YLiveTwoAdapter(items, getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            // Each position's group name and header view both come from
                            // getDateTitle. Headers are 50 dp tall, converted to pixels by
                            // MultiUtils.dipToPx.
                            stickyDecoration = PowerfulStickyDecoration.Builder.init(new PowerfulGroupListener() {
                                @Override
                                public String getGroupName(int position) {
                                    return getDateTitle(items, position);
                                }

                                @Override
                                public View getGroupView(int position) {
                                    View view = getLayoutInflater().inflate(R.layout.item_u_time, null, false);
                                    ((TextView) view.findViewById(R.id.collect_course_background)).setText(getDateTitle(items, position));
                                    return view;
                                }
                            }).setGroupHeight(MultiUtils.dipToPx(getContext(), 50)).build();
                            // Replaces any attached decoration, so repeated loads don't stack
                            // header rows.
                            while (courseRecordRecyclerView.getItemDecorationCount() > 0) {
                                courseRecordRecyclerView.removeItemDecorationAt(0);
                            }
                            courseRecordRecyclerView.addItemDecoration(stickyDecoration);
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
                            // An empty list only reaches here when the adapter holds no items, so
                            // an empty reply after a filled one keeps the old rows on screen.
                            Log.e("协议", "onScuess: aaaaaaa");
                            showEmptyState();
                        }
                    } else {
                        Log.e("协议", "onScuess: bbbbbbb");
                        showEmptyState();
                    }
                } else {
                    Log.e("协议", "onScuess: cccccccc");
                    showEmptyState();
                }
            }else {
                Log.e("协议", "onScuess: ddddddddd");
                showNetworkError();
            }

        }

    }

    /**
     * When textOne is null the views are not bound and nothing else happens. Otherwise it shows
     * the error panel and hides the empty panel.
     */
    public void onFailed(String e) {
        Log.e("协议", "onFaile: " + e);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        showNetworkError();
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Needs an attached activity, because getActivity() supplies the PowerManager.
     */
    public boolean isScreenOn2(){
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        boolean isLight = pm.isScreenOn();
        Log.e("协议", "isLight: "+isLight );
        return isLight;
    }

    public void loadData() {
        liveRequest = new LiveListPresenter(this);
        Map<String, Object> body = new HashMap<>();
        body.put("page", 1);
        body.put("limit", 100);
        // The stored project id must parse as an int, or Integer.valueOf throws before any request
        // is sent. The request always asks for page 1 with at most 100 items.
        int stuSelectPro = Integer.valueOf(PrefsManager.getInstance(getContext()).getString(Constants.STUSELECTPRO));
        body.put("project_id", stuSelectPro);
        // The header argument comes from returnToken. Each call makes a new presenter, replacing
        // the one created in initData.
        liveRequest.loadLiveList(returnToken(getActivity()), body);
        Log.e("协议", "getData: ====---、、"+liveRequest.toString());
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean flag = requestCode == 3003 & resultCode == 3004;
        if (flag) {
            int type = data.getIntExtra("results", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

            // Each resume adds a record through CourseRecordPresenter, but only when the stored
            // is_stu value is "1" and the screen is on.
            String is_stu = PrefsManager.getInstance(getContext()).getString("is_stu");
            if (is_stu.equals("1")){
                if (isScreenOn2()==true){
                    CourseRecordPresenter recordPresenter=new CourseRecordPresenter(this);
                    if (is_stu.equals("1")) {
                        recordPresenter.addRecord(returnToken(getActivity()));
                    }
                }
            }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads only when the fragment is resumed, visible and not hidden, so a call made while it
     * is in the background does nothing.
     */
    public void reloadIfVisible() {
        if (isResumed() && isVisible() && !isHidden()) {
            loadData();
        }
    }
    /**
     * Colours and makes clickable only the phone number. The fixed prefix before Constants.PHONE
     * is 24 characters long, so both spans run from index 24 to the end of the text.
     */
    public void showPhoneHint() {
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        Spannable sp = new SpannableStringBuilder(text);

        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        // The ClickableSpan only receives taps with LinkMovementMethod set. The white highlight
        // colour is the colour shown while the span is pressed.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        sp.setSpan(new DialPhoneSpan(), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(sp);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));


    }
    /**
     * For students (is_stu "1") the list is hidden, and the empty text depends on whether the
     * SHOWdirect preference is "1". For others, the empty panel shows the phone hint and the list
     * visibility is left unchanged. In both cases the error panel is hidden and rl is shown.
     */
    public void showEmptyState() {
        String showdirect=PrefsManager.getInstance(getContext()).getString(Constants.SHOWdirect);
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            if (showdirect.equals("1")){
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            }else {
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            showPhoneHint();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    /**
     * Called for a non-zero reply code and from onFailed. It uses the no-network texts when
     * NetworkUtil reports no connection and the load-failed texts otherwise. It hides rl so only
     * the error panel and its retry button show.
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
    }
    /**
     * Opens the dialer with Constants.PHONE filled in; ACTION_DIAL does not place the call itself.
     */
    private class DialPhoneSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }
        /**
         * With an empty body the default link colour and underline are not applied, so the text
         * keeps its ForegroundColorSpan colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

}
