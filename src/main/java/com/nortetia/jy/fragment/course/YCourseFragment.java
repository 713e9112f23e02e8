/*
 * Drives a course home screen that has two modes, chosen by the stored "is_stu" flag: student mode
 * shows study-time figures and a two-column subject grid for the chosen project, and the other
 * mode shows trial courses for one interest project as a tab strip over a ViewPager. onResume
 * rebuilds the presenter and calls loadCourseData, which sends the requests for the current mode.
 * The presenters report back through onDataLoaded, which branches on the runtime type of the
 * result bean, or through onDataLoadFailed, which shows the error panel for the current mode.
 * Selections persist between visits through PrefsManager keys: the chosen project id and name, the
 * chosen subject, the cached project object, and the trial project list and id.
 */
package com.nortetia.jy.fragment.course;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.presenter.CourseRecordPresenter;
import com.nortetia.jy.activity.GlobalActivity;
import com.nortetia.jy.activity.course.YCourseAllProjectActivity;
import com.nortetia.jy.activity.course.YCourseRecordActivity;
import com.nortetia.jy.activity.course.YDownloadCourseActivity;
import com.nortetia.jy.activity.login.YInterestedActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.adapter.CourseTypeAdapter;
import com.nortetia.jy.adapter.course.AuditionIndexCoursePagerAdapter;
import com.nortetia.jy.adapter.course.GridSpacingItemDecoration;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.EstAddBean;
import com.nortetia.jy.bean.course.YAuditionBean;
import com.nortetia.jy.bean.course.YCourseDurationBean;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Screen whose views are bound by ButterKnife; the presenters it creates call back into its public
 * onDataLoaded and onDataLoadFailed methods.
 */
public class YCourseFragment extends BaseFragment {

    /**
     * Shows the total study time, formatted by DateUtil.formatHours from the duration bean's
     * total.
     */
    @BindView(R.id.count)
    TextView counts;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;

    @BindView(R.id.rv_course_tab)
    RecyclerView rv_course_tab;
    @BindView(R.id.all)
    ImageView all;
    @BindView(R.id.course_audition_data_tab_text)
    TextView courseAuditionDataTabText;

    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;

    /**
     * Shows the continue_duration count from the duration bean as plain text.
     */
    @BindView(R.id.day_co)
    TextView dayCo;
    /**
     * Shows today's study time, formatted by DateUtil.formatHours.
     */
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.course_buttonline)
    LinearLayout courseButtonline;
    /**
     * Empty or error panel for trial mode; it is shown in place of courseAuditionRl when there are
     * no trial courses or a load fails.
     */
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    /**
     * Error panel for student mode; both onDataLoadFailed and showNetworkError fill in its image
     * and two text lines.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Retry button for trial mode; like retry, a tap shows the loader and calls loadCourseData
     * again.
     */
    @BindView(R.id.trial_retry)
    TextView trialRetry;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Static, so its value is shared by every instance of this fragment; onActivityResult sets it
     * true when request 3002 returns result 3001 with "results" equal to 1.
     */
    public static boolean needRefresh = false;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    /**
     * Shown and hidden together with courseTopline, depending on whether any study-time figure is
     * non-zero.
     */
    @BindView(R.id.zhu)
    TextView zhu;

    @BindView(R.id.course_audition_rl)
    RelativeLayout courseAuditionRl;

    @BindView(R.id.activity_rl)
    LinearLayout activityRl;

    @BindView(R.id.hsv_course_audition_tab)
    HorizontalScrollView hsv_course_audition_tab;

    @BindView(R.id.ll_course_audition_tab)
    LinearLayout llCourseAuditionTab;

    @BindView(R.id.vp_audition)
    ViewPager vp_audition;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;

    /**
     * Replaced with a new presenter in initView and again on each onResume, so requests always
     * report to the current fragment instance.
     */
    private CourseRecordPresenter courseListPresenter;
    /**
     * Project id of the trial list loaded last; each AuditionIndexCourseFragment receives it along
     * with its own sid.
     */
    private int selectedPid;

    /**
     * Latest project list from a successful project-list response; it is null until then, and the
     * project chooser button does nothing while it is null.
     */
    private List<YCourseProlistBean.DataBean> projectList;

    /**
     * Layout that holds every view bound above.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Shows the loader; the first onDataLoaded or onDataLoadFailed callback dismisses it.
     */
    @Override
    protected void initData() {
        showLoading();
    }

    @Override
    protected void initView(View view) {
        // The dial hint is applied once here, when the view is created, because the text does not
        // change later.
        setupDialHint();
        courseListPresenter = new CourseRecordPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //我是教学班跳回来的
        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) { //true
                needRefresh = true;
            }
        }

        if (requestCode == 3003 & resultCode == 3004) {
            data.getIntExtra("results", 0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroy: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("tag", "onDetach: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tag", "onPause: ");
    }

    /**
     * Each resume creates a new presenter, sends a record request in student mode, and then
     * reloads all data for the current mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        courseListPresenter = new CourseRecordPresenter(this);
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {

            // Students first send a record request; an EstAddBean reply with err 0 makes
            // onDataLoaded fetch the course record again.
            courseListPresenter.addRecord(returnToken(getActivity()));
        }
        loadCourseData();
    }

    /**
     * Sends the requests for the current mode, based on the stored interest list and the "is_stu"
     * flag.
     */
    public void loadCourseData() {
        String likeJson = PrefsManager.getInstance(getContext()).getString("like_list");
        // With no stored interests, the interest picker opens with type 1 and no request is sent
        // from here.
        if (TextUtils.isEmpty(likeJson)) {
            Intent inrtent = new Intent(getContext(), YInterestedActivity.class);
            inrtent.putExtra("type",1);
            startActivity(inrtent);
            return;
        }

        // Student mode sends two requests, for the course record and for the course list, and then
        // shows the student section and hides the trial section; the results arrive through
        // onDataLoaded.
        if (PrefsManager.getInstance(getActivity()).getString("is_stu").equals("1")) {
            resetTrialState();
            courseListPresenter.getCourseRecord(returnToken(getActivity()));
            new LiveListPresenter(this).loadCourseList(returnToken(getActivity()));
            courseAuditionRl.setVisibility(View.GONE); // 隐藏试听课程
            activityRl.setVisibility(View.VISIBLE);
        } else {

            // Trial mode reads the interest list again and parses it into project entries with
            // name and id.
            String oldLikeJson = PrefsManager.getInstance(getContext()).getString("like_list");

            if (!TextUtils.isEmpty(oldLikeJson)) {
                JsonUtil jsonUtil = new JsonUtil();
                List<NewLoginBean.DataBean.PListBean> oldbeansList = jsonUtil.parseList(oldLikeJson, NewLoginBean.DataBean.PListBean.class);

                // By default the trial project is the last entry of the interest list.
                if (oldbeansList != null && oldbeansList.size() > 0) {
                    String title = oldbeansList.get(oldbeansList.size() - 1).getName();
                    int pid = oldbeansList.get(oldbeansList.size() - 1).getId();
                    // If a trial list is already stored, its last entry replaces the default.
                    // Otherwise the stored list is seeded with the default entry. Example:
                    // interests [A id 5, B id 9] with nothing stored gives title B and pid 9, and
                    // the stored trial list becomes [B].
                    String pids = PrefsManager.getInstance(getContext()).getString(Constants.trial);
                    if (!TextUtils.isEmpty(pids)) {
                        JsonUtil jsonUtil2 = new JsonUtil();
                        List<NewLoginBean.DataBean.PListBean> pidbeansList = jsonUtil2.parseList(pids, NewLoginBean.DataBean.PListBean.class);
                        if (pidbeansList != null && pidbeansList.size() > 0) {
                            title = pidbeansList.get(pidbeansList.size() - 1).getName();
                            pid = pidbeansList.get(pidbeansList.size() - 1).getId();
                        }
                    } else {
                        String json = null;
                        List<NewLoginBean.DataBean.PListBean> trialList = new ArrayList<>();
                        trialList.add(oldbeansList.get(oldbeansList.size() - 1));
                        json = JsonUtil.toJson(trialList);
                        PrefsManager.getInstance(getContext()).putString(Constants.trial, json);

                    }
                    // The request body holds only the project id under "pid"; the same id is kept
                    // in selectedPid for the trial fragments.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pid", pid);
                    selectedPid = pid;

                    // The project id is stored as a decimal string under trialPid.
                    PrefsManager.getInstance(getContext()).putString(Constants.trialPid, pid + "");

                    courseAuditionDataTabText.setText(title);
                    courseListPresenter.getTrialClass(returnToken(getActivity()), map); // 加载试听课程


                    // The trial section is shown before the data arrives; onDataLoaded later
                    // either fills it or replaces it with the empty panel.
                    courseAuditionRl.setVisibility(View.VISIBLE); // 显示试听课程
                    activityRl.setVisibility(View.GONE);
                }
            }

        }
    }

    public void resetTrialState() {
    }

    /**
     * 接口成功
     *
     * @param data
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof YAuditionBean) {
            YAuditionBean yAuditionBean = (YAuditionBean) data;
            // A code of 0 means success; any other code shows the error panel through
            // showNetworkError.
            if (yAuditionBean.getCode() == 0) {
                netLin.setVisibility(View.GONE);
                trialRetry.setVisibility(View.GONE);

                List<YAuditionBean.DataBean> auditionList = yAuditionBean.getData();

                if (auditionList != null && auditionList.size() > 0) {
                    courseAuditionNullRl.setVisibility(View.GONE);
                    courseAuditionRl.setVisibility(View.VISIBLE);
                    List<Fragment> fragmentList = new ArrayList<>();
                    // Old tabs are removed and the strip is scrolled back to the start, so a
                    // reload shows no duplicate tabs or stale scroll position.
                    llCourseAuditionTab.removeAllViews();
                    hsv_course_audition_tab.scrollTo(0, 0);
                    for (int i = 0; i < auditionList.size(); i++) {
                        // Entry i gets one pager fragment and one tab view. The tab's tag i
                        // matches pager position i, which the click handler depends on.
                        fragmentList.add(new AuditionIndexCourseFragment().setParams(selectedPid, auditionList.get(i).getSid()));
                        View indexView = LayoutInflater.from(getContext()).inflate(R.layout.item_audition_course_index, null, false);
                        llCourseAuditionTab.addView(indexView);
                        TextView tv_audition_course_index = indexView.findViewById(R.id.tv_audition_course_index);
                        tv_audition_course_index.setText(auditionList.get(i).getName());
                        indexView.setTag(i);
                        View view_audition_course_index = indexView.findViewById(R.id.view_audition_course_index);
                        // The first tab starts selected to match the pager's starting page 0;
                        // every other tab gets a transparent background and a hidden underline.
                        if (i == 0) {
                            indexView.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                            view_audition_course_index.setVisibility(View.VISIBLE);
                        } else {
                            indexView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                            view_audition_course_index.setVisibility(View.INVISIBLE);
                        }

                        // A tab tap moves the pager to the tab's tag, then restyles every tab so
                        // only the tapped one has the selected background and visible underline,
                        // then scrolls the strip to center it.
                        indexView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Integer tag = (Integer) indexView.getTag();
                                vp_audition.setCurrentItem(tag);
                                for (int j = 0; j < llCourseAuditionTab.getChildCount(); j++) {
                                    View childNode = llCourseAuditionTab.getChildAt(j);
                                    View view_audition_course_index = childNode.findViewById(R.id.view_audition_course_index);
                                    if (tag == j) {
                                        childNode.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                                        view_audition_course_index.setVisibility(View.VISIBLE);
                                    } else {
                                        childNode.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                                        view_audition_course_index.setVisibility(View.INVISIBLE);
                                    }
                                }
                                scrollTabToCenter(v);
                            }
                        });
                    }

                    // The adapter uses the child fragment manager because its pages are nested
                    // inside this fragment; it receives the fragments and the entries in the same
                    // order.
                    AuditionIndexCoursePagerAdapter adapter = new AuditionIndexCoursePagerAdapter(getChildFragmentManager(), fragmentList, auditionList);
                    if (vp_audition != null) {
                        vp_audition.setAdapter(adapter);
                    }
                } else {
                    // A successful but empty or null list shows the no-trial panel instead of
                    // tabs.
                    showNoAudition();
                }
            } else {
                showNetworkError();
            }
        } else if (data instanceof YCourseDurationBean) {
            YCourseDurationBean yCourseDurationBean = (YCourseDurationBean) data;
            int code = yCourseDurationBean.getCode();
            YCourseDurationBean.Data data1 = yCourseDurationBean.getData();
            // Only a zero code with a non-null body updates the figures; otherwise the header
            // keeps its previous state.
            if (code == 0 && data1 != null) {
                int continue_duration = data1.getContinue_duration();
                String allMinutes = DateUtil.formatHours(data1.getTotal()); // 学习总时长
                String todayMinutes = DateUtil.formatHours(data1.getToday()); // 今日学习时长
                eoDay.setText(todayMinutes);
                dayCo.setText(continue_duration + "");
                counts.setText(allMinutes);
                // The header and its note are hidden only when all three figures are zero.
                // Example: total 0, today 0 and streak 0 hides them, while total 30 with the other
                // two zero shows them.
                if (data1.getTotal() == 0 && data1.getToday() == 0 && continue_duration == 0) {
                    //没数据在线时间不显示
                    courseTopline.setVisibility(View.GONE);
                    zhu.setVisibility(View.GONE);

                } else {
                    courseTopline.setVisibility(View.VISIBLE);
                    zhu.setVisibility(View.VISIBLE);
                }
            }
        } else if (data instanceof YCourseProlistBean) {
            YCourseProlistBean yCourseProlistBean = (YCourseProlistBean) data;
            int code = yCourseProlistBean.getCode();
            String msg = yCourseProlistBean.getMsg();
            int error_code = yCourseProlistBean.getError_code();
            // A negative error_code opens the login screen and finishes the host activity; the
            // code check below still runs on the same response.
            if (error_code < 0) {
                Intent intent = new Intent(getContext(), YLoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
            if (code == 0) {
                List<String> list = new ArrayList<>();
                List<String> listConut = new ArrayList<>();
                YCourseProlistBean.DataBean currentChooseProject = null; // 当前选择项目
                projectList = yCourseProlistBean.getData();
                if (projectList != null) {
                    if (projectList.size() > 0) {
                        rv_course_tab.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        all.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // The fresh project list is cached as JSON under PROJECTLIST each time it
                        // loads.
                        String projectListJson = JsonUtil.toJson(projectList);
                        PrefsManager.getInstance(getContext()).putString(Constants.PROJECTLIST, projectListJson);
                        String studentListProId = PrefsManager.getInstance(getContext()).getString(Constants.STUSELECTPRO);
                        String localCacheStudentObject = PrefsManager.getInstance(getContext()).getString(Constants.stu);
                        List<YCourseProlistBean.DataBean.SubjectListBean> showSubjectList = new ArrayList<>(); // 显示的学科
                        // A previous selection is restored only when both the stored project id
                        // and the cached project object are present.
                        if (!TextUtils.isEmpty(studentListProId) && !TextUtils.isEmpty(localCacheStudentObject)) {
                            // The cached project supplies the shown name, which is written back as
                            // both the selected and the downloading project name.
                            currentChooseProject = JsonUtil.fromJson(localCacheStudentObject, YCourseProlistBean.DataBean.class);
                            tv_course_type.setText(currentChooseProject.getName());
                            String tvname = currentChooseProject.getName();
                            PrefsManager.getInstance(getContext()).putString(Constants.PROSELECTNAME, tvname);
                            PrefsManager.getInstance(getContext()).putString(Constants.downloadingProName, tvname);
                            List<YCourseProlistBean.DataBean.SubjectListBean> subjectList = currentChooseProject.getSubject_list();
                            // Finds the fresh project whose name equals the cached name and copies
                            // its subjects (name, id, pid) into showSubjectList.
                            // currentChooseProject is set on every pass, so it ends as the match,
                            // or as the last project if no name matches.
                            for (int i = 0; i < projectList.size(); i++) {
                                List<YCourseProlistBean.DataBean.SubjectListBean> subjectListBeans = projectList.get(i).getSubject_list();
                                currentChooseProject = projectList.get(i);
                                if (tvname.equals(projectList.get(i).getName())) {
                                    for (int h = 0; h < subjectListBeans.size(); h++) {
                                        YCourseProlistBean.DataBean.SubjectListBean studentListBean = new YCourseProlistBean.DataBean.SubjectListBean();
                                        studentListBean.setS_name(subjectListBeans.get(h).getS_name());
                                        studentListBean.setS_id(subjectListBeans.get(h).getS_id());
                                        studentListBean.setS_pid(subjectListBeans.get(h).getS_pid());
                                        showSubjectList.add(studentListBean);
                                    }
                                    break;
                                }
                            }
                            // Checks each cached subject name against the fresh subjects. Each
                            // match rebuilds the name and id lists from the fresh subjects and
                            // seeds STUSELECT from the first cached subject only if STUSELECT is
                            // empty. The first name not found falls back to project 0. Example:
                            // cached [Math, Art] with fresh [Math] passes at Math, then falls back
                            // at Art.
                            for (int j = 0; j < subjectList.size(); j++) {
                                String s_name = subjectList.get(j).getS_name();
                                int s_id = subjectList.get(j).getS_id();

                                if (containsSubjectName(showSubjectList, s_name)) {
                                    // 如果显示的学科列表包含本地缓存的学科名称
                                    list.clear();
                                    listConut.clear();
                                    for (int k = 0; k < showSubjectList.size(); k++) {
                                        String nameStr = showSubjectList.get(k).getS_name();
                                        int idInt = showSubjectList.get(k).getS_id();
                                        list.add(nameStr);
                                        listConut.add(idInt + "");
                                    }
                                    if (TextUtils.isEmpty(PrefsManager.getInstance(getContext()).getString(Constants.STUSELECT))) {
                                        //reset
                                        PrefsManager.getInstance(getContext()).putString(Constants.STUSELECT, subjectList.get(0).getS_id() + "");
                                        PrefsManager.getInstance(getContext()).putString("course", subjectList.get(0).getS_name());
                                    }
                                } else {
                                    // 否则显示默认选择第一个
                                    currentChooseProject = projectList.get(0);
                                    subjectList = projectList.get(0).getSubject_list();
                                    int pid = projectList.get(0).getId();
                                    String proTitle = projectList.get(0).getName();

                                    list.clear();
                                    listConut.clear();
                                    for (int k = 0; k < subjectList.size(); k++) {
                                        String nameStr = subjectList.get(k).getS_name();
                                        int idInt = subjectList.get(k).getS_id();
                                        list.add(nameStr);
                                        listConut.add(idInt + "");
                                    }
                                    PrefsManager.getInstance(getContext()).putString(Constants.STUSELECT, subjectList.get(0).getS_id() + ""); // 存储当前选择学科Id;
                                    PrefsManager.getInstance(getContext()).putString("course", subjectList.get(0).getS_name()); // 存储当前选择的学科名
                                    PrefsManager.getInstance(getContext()).putString(Constants.PROSELECTNAME, proTitle);// 存储当前项目名称
                                    PrefsManager.getInstance(getContext()).putString(Constants.downloadingProName, proTitle);// 存储当前项目名称
                                    PrefsManager.getInstance(getContext()).putString(Constants.STUSELECTPRO, pid + ""); //存储当前选择项目id;
                                    PrefsManager.getInstance(getContext()).putString(Constants.downloadingProId, pid + ""); //存储当前选择项目id;
                                    break;
                                }
                            }
                        } else {
                            Log.e("tag", "onScuess:nnnn ");
                            // 没有缓存的项目时，选择首位
                            currentChooseProject = projectList.get(0);
                            tv_course_type.setText(currentChooseProject.getName());
                            int pid = projectList.get(0).getId();
                            PrefsManager.getInstance(getContext()).putString(Constants.STUSELECTPRO, pid + ""); //存储当前选择项目id;
                            PrefsManager.getInstance(getContext()).putString(Constants.downloadingProId, pid + ""); //存储当前选择项目id;
                            String tvname = projectList.get(0).getName();
                            PrefsManager.getInstance(getContext()).putString(Constants.PROSELECTNAME, tvname);// 存储当前项目名称
                            PrefsManager.getInstance(getContext()).putString(Constants.downloadingProName, tvname);// 存储当前项目名称

                            showSubjectList = projectList.get(0).getSubject_list(); // 显示学科列表
                            for (int g = 0; g < showSubjectList.size(); g++) {
                                list.add(showSubjectList.get(g).getS_name());
                                listConut.add(showSubjectList.get(g).getS_id() + "");
                                // STUSELECT and "course" are seeded from the first subject only
                                // while STUSELECT is empty, so after the first pass the check
                                // fails and an existing choice is kept.
                                if (TextUtils.isEmpty(PrefsManager.getInstance(getContext()).getString(Constants.STUSELECT))) {
                                    PrefsManager.getInstance(getContext()).putString("course", showSubjectList.get(0).getS_name());
                                    PrefsManager.getInstance(getContext()).putString(Constants.STUSELECT, showSubjectList.get(0).getS_id() + "");
                                }
                            }
                        }
                        //tab标签
                        rv_course_tab.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        if (rv_course_tab.getItemDecorationCount() == 0) {
                            rv_course_tab.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
                        }
                        CourseTypeAdapter courseTypeAdapter = new CourseTypeAdapter(getContext(), showSubjectList);
                        rv_course_tab.setAdapter(courseTypeAdapter);
                        // The chosen project is cached as JSON under stu; the restore branch reads
                        // it back on the next load.
                        String json = JsonUtil.toJson(currentChooseProject);
                        PrefsManager.getInstance(getContext()).putString(Constants.stu, json);
                    } else {
                        Log.e("tag", "onScuess: rrrr");
                        ll.setVisibility(View.VISIBLE);
                        all.setVisibility(View.GONE);
                        rv_course_tab.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                    }

                }
            } else {
                // A non-zero code shows the server message as a toast and leaves the views as they
                // are.
                ToastUtil.showToast(getContext(), msg);
            }
        } else if (data instanceof EstAddBean) {
            EstAddBean estAddBean = (EstAddBean) data;
            int err = estAddBean.getErr();
            // A record reply with err 0 refreshes the study-time figures.
            if (err == 0) {
                courseListPresenter.getCourseRecord(returnToken(getActivity()));
            }
        }

    }

    /**
     * 滚动 Tab到中间
     *
     * @param v
     */
    public void scrollTabToCenter(View v) {
        int scrollX = hsv_course_audition_tab.getScrollX();
        int left = v.getLeft() - hsv_course_audition_tab.getWidth() / 2 + v.getWidth() / 2;
        hsv_course_audition_tab.smoothScrollTo(left, 0);
    }

    /**
     * 接口异常
     *
     * @param msg
     */
    public void onDataLoadFailed(String msg) {
        Log.e("tag", "onFaile:bbb " + msg);
        dismissLoading();
        // A null textOne means the bound views are not available, so nothing is changed beyond
        // dismissing the loader.
        if (textOne == null) {
            return;
        }
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
        if (PrefsManager.getInstance(getContext()).getString("is_stu").equals("1")) {
            if (!networkAvailable) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            // Student mode shows the retry panel and hides the grid, the chooser button and the
            // study-time header.
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            rv_course_tab.setVisibility(View.GONE);
            all.setVisibility(View.GONE);

            courseTopline.setVisibility(View.GONE);
            zhu.setVisibility(View.GONE);
        } else {
            if (!networkAvailable) {
                courseAuditionNullTexta.setText("您的网络好像出现了点问题");
                courseAuditionNullTextc.setText("点击按钮再试一下吧!");
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                courseAuditionNullTexta.setText("数据加载失败");
                courseAuditionNullTextc.setText("请点击重试");
            }
            // Trial mode hides the dial hint and the trial list, and shows the empty panel with
            // its retry button.
            courseAuditionNullTextb.setVisibility(View.GONE);
            courseAuditionRl.setVisibility(View.GONE);
            courseAuditionNullRl.setVisibility(View.VISIBLE);
            trialRetry.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.all,
            R.id.retry,
            R.id.iv_course_line,
            R.id.iv_course_open,
            R.id.iv_course_playback,
            R.id.rl_collection,
            R.id.rl_recode,
            R.id.trial_retry
    })
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_course_line:
                intent = new Intent(getContext(), GlobalActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_course_playback:
                //回放课
                intent = new Intent(getContext(), GlobalActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_course_open:
                //开放课
                intent = new Intent(getContext(), GlobalActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.retry:
            case R.id.trial_retry:
                showLoading();
                loadCourseData();
                break;
            case R.id.all:
                //项目选择
                if (projectList != null) {
                    intent = new Intent(getContext(), YCourseAllProjectActivity.class);
                    intent.putExtra("size", projectList.size());
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.rl_collection:
                //下载课
                goTo(YDownloadCourseActivity.class);
                break;
            case R.id.rl_recode:
                goTo(YCourseRecordActivity.class);
                break;
        }
    }

    /**
     * Clickable span that opens the system dialer prefilled with Constants.PHONE; ACTION_DIAL
     * shows the number without placing the call.
     */
    private class DialSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);// 系统默认的action，用来打开默认的电话界面
            dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));// 需要拨打的号码
            startActivity(dialIntent);// 跳到拨号界面
        }

        /**
         * Overriding with an empty body keeps ClickableSpan's default underline and link color
         * off, so the ForegroundColorSpan color shows as set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Both spans start at index 3, the length of the three-character prefix, so only the number is
     * colored and tappable. Example: a number of n characters gives spans from 3 to 3 + n.
     */
    public void setupDialHint() {
        //号码部分点击后可拨打电话
        String PHONE = "可拨打" + Constants.PHONE;

        SpannableStringBuilder builder = new SpannableStringBuilder(PHONE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF"))
                , 3, PHONE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without it,
        // tapping the number does nothing.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new DialSpan(), 3, PHONE.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(builder);
        //清除选中状态
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
    }

    /**
     * Switches the trial panel to the no-trial state, with its own image and text, shows the dial
     * hint and hides the retry button.
     */
    public void showNoAudition() {
        Log.e("tag", "noListen: ");
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.u_no_course_audition_null_img));
        courseAuditionNullTexta.setText("您选择的感兴趣暂无试听课");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    /**
     * Fills the student-mode error panel with the same network or load-failed choice as
     * onDataLoadFailed, and hides the subject grid and the chooser button.
     */
    public void showNetworkError() {
        dismissLoading();
        all.setVisibility(View.GONE);
        rv_course_tab.setVisibility(View.GONE);
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(networkAvailable ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(networkAvailable ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    /**
     * 查询列表是否包含此科目
     *
     * @param mStudentListBean
     * @param name
     * @return
     */
    public static boolean containsSubjectName(List<YCourseProlistBean.DataBean.SubjectListBean> mStudentListBean, String name) {
        List<String> mListName = new ArrayList<>();
        if (mStudentListBean != null) {
            for (int i = 0; i < mStudentListBean.size(); i++) {
                mListName.add(mStudentListBean.get(i).getS_name());
            }
            boolean contains = mListName.contains(name);
            return contains;
        } else {
            return false;
        }
    }

}
