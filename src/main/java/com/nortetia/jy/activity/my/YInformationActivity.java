/*
 * Shows the message center: a list of message categories fetched with the stored token, plus a
 * banner prompting the user to allow notifications. initDU starts the first load. handleData and
 * handleFailure are public entry points that turn a response or a failure into the list, an empty
 * state, or an error panel with a retry button. Tapping a category opens YInformationListActivity
 * with the category's name as the "type" extra. The banner is hidden on resume once notifications
 * are allowed, or when the user closes it.
 */
package com.nortetia.jy.activity.my;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.mine.YInformationAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YInformationBean;
import com.nortetia.jy.api2.InformationRequest;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * 消息提醒
 */
public class YInformationActivity extends BaseActivity {
    /**
     * Replaced with a new InformationRequest on every load.
     */
    private InformationRequest presenter;

    /**
     * Rebuilt from scratch by each successful non-empty response.
     */
    private YInformationAdapter adapter;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    RelativeLayout collectCourseFragment;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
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
     * 获取通注权限状态
     */
    public static boolean isNotificationEnabled(Context context) {
        // Returns whether the app may post notifications. On KITKAT and later it asks
        // NotificationManagerCompat. On older releases it calls AppOpsManager.checkOpNoThrow
        // through reflection with the OP_POST_NOTIFICATION code, the app uid and the package, and
        // answers true only for MODE_ALLOWED.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflection failure, such as a missing method or field, is logged and falls
                // through to false, so onResume leaves the banner as it is.
                e.printStackTrace();
            }
            return false;


        }


    }
    @OnClick({R.id.im_back, R.id.img_close, R.id.open,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                // Only the view is hidden; nothing is stored, so the choice is not remembered
                // anywhere.
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.open:
                openAppSettings();
                break;
            case R.id.retry:
                // Retry shows the loading indicator first; both handleData and handleFailure
                // dismiss it.
                showLoading();
                loadInformation();
                break;
        }
    }
    /**
     * 设置通注权限
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SDK_INT 9 and up opens the system app-details screen for this package through a package:
        // URI. Older releases instead target the settings class directly, with the package name as
        // an extra. FLAG_ACTIVITY_NEW_TASK is added in both cases.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        startActivity(intent);
    }
    @Override
    protected void initDU() {
        loadInformation();
    }

    @Override
    protected void initVU() {
        // Sets the title and the empty-state placeholder before any data arrives, so a blank list
        // already shows the empty image and a single line of text.
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_information_null_img);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after the settings page opened by
        // openAppSettings, so the banner disappears once the user has allowed notifications;
        // nothing here ever shows it again.
        if (isNotificationEnabled(this)) {
            reNoti.setVisibility(View.GONE);
        }
    }

    public void loadInformation(){
        presenter = new InformationRequest(this);
        // The stored token goes unchanged into the Authorization header.
        String token = PrefsManager.getInstance(this).getString("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        presenter.getInformation(header);
    }

    /**
     * Renders a response. Anything other than a YInformationBean is ignored, and a non-zero code
     * shows the server message as a toast. Code 0 shows the categories; for a null or empty list
     * it hides the list container so the empty state remains.
     */
    public void handleData(Object data) {
        dismissLoading();
        if (data instanceof YInformationBean) {
            YInformationBean informationBean = (YInformationBean) data;
            String msg = informationBean.getMsg();
            int code = informationBean.getCode();
            // Resets the placeholder from any earlier error state before deciding what to show.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_information_null_img));
            if (code == 0) {
               final List<YInformationBean.DataBean> list = informationBean.getData();
                if (list != null) {
                    if (list.size() > 0) {
                        // A new adapter and layout manager replace any earlier ones, so repeated
                        // loads show only the latest categories.
                        adapter = new YInformationAdapter(list,this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new YInformationAdapter.InformationItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The listener reads the list captured from this response, so
                                // position maps to the category that was shown.
                                String name = list.get(position).getName();
                                Intent intent = new Intent(YInformationActivity.this, YInformationListActivity.class);
                                intent.putExtra("type", name);
                                startActivity(intent);
                            }
                        });
                        collectCourseFragment.setVisibility(View.VISIBLE);
                    } else {
                        collectCourseFragment.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
                } else {
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    public void handleFailure(String data) {
        dismissLoading();
        showErrorView();
    }

    /**
     * Returns early while textOne is null, so the error panel is skipped rather than failing on
     * unbound views.
     */
    public void showErrorView() {
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        // The network check picks the message and image: no connection gives the network text and
        // image, otherwise the load-failure ones are used. Both cases then show the retry button
        // and hide the list.
        if (!NetworkUtil.isNetworkAvailable(YInformationActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_information;
    }
}
