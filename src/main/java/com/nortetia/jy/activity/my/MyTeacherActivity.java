/*
 * Shows the user's assigned teacher contact as a one-row list, fetched through
 * TeacherHelperRequest with the stored token. handleTeacherResult picks one of three outcomes: the
 * list, an empty panel whose image and text depend on the "is_stu" preference, or a toast for a
 * RegistBean reply. onError switches to an error panel with a retry button. The phone label shows
 * Constants.PHONE and opens the dialer with that number.
 */
package com.nortetia.jy.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.mine.YTeacherAdapter;
import com.nortetia.jy.api2.TeacherHelperRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.mine.YTeacherBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeacherActivity extends BaseActivity {

    /**
     * Replaced with a new request object on each loadTeachers call, including retries.
     */
    private TeacherHelperRequest teacherRequest;
    private int requestStatus = 0;
    /**
     * When set to 1, the RegistBean message in handleTeacherResult is not shown as a toast.
     */
    private int toastMode = 0;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.img_kong)
    ImageView imgKong;
    @BindView(R.id.class_teacher)
    TextView classTeacher;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.zixun)
    TextView zixun;
    @BindView(R.id.go_evalute)
    TextView go_evalute;
    @BindView(R.id.kong)
    RelativeLayout kong;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.retry)
    TextView retry;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initDU() {
        // The title, the first load and the phone text are set here rather than in initVU.
        requestStatus = 0;
        toolbarTitle.setText("专属学管师");
        loadTeachers();
        phones.setText(Constants.PHONE);
    }

    @Override
    protected void initVU() {
        // Uses a transparent status bar with dark icons and fitsSystemWindows, so the content is
        // laid out below the bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dataSelect)
                .fullScreen(false)
                .init();
    }

    /**
     * Hides the list and the evaluate button, then fills the empty panel. Users with "is_stu"
     * equal to "1" get a different image and text, and the consult text and phone number are
     * hidden for them; everyone else keeps those views.
     */
    private void showEmptyState() {
        kong.setVisibility(View.VISIBLE);
        recy.setVisibility(View.GONE);
        go_evalute.setVisibility(View.GONE);
        String is_stu = PrefsManager.getInstance(MyTeacherActivity.this).getString("is_stu");
        if (imgKong == null) {
            return;
        }
        imgKong.setBackground(getResources().getDrawable(R.mipmap.u_no_elc_tea));
        if (is_stu.equals("1")){
            imgKong.setBackgroundResource(R.mipmap.u_no_ban);
            classTeacher.setText("学管师正在快马加鞭的赶来!");
            zixun.setVisibility(View.GONE);
            phones.setVisibility(View.GONE);
        }else {
            imgKong.setBackgroundResource(R.mipmap.u_no_elc_tea);
            classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
        }
    }

    /**
     * Sends the "token" preference under the "Authorization" key; callers that want a spinner call
     * showLoading first, as the retry button does.
     */
    public void loadTeachers() {
        teacherRequest = new TeacherHelperRequest(MyTeacherActivity.this);
        String token = PrefsManager.getInstance(MyTeacherActivity.this).getString("token");
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        teacherRequest.getLearnHelper(map);
    }

    /**
     * Always dismisses loading first. A YTeacherBean with code 0 and data shows the list; a
     * nonzero code or null data falls back to showEmptyState. The retry button is hidden in every
     * YTeacherBean case.
     */
    public void handleTeacherResult(Object registBean) {
        dismissLoading();
        if (registBean instanceof YTeacherBean) {
            YTeacherBean teacherBean = (YTeacherBean) registBean;
            int code = teacherBean.getCode();
            retry.setVisibility(View.GONE);
            if (code == 0) {
                YTeacherBean.ListBean bean = teacherBean.getData();
                if (bean != null) {
                    kong.setVisibility(View.GONE);
                    recy.setVisibility(View.VISIBLE);
                    // The response holds a single ListBean, so it is wrapped in a one-element list
                    // to fit the adapter.
                    List<YTeacherBean.ListBean> list = new ArrayList<>();
                    list.add(bean);
                    YTeacherAdapter teacherAdapter = new YTeacherAdapter(MyTeacherActivity.this, list);
                    recy.setLayoutManager(new LinearLayoutManager(MyTeacherActivity.this));
                    recy.setAdapter(teacherAdapter);
                    go_evalute.setVisibility(View.GONE);
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();

            }
        } else if (registBean instanceof RegistBean) {
            String msg = ((RegistBean) registBean).getMsg();
            if (toastMode != 1) {
                Toast.makeText(MyTeacherActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onError(String result) {
        dismissLoading();
        showLoadError();
    }

    /**
     * Picks the no-network or load-failed image and texts from NetworkUtil, then shows the retry
     * button and hides the phone number and the list.
     */
    public void showLoadError() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            classTeacher.setText("您的网络好像出现了点问题");
            zixun.setText("点击按钮再试一下吧!");
            imgKong.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgKong.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            classTeacher.setText("数据加载失败");
            zixun.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        phones.setVisibility(View.GONE);
        recy.setVisibility(View.GONE);

    }

    @OnClick({R.id.im_back, R.id.phones,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the spinner before reloading; handleTeacherResult or onError dismisses it.
            case R.id.retry:
                showLoading();
                loadTeachers();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.phones:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user confirming.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.DIAL");
                intent2.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent2);
                break;

        }
    }
}
