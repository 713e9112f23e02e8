/*
 * Shows a learner's study-duration summary above a container that swaps between a history fragment
 * and a track fragment. initDU places the history fragment, then loadDuration asks
 * CourseRecordPresenter for the record using the stored token. showDuration, showLoadFailed and
 * showError update the summary area or the failure panel. Tapping retry shows a loading indicator
 * and runs the same request again. Fields bound by id become null once the bindings are cleared,
 * which is why some callbacks check a view before touching the layout.
 */
package com.nortetia.jy.activity.course;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter.CourseRecordPresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.course.YCourseDurationBean;
import com.nortetia.jy.fragment.course.YCourseHistoryFragment;
import com.nortetia.jy.fragment.course.YCourseTrackFragment;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.FragmentSwitcher;
import com.nortetia.jy.util.PrefsManager;

import java.util.HashMap;

public class YCourseRecordActivity extends BaseActivity {


    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_zhu)
    TextView courseZhu;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;
    @BindView(R.id.ll)
    LinearLayout ll;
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
     * Both fragments are created once along with the activity and reused, so switching tabs brings
     * back the same instances.
     */
    YCourseHistoryFragment historyFragment = new YCourseHistoryFragment();
    YCourseTrackFragment trackFragment = new YCourseTrackFragment();


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_course_record;
    }

    public void loadDuration() {
        // A new presenter is built on every call, including each retry, and it is given this
        // activity.
        CourseRecordPresenter recordPresenter = new CourseRecordPresenter(this);
        // The token is read fresh on each request and sent as the Authorization entry of the map.
        String token = PrefsManager.getInstance(YCourseRecordActivity.this).getString("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        recordPresenter.getCourseRecord(map);
    }

    /**
     * Accepts any object. Anything that is not a YCourseDurationBean only hides the loading
     * indicator and changes nothing else.
     */
    public void showDuration(Object data) {
        dismissLoading();
        // A result that arrives after the bindings are cleared finds netLin null and stops here,
        // before any view is touched.
        if (netLin == null)
            return;
        if (data instanceof YCourseDurationBean) {
            YCourseDurationBean courseDurationBean = (YCourseDurationBean) data;
            int code = courseDurationBean.getCode();
            YCourseDurationBean.Data da = courseDurationBean.getData();
            // Success means code 0 with a non-null data object. Any other code, or code 0 without
            // data, shows the failure panel with its retry button.
            if (code == 0 && da != null) {
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int working_days = da.getContinue_duration();
                String learnAccumlate = DateUtil.formatHours(da.getTotal());
                String learnToday = DateUtil.formatHours(da.getToday());
                eoDay.setText(learnToday);
                // Appending an empty string turns the int into text, so 5 becomes "5".
                dayCo.setText(working_days + "");
                count.setText(learnAccumlate);

                // When total, today and the continuous count are all zero, for example 0, 0 and 0,
                // the top line and courseZhu are hidden, while the zero values stay set in their
                // text views.
                if (da.getTotal() == 0 && da.getToday() == 0 && working_days == 0) {
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    //有统计时间
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            } else {
                showLoadFailed();
            }
        }


    }

    @Override
    protected void initVU() {

    }


    @Override
    protected void initDU() {
        // History is the first fragment shown, and it is the same instance that tv_zhaosheng
        // switches back to.
        FragmentSwitcher.switchFragment(getSupportFragmentManager(), historyFragment, R.id.rank_main);//默认显示历史记录
        loadDuration();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadDuration does not show the loading indicator itself, so the retry path shows
                // it here and the result callbacks hide it.
                showLoading();
                loadDuration();
            }
        });
    }

    /**
     * Each tab click swaps the highlight background and text colour of the two tabs, then replaces
     * the contents of rank_main with the matching fragment.
     */
    @OnClick({R.id.iv_back, R.id.tv_xiaozu, R.id.tv_zhaosheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.color.transparent);
                tv_xiaozu.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getSupportFragmentManager(), trackFragment, R.id.rank_main);
                break;
            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.color.transparent);
                tv_zhaosheng.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getSupportFragmentManager(), historyFragment, R.id.rank_main);
                break;
        }
    }

    /**
     * Unlike showLoadFailed, this does not show the retry panel. It only hides the top line and
     * courseZhu, leaving the rest of the summary area as it was.
     */
    public void showError(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // textOne is used as the check that the views are still bound.
        if (textOne == null)
            return;
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }

    /**
     * Replaces the summary area (ll) with the failure panel, sets its image and two messages, and
     * makes retry visible so the user can request the data again.
     */
    public void showLoadFailed() {
        dismissLoading();

        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }


}
