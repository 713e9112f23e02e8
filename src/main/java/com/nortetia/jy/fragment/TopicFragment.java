/*
 * Drives a question-bank screen for the subject saved in PrefsManager. For students ("is_stu"
 * equal to "1"), onResume calls reloadTopics when the list is empty; the chain starts there, and
 * later through the retry button or a project change. The first-project response picks or restores
 * the subject, writes it to the "new_*" preference keys, and then requests statistics, the first
 * topic page, the exam countdown and the continue-practice data. Every response comes back through
 * handleResponse, which branches on the bean type and updates the shared fields page, topicList,
 * projectList and continueData.
 */
package com.nortetia.jy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.TopicPresenter;
import com.nortetia.jy.activity.doexeces.ChapterPracticeActivity;
import com.nortetia.jy.activity.doexeces.PreviousPastActivity;
import com.nortetia.jy.activity.doexeces.WrongActicity;
import com.nortetia.jy.activity.doexeces.YDoCollActivity;
import com.nortetia.jy.activity.doexeces.YDoExActivity;
import com.nortetia.jy.activity.doexeces.YDoRecodeActivity;
import com.nortetia.jy.activity.doexeces.YTopicAllProjectActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.adapter.TopicItemAdapter;
import com.nortetia.jy.adapter.course.GridSpacingItemDecoration;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.SettingInfoBean;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.bean.topic.CountinueBean;
import com.nortetia.jy.bean.topic.ProjectCountDownBean;
import com.nortetia.jy.bean.topic.StatisticsBean;
import com.nortetia.jy.bean.topic.YTopicBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.view.BubbleProgressView;
import com.nortetia.jy.view.CountDownSwitcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * handleResponse and onLoadFailed receive the presenter's results. Bound views are read only after
 * initView and initData have run.
 */
public class TopicFragment extends BaseFragment {

    @BindView(R.id.data_tab_text)
    TextView dataTabText;
    @BindView(R.id.data_tab_text_el)
    LinearLayout dataTabTextEl;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    private String param1, param2;
    @BindView(R.id.data_question_bank)
    RecyclerView recyclerView;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.re_topic)
    SmartRefreshLayout reTopic;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.iv_home_customer_service)
    ImageView iv_home_customer_service;
    private TopicPresenter topicPresenter;
    private TopicItemAdapter topicAdapter;
    private String stuType;
    /**
     * Holds the topics from every page loaded so far. The adapter is built on this list, so
     * clearing it and notifying the adapter empties the grid.
     */
    private List<YTopicBean.DataBean.TpListBean> topicList = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, advances only after a non-empty topic page
     * arrives, and reloadTopics resets it to 1.
     */
    int page = 1;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;

    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;

    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.rl_favorite)
    RelativeLayout rlFavorite;
    @BindView(R.id.cds_index)
    CountDownSwitcher cdsIndex;
    @BindView(R.id.distance_text)
    TextView distanceText;

    @BindView(R.id.data_card)
    RelativeLayout dataCard;
    @BindView(R.id.data_card_rl)
    ImageView dataCardRl;
    /**
     * Holds the last non-null continue-practice data, which the continue card reads when tapped. A
     * later null response only hides the card and leaves this value in place.
     */
    private CountinueBean.DataBean continueData;
    @BindView(R.id.data_card_rental)
    RelativeLayout dataCardRental;
    @BindView(R.id.data_card_philosophy)
    RelativeLayout dataCardPhilosophy;
    @BindView(R.id.data_card_errors)
    RelativeLayout dataCardErrors;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;

    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.bub_pro)
    BubbleProgressView bub_pro;
    @BindView(R.id.tv_data_integrity)
    TextView tv_data_integrity;
    /**
     * Stays null until the first-project response arrives, so the project selector does nothing
     * before then.
     */
    private List<YProjectBean.DataBean.TprojListBean> projectList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).fullScreen(false).init();
        topicPresenter = new TopicPresenter(this);
        // The reply lands in the SettingInfoBean branch, which may set the customer-service phone
        // number and show its icon.
        topicPresenter.loadSettingInfo(returnToken(getActivity()));
        stuType = PrefsManager.getInstance(getContext()).getString("is_stu");

        // Because && binds tighter than ||, this is true when "is_stu" is empty or equal to "2".
        // In that case the students-only message replaces the refresh layout.
        if (TextUtils.isEmpty(stuType) || !TextUtils.isEmpty(stuType) && stuType.equals("2")) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.mipmap.u_no_wushou));
            textOne.setText("题库仅对学员开放");
            textTwo();
        }
        //科目名称
        String name = PrefsManager.getInstance(getContext()).getString("new_name");
        // Shows the previously chosen subject name right away, before any network reply.
        if (!TextUtils.isEmpty(name)) {
            dataTabText.setText(name);
            dataCardTitle.setText(name);
        }
        // Requests the current value of page, which handleResponse has already advanced past the
        // last page it received.
        reTopic.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadTopicPage(page);
            }
        });

    }

    @Override
    protected void initView(View view) {
        // The adapter below receives this same instance. handleResponse appends to it, and
        // reloadTopics clears it.
        topicList = new ArrayList<>();
        netLin.setVisibility(View.GONE);
        topicAdapter = new TopicItemAdapter(topicList, getContext());
        // Two columns, with vertical scrolling turned off in the layout manager so the grid does
        // not scroll by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置间隔
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));

        recyclerView.setLayoutManager(gridLayoutManager);
        //设置适配器
        recyclerView.setAdapter(topicAdapter);

        // Integer.parseInt throws NumberFormatException if tq_id is not numeric.
        topicAdapter.setOnItemClickListener((position, view1) -> {
            String topicName = topicList.get(position).getName();
            String id = topicList.get(position).getTq_id();
            Intent intent = new Intent(getContext(), ChapterPracticeActivity.class);
            intent.putExtra("n_id", Integer.parseInt(id));
            intent.putExtra("n_name", topicName);
            startActivity(intent);
        });
    }

    /**
     * A click is ignored when ClickUtil.canClick returns false. Cases that break fall through to
     * the shared startActivity at the end; cases that return either start their own activity or do
     * nothing.
     */
    @OnClick({R.id.rl_wrong, R.id.rl_collection, R.id.rl_record, R.id.rl_recode, R.id.rl_favorite, R.id.retry, R.id.data_tab_text, R.id.data_card_rl})
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.data_card_rl:
                // The card reacts only to continue data of type 0. For other types, or before any
                // data has arrived, the click does nothing.
                if (continueData != null && continueData.getType() == 0) {
                    //跳转界面
                    intent = new Intent(getContext(), YDoExActivity.class);
                    intent.putExtra("type", continueData.getType());
                    intent.putExtra("tq_id", continueData.getTq_id());
                    intent.putExtra("t_dotype", continueData.getT_dotype());
                    // Only the first s_type entry is sent, wrapped in brackets. For example, {3,
                    // 5} becomes "[3]".
                    if (continueData.getS_type().length > 0) {
                        intent.putExtra("s_type","[" + continueData.getS_type()[0] + "]");
                    }
                    break;
                }
                return;
            case R.id.data_tab_text:
                openProjectSelector();
                return;
            case R.id.rl_wrong:
                goTo(WrongActicity.class);
                return;
            case R.id.rl_record:
                //做题记录
                intent = new Intent(getContext(), YDoRecodeActivity.class);
                // onActivityResult handles request 1003; result 202 switches the tab host to its
                // first tab.
                startActivityForResult(intent, 1003);
                return;
            case R.id.rl_collection:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.rl_recode:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", 3);
                break;
            case R.id.retry:
                page = 1;
                reloadTopics();
                Log.e("tag", "onViewClicked: ");
                return;
            case R.id.rl_favorite:
                String sids = PrefsManager.getInstance(getContext()).getString("new_sid");
                intent = new Intent(getContext(), YDoCollActivity.class);
                intent.putExtra("sid", sids);
                startActivity(intent);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Looks for the project whose id matches the saved "new_pid" and opens the selector with that
     * project in a list, plus the total project count. Request code 1000 brings back a reload on
     * result 200. If no pid is saved or nothing matches, nothing opens.
     */
    private void openProjectSelector() {
        List<YProjectBean.DataBean.TprojListBean> new_tpro_list = new ArrayList<>();

        Intent intent;
        String numstuselect = PrefsManager.getInstance(getContext()).getString("new_pid");
        PrefsManager.getInstance(getContext()).getString("new_name");
        if (projectList != null)
            for (int i = 0; i < projectList.size(); i++) {
                int id = projectList.get(i).getId();
                if (!TextUtils.isEmpty(numstuselect)) {
                    if (numstuselect.equals(String.valueOf(id))) {
                        new_tpro_list.add(projectList.get(i));
                        intent = new Intent(getContext(), YTopicAllProjectActivity.class);
                        intent.putExtra("size", projectList.size());
                        intent.putExtra("data", (Serializable) new_tpro_list);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
    }

    /**
     * Index 9 is the space after the prefix "若需购买课程,联系 ". The colour and click spans therefore
     * cover that space and the whole of Constants.PHONE.
     */
    private void textTwo() {
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        String color1 = "若需购买课程,联系 " + Constants.PHONE;
        SpannableStringBuilder builder1 = new SpannableStringBuilder(color1);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder1.setSpan(colorSpan1, 9, color1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new DialSpan(), 9, color1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(builder1);
        // A white highlight keeps the pressed span from showing the default tint.
        textTwo.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
    }

    /**
     * The empty updateDrawState keeps ClickableSpan from applying the link colour and underline,
     * so the ForegroundColorSpan colour shows. onClick opens the dialer with the number filled in
     * but does not place the call.
     */
    private class DialSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    /**
     * Only the first-project request starts here. Its response triggers the statistics, topic
     * page, countdown and continue requests.
     */
    private void loadTopics() {
        showLoading();
        topicPresenter.loadFirstProject(returnToken(getActivity()));
    }

    /**
     * 加载继续做题数据
     */
    private void loadStatistics() {
        // Despite its name, this method requests the continue-practice data. The subject id is
        // parsed from "new_sid", which throws NumberFormatException if that value is empty or not
        // numeric.
        Map<String, Object> params = new HashMap<>();

        params.put("subject_id", Integer.parseInt(PrefsManager.getInstance(getContext()).getString("new_sid")));

        topicPresenter.loadContinueExam(returnToken(getActivity()), params);
    }


    /**
     * 显示距离考试的天数
     */
    private void showDaysRemaining(int remainDay) {
        // Stops the rotating switcher so that only the plain text line is shown.
        cdsIndex.setVisibility(View.GONE);
        cdsIndex.stop();
        distanceText.setVisibility(View.VISIBLE);
        int daysRemaining = remainDay;
        // Zero shows "0 days". A negative value, such as the -1 passed when the countdown list is
        // empty, shows that the exam date is not announced yet.
        if (daysRemaining >= 0) {
            distanceText.setText("距离考试还有" + daysRemaining + "天,加油！");
        } else {
            distanceText.setText("考试时间暂未公布～");
        }
    }

    /**
     * The page size of 20 must match the threshold of 20 in handleResponse, which decides when
     * loading more stops.
     */
    public void loadTopicPage(int pages) {//页数
        String id = PrefsManager.getInstance(getContext()).getString("new_sid");
        Map<String, Object> params = new HashMap<>();
        params.put("sid", Integer.valueOf(id));
        params.put("limit", 20);
        params.put("page", pages);
        params.put("type_id", 2);
        topicPresenter.loadSkilledTopics(returnToken(getActivity()), params);
    }


    @Override
    public void handleResponse(Object obj) {
        // Every response clears the loading dialog and ends the load-more animation, whatever its
        // type.
        dismissLoading();
        reTopic.finishLoadMore();//关闭加载
        if (obj instanceof YTopicBean) {
            YTopicBean resultData = (YTopicBean) obj;

            // A negative code opens login and finishes the host activity. Because such a code is
            // also non-zero, the error panel is shown as well.
            if (resultData.getCode() < 0) {
                Intent intent = new Intent(getContext(), YLoginActivity.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            }
            if (resultData.getCode() != 0) {
                showNetworkError();
                return;
            }
            YTopicBean.DataBean dataBean = resultData.getData();
            if (dataBean != null) {
                if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                    // The page number advances only when data came back, so an empty reply
                    // re-requests the same page on the next pull.
                    page++;
                    List<YTopicBean.DataBean.TpListBean> topicBeanList = dataBean.getList();

                    // A short page disables load more. For example, 45 topics arrive as 20, 20 and
                    // 5; after the third page, page is 4 and pulling does nothing.
                    if (topicBeanList.size() < 20) {//如果小于20 就不继续往下拉取
                        reTopic.finishLoadMoreWithNoMoreData();//加载完毕
                    }
                    topicList.addAll(topicBeanList);
                    topicAdapter.setData(topicList);
                }
                // Visibility depends on the accumulated list, so an empty later page keeps the
                // topics already shown.
                if (topicList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linTi.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    reTopic.setVisibility(View.VISIBLE);
                } else {
                    linTi.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                linTi.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else if (obj instanceof YProjectBean) {//首次加载科目
            YProjectBean resultData = (YProjectBean) obj;

            // Project responses report failure through err rather than code.
            if (resultData.getErr() != 0) {//错误码
                showNetworkError();
                return;
            }
            YProjectBean.DataBean dataBean = resultData.getData();
            if (dataBean != null) {
                int firstTopic = dataBean.getFist_topic();
                if (dataBean.getTproj_list() != null && dataBean.getTproj_list().size() > 0) {
                    projectList = dataBean.getTproj_list();
                    String name = projectList.get(0).getName();
                    List<YProjectBean.DataBean.TprojListBean.SubjectListBean> listurse = projectList.get(0).getSubject_list();
                    int crm = 0;
                    int id = projectList.get(0).getId();
                    int crm_id = projectList.get(0).getCrm_pid();
                    //上次用户选中的科目
                    String su_title = PrefsManager.getInstance(getContext()).getString("new_name");
                    crm = PrefsManager.getInstance(getContext()).getInt("new_crm_pid");
                    if (listurse != null) {
                        // The saved selection is used only when both the name and a non-zero crm
                        // pid are stored; it sets only crm_id, and the saved "new_sid" stays in
                        // use. Otherwise the first subject of the first project becomes the
                        // default and is written to prefs before the requests below read it.
                        if (!TextUtils.isEmpty(su_title) && crm != 0) {
                            dataTabText.setText(su_title);
                            dataCardTitle.setText(su_title);
                            crm_id = crm;
                        } else {
                            //使用默认科目
                            if (listurse.size() > 0) {
                                String n_name = listurse.get(0).getS_name();
                                int sid = listurse.get(0).getS_id();
                                dataTabText.setText(n_name);
                                dataCardTitle.setText(n_name);
                                //保存
                                PrefsManager.getInstance(getContext()).putString("new_sid", "" + sid);
                                PrefsManager.getInstance(getContext()).putString("new_pid", "" + id);
                                PrefsManager.getInstance(getContext()).putInt("new_crm_pid", crm_id);
                                PrefsManager.getInstance(getContext()).putString(Constants.STUSELECTPRO, "" + id);
                                PrefsManager.getInstance(getContext()).putString("new_name", "" + n_name);
                                PrefsManager.getInstance(getContext()).putString("new_class_type", "" + name);
                            } else {
                                // With no saved selection and no subjects, crm_id takes the stored
                                // value, which may be 0.
                                crm_id = crm;
                            }
                        }
                        // Statistics are keyed by crm_id. The three calls after it each read
                        // "new_sid" from prefs, so the writes above must happen first.
                        Map<String, Object> params = new HashMap<>();
                        params.put("pid", crm_id);
                        topicPresenter.loadStatistics(returnToken(getActivity()), params);
                        loadTopicPage(page);
                        //考试倒计时
                        loadCountdown();
                        loadStatistics();
                        // When fist_topic is 0, this is the first visit, so the agreement dialog
                        // opens after all requests have been sent. The return skips nothing else.
                        if (firstTopic == 0) {
                            showAgreementDialog();
                            return;
                        }
                    }
                }
            }
        } else if (obj instanceof ProjectCountDownBean) {//考试倒计时
            ProjectCountDownBean resultData = (ProjectCountDownBean) obj;
            List<ProjectCountDownBean.DataBean> dataBean = resultData.getData();
            if (dataBean != null && dataBean.size() > 0) {
                // A single countdown shows as text. Several countdowns rotate in the switcher,
                // started with 5000L, while the text line is hidden.
                if (dataBean.size() == 1) {
                    showDaysRemaining(dataBean.get(0).getRemain_day());
                } else {
                    cdsIndex.setVisibility(View.VISIBLE);
                    cdsIndex.stop();
                    distanceText.setVisibility(View.GONE);

                    cdsIndex.setInAnimationResource(R.anim.animation_down_up_in_animation)
                            .setOutAnimationResource(R.anim.animation_down_up_out_animation)
                            .setItems(dataBean)
                            .start(5000L);
                }
            } else {
                showDaysRemaining(-1);
            }
        } else if (obj instanceof StatisticsBean) {
            StatisticsBean resultData = (StatisticsBean) obj;
            if (resultData.getCode() == 0) {
                StatisticsBean.DataBean dataBeans = resultData.getData();
                if (dataBeans != null) {
                    int all = dataBeans.getAll();//全部
                    int doX = dataBeans.getDoX();
                    int err = dataBeans.getErr();
                    textDo.setText(doX + "");
                    textAll.setText(all + "");
                    textErr.setText(err + "");
                    //计算百分比
                    if (doX == 0) {
                        showProgress(0);
                    } else {
                        int pro = (int) (Math.ceil((double) doX / (double) all * 100));
                        showProgress(pro);

                    }
                }
            } else {
                showNetworkError();
            }
        } else if (obj instanceof CountinueBean) {
            CountinueBean resultData = (CountinueBean) obj;
            // A non-zero code leaves the card and continueData as they were.
            if (resultData.getCode() == 0) {
                CountinueBean.DataBean dataBean = resultData.getData();
                if (dataBean != null) {
                    continueData = dataBean;
                    dataCardRl.setVisibility(View.VISIBLE);
                } else {
                    dataCardRl.setVisibility(View.GONE);
                }
            }
        } else if (obj instanceof SettingInfoBean) {
            SettingInfoBean resultData = (SettingInfoBean) obj;
            List<SettingInfoBean.Datas> informBeans = resultData.getData();
            if (resultData.getCode() == 0 && informBeans != null) {
                for (int i = 0; i < resultData.getData().size(); i++) {
                    SettingInfoBean.Datas bean = resultData.getData().get(i);
                    // Only entry id 1, with comment "客服电话" and status 1, is used. It updates both
                    // the "fourphone" pref and Constants.PHONE, which DialSpan and this icon read
                    // at click time.
                    if (bean.getId() == 1 && bean.getComment().equals("客服电话")) {
                        if (bean.getStatus() == 1) {
                            PrefsManager.getInstance(getContext()).putString("fourphone",bean.getValue());
                            Constants.PHONE = bean.getValue();
                            iv_home_customer_service.setVisibility(View.VISIBLE);
                            iv_home_customer_service.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + Constants.PHONE);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else if (bean.getId() == 2) {
                        //投诉电话
                        bean.getComment().equals("投诉电话");
                    }
                }
            }
        }
    }


    /**
     * 显示进度
     */
    public void showProgress(int proress) {
        //设置进度
        bub_pro.setMaxCount(100);
        // The maximum is fixed at 100, so proress is a percentage.
        bub_pro.setCurrentCount(proress);
        tv_data_integrity.setText("学习进度: " + proress + "%");
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * 同意后界面
     */
    private void openPreviousPast(AlertDialog alertDialog, View v) {
        // Opens the same screen as the rl_collection entry, with type 1.
        alertDialog.dismiss();
        Intent intent = new Intent(getContext(), PreviousPastActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onLoadFailed(String msg) {
        dismissLoading();
        // Skips the error panel when textOne is null, because showNetworkError touches several
        // bound views.
        if (textOne == null) return;
        showNetworkError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showNetworkError() {
        // Connectivity decides between a load-failure message and a no-network message. Either
        // way, the refresh layout is hidden and retry is shown, which leads to reloadTopics.
        boolean isNetworkConnect = NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()));
        dismissLoading();

        netLin.setVisibility(View.VISIBLE);
        int id = isNetworkConnect ? R.mipmap.load_fail : R.mipmap.net;
        imgNet.setBackground(getResources().getDrawable(id));
        textOne.setText(isNetworkConnect ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(isNetworkConnect ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }


    public void  loadCountdown(){
        String sid = PrefsManager.getInstance(getContext()).getString("new_sid");
        Map<String, Object> params = new HashMap<>();
        // Parses "new_sid" as the countdown subject, so it relies on the project response or an
        // earlier visit having stored a number there.
        params.put("sid", Integer.parseInt(sid));
        topicPresenter.loadProjectCountDown(returnToken(getActivity()),params);
    }


    /**
     * 首次进入题库时弹出的提示框
     */
    private void showAgreementDialog() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_agreement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        // The dialog cannot be cancelled, so only the consent or close button dismisses it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        ImageView tv_dialog_cancel_btn = (ImageView) inflate.findViewById(R.id.login_pop_cancel);
        TextView tv_dialog_consent_btn = (TextView) inflate.findViewById(R.id.login_Dialog_consent_btn);
        tv_dialog_consent_btn.setOnClickListener(v -> openPreviousPast(alertDialog, v));
        tv_dialog_cancel_btn.setOnClickListener(v -> dismissDialog(alertDialog, v));
        alertDialog.show();
        // getWindow is read after show, and the transparent background lets the inflated layout's
        // own shape show.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }


    //再次刷新重置数据
    private void reloadTopics() {
        // Clearing the list and notifying the adapter empties the grid before new data arrives.
        if (topicList != null) {
            topicList.clear();
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();//刷新
            }
        }
        page = 1;
        // Clears the no-more-data state a short last page may have set, so load more works again
        // for the new subject.
        reTopic.setNoMoreData(false);
        loadTopics();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the project selector means the saved project or subject changed, so
        // everything is reloaded.
        if (requestCode == 1000 && resultCode == 200) {
            reloadTopics();
        } else if (requestCode == 1003 && resultCode == 202) {
            // TAB_HOST is a shared static that may be null.
            if (Constants.TAB_HOST != null) {
                //切换到首页界面
                Constants.TAB_HOST.setCurrentTab(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only student users load here, and only while the list is empty. Returning to the screen
        // after topics have loaded sends no new requests.
        if (stuType.equals("1")) {
            if (topicList == null || topicList.size()==0) {
                reloadTopics();
            }
        }
    }
}
