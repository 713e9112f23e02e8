/*
 * Loads the live-playback course groups for the selected project and shows them as a list, an
 * empty-state message or a load-error panel. initData and retry show the loading indicator before
 * calling loadPlaybackCourses; pull-to-refresh and re-showing the fragment call it without one.
 * handleCourseList turns a successful response into a de-duplicated list of groups that have at
 * least one item with a nonzero course count. It then installs a new adapter whose join callback
 * opens the catalogue screen. showLoadError and showEmptyState switch which panel is visible. The
 * empty message depends on stored user flags, and non-members get a tappable phone number.
 */
package com.nortetia.jy.fragment.live.playback;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.adapter.live.YPlaybackCourseAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.YPlaybackCourseBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YPlaybackCourseFragment extends BaseFragment {
    private String mParam1;
    private String mParam2;

    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;  //提示内容
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull; //无数据背景
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView; //列表展示区域
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;   //页脚样式
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;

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
    private YPlaybackCourseAdapter adapter;

    /**
     * Full group list from the last successful response; each load replaces it rather than
     * appending.
     */
    private List<YPlaybackCourseBean.DataBean> dataList;
    /**
     * Gets a group once for every item with a nonzero course count, so a group can appear several
     * times here until the de-duplication pass below.
     */
    private List<YPlaybackCourseBean.DataBean> filteredList;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback_course;
    }

    /**
     * Styles the system bars, then shows the loading indicator and sends the first request;
     * handleCourseList or showLoadError dismisses the indicator.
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
        showLoading();
        loadPlaybackCourses();

    }


    @Override
    protected void initView(View view) {
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (collectCourseRecyclerView != null) {
                    // The reload runs one second after the pull; the null check inside guards
                    // against the views having been unbound during that second.
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (collectCourseRefreshLayout == null) {
                                return;
                            }
                            if (dataList != null) {
                                dataList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            loadPlaybackCourses();
                            // finishRefresh is called right after the request is sent, so the pull
                            // indicator closes without waiting for the response.
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }


    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The retry path shows the loading indicator again before reloading, unlike the
            // refresh and re-show paths.
            case R.id.retry:
                showLoading();
                loadPlaybackCourses();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Reloads every time the fragment becomes visible after being hidden; no loading indicator is
     * shown on this path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadPlaybackCourses();
        }
    }

    /**
     * Opens the catalogue screen for one course item. stype is fixed to 2, and s_name joins year
     * and name with no separator, so year 1 and name "A" give "1A".
     */
    private void openCatalogue(YPlaybackCourseBean.DataBean.CitemsBean entry, int position) {
        int s_id = entry.getCourse_id();
        int year = entry.getYear();
        String course_name = entry.getCourse_name();
        Intent intent = new Intent(getContext(), YCopySowCatalogueActivity.class);
        intent.putExtra("stype", 2);
        intent.putExtra("s_id", s_id);
        intent.putExtra("s_name", year + course_name);
        intent.putExtra("years", year);
        startActivity(intent);
    }

    /**
     * Sends the request keyed by the stored selected project id; the stored value must be a
     * decimal integer string, because Integer.valueOf throws otherwise.
     */
    public void loadPlaybackCourses() {
        LiveListPresenter liveListPresenter = new LiveListPresenter(this);
        String projectId = PrefsManager.getInstance(getContext()).getString(Constants.STUSELECTPRO);
        HashMap<String, Object> map = new HashMap<>();
        map.put("project_id", Integer.valueOf(projectId));
        liveListPresenter.loadLiveByGroup(returnToken(getActivity()), map);
    }

    /**
     * Handles a response object. A response that is not a YPlaybackCourseBean only dismisses the
     * loading indicator.
     */
    public void handleCourseList(Object bean) {
        dismissLoading();
        if (bean instanceof YPlaybackCourseBean) {
            YPlaybackCourseBean playBackCollect = (YPlaybackCourseBean) bean;
            if (playBackCollect.getCode() == 0) {
                List<YPlaybackCourseBean.DataBean> dataBeans = playBackCollect.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    if (this.dataList != null) {
                        this.dataList.clear();
                    }
                    this.dataList = new ArrayList<>();
                    this.dataList.addAll(dataBeans);
                    // When the views are unbound, the new data is still kept in dataList but
                    // nothing is drawn.
                    if (null == netLin) {
                        return;
                    }
                    filteredList = new ArrayList<>();
                    // For example, a group with items counted 0, 3, 2 is added twice, and a group
                    // with all counts 0 is never added.
                    for (int i = 0; i < this.dataList.size(); i++) {
                        YPlaybackCourseBean.DataBean dataBean = this.dataList.get(i);
                        List<YPlaybackCourseBean.DataBean.CitemsBean> itemsBean = this.dataList.get(i).getList();
                        for (int j = 0; j < itemsBean.size(); j++) {
                            if (itemsBean.get(j).getCourse_count() != 0) {
                                filteredList.add(dataBean);
                            }
                        }
                    }
                    // 去重，保持原有顺序
                    Set<YPlaybackCourseBean.DataBean> entries = new HashSet<>();
                    List<YPlaybackCourseBean.DataBean> dataListAdapter = new ArrayList<>();
                    for (YPlaybackCourseBean.DataBean bean1 : filteredList) {
                        // HashSet.add returns false for a bean already seen by its
                        // equals/hashCode, so only the first occurrence survives and order is
                        // kept: A, A, B becomes A, B.
                        if (entries.add(bean1)) {
                            dataListAdapter.add(bean1);
                        }
                    }
                    // If every group had only zero counts, the empty state is shown, but the
                    // adapter below is still installed with the empty list.
                    if (dataListAdapter.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        collectCourseRecyclerView.setVisibility(View.VISIBLE);
                        collectCourseNull.setVisibility(View.GONE);
                    } else {
                        showEmptyState();
                    }
                    // A new adapter and layout manager are created on every successful load
                    // instead of updating the old adapter.
                    adapter = new YPlaybackCourseAdapter(dataListAdapter, getContext());
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    collectCourseRecyclerView.setAdapter(adapter);
                    adapter.setJoinListener(this::openCatalogue);
                    return;
                }
            }
            // Reached when the code is nonzero or the data list is null or empty.
            showEmptyState();
        }
    }

    /**
     * Picks the icon and both texts from current network availability: offline shows the
     * network-problem set, online shows the load-failed set. It then shows the retry button and
     * error panel in place of the list.
     */
    public void showLoadError(String error) {
        dismissLoading();
        if (null == netLin) {
            return;
        }
        boolean isNetwork = NetworkUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(!isNetwork ? getResources().getDrawable(R.mipmap.net) : getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(!isNetwork ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!isNetwork ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }


    /**
     * Chooses the empty message from stored flags: is_stu "1" shows the member message, whose
     * wording depends on whether SHOWdirect is "1". Any other value shows the purchase hint.
     */
    public void showEmptyState() {
        netLin.setVisibility(View.GONE);
        String showdirect = PrefsManager.getInstance(getContext()).getString(Constants.SHOWdirect);
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {  //学员展示
            collectCourseRecyclerView.setVisibility(View.GONE);
            collectCourseNull.setVisibility(View.VISIBLE);
            collectCourseNullText.setText(showdirect.equals("1") ? "您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师" : "暂无直播回放哦～");
        } else {     // 非学员
            collectCourseNull.setVisibility(View.VISIBLE);
            showPurchaseHint();
        }


    }

    /**
     * The fixed prefix before the phone number is 24 characters long, so index 24 is where the
     * number starts; the colour span and the dial span both cover exactly the number.
     */
    public void showPurchaseHint() {
        String mPhoneNum = Constants.PHONE;
        String string = "您还未购买课程，先看看公开课吧！若需购买，请联系" + mPhoneNum;

        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(foregroundColorSpan, 24, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the white highlight
        // colour hides the tap highlight.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new PhoneDialSpan(), 24, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(builder);
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    /**
     * Opens the dialer prefilled with the same phone number shown in the text; ACTION_DIAL does
     * not place the call itself.
     */
    private class PhoneDialSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Left empty so the span adds no underline or link colour; the separate
         * ForegroundColorSpan supplies the number's colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }


}
