/*
 * Lets the signed-in user delete their account: tapping the cancel entry opens a confirmation
 * dialog that cannot be dismissed, and only its confirming button sends the cancellation request
 * with the token from returnToken. The reply comes back through onCancelResult. On code 0 it wipes
 * the cache2 folder and the preferences, restores the yinsi flag, opens the login screen, and
 * finishes both this screen and whatever activity Constants.Activity holds. Any other code only
 * shows a failure toast and leaves the user here.
 */
package com.nortetia.jy.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.AccountInfoRequest;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.StorageUtil;

import java.io.File;

public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    TextView account_cancel;

    private boolean cancelInProgress = false;
    private int pendingFlag = -1;

    /**
     * Runs from the dialog's no_btn. The dialog is dismissed before the request is built, so it is
     * closed whatever the request then does.
     */
    private void onConfirmCancel(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        AccountInfoRequest accountInfoRequest = new AccountInfoRequest(this);
        accountInfoRequest.cancelAccount(returnToken(this));
    }

    /**
     * Static because it needs nothing from the activity; closing the dialog is all the yes_btn
     * does.
     */
    private static void onDismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Any reply that is not a GlobalBean is ignored, so the user then sees neither toast.
     */
    public void onCancelResult(Object object) {
        if (object instanceof GlobalBean) {
            int code = ((GlobalBean) object).getCode();
            if (code == 0) {
                Toast.makeText(AccountCancellationActivity.this, "账号注销成功", Toast.LENGTH_SHORT).show();
                StorageUtil.deleteFile(new File(getExternalFilesDir(""), "cache2"));
                PrefsManager.getInstance(this).clear();
                // Written after clear() so that this one key survives the wipe of every other
                // preference.
                PrefsManager.getInstance(this).putInt("yinsi", 1);
                Intent intent = new Intent(AccountCancellationActivity.this, YLoginActivity.class);
                startActivity(intent);
                // Constants.Activity may be null; when it is set, that activity is finished too,
                // so it does not stay open behind the login screen.
                if (Constants.Activity != null) {
                    Constants.Activity.finish();
                }
                this.finish();
            } else {
                Toast.makeText(AccountCancellationActivity.this, "账号注销失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills the web_diaglog layout: title and str go to the title and name views, yes labels
     * yes_btn and no labels no_btn. yes_btn only dismisses and no_btn confirms, so the call from
     * onViewClicked puts 取消 on the dismissing button and 确定 on the confirming one.
     */
    public void showConfirmDialog(String title, String yes, String no, int i, String str) {
        // 初始化控件（使用自定义布局）
        View dialogView = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);

        // 创建Builder并设置布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false); // 保持不可取消行为

        // 创建Dialog实例
        AlertDialog alertDialog = builder.create();

        TextView unpublish = dialogView.findViewById(R.id.yes_btn);
        TextView publish = dialogView.findViewById(R.id.no_btn);
        TextView titles = dialogView.findViewById(R.id.title);
        TextView names = dialogView.findViewById(R.id.name);
        titles.setText(title);
        unpublish.setText(yes);
        publish.setText(no);
        names.setText(str);

        // 设置点击事件
        unpublish.setOnClickListener(v -> onDismissDialog(alertDialog, v));
        publish.setOnClickListener(v -> onConfirmCancel(alertDialog, v));

        // 显示并应用样式
        alertDialog.show();
        // getWindow() is used after show(), and the transparent background replaces the theme's
        // dialog window so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initDU() {
        toolbarTitle.setText("账号注销");
    }

    @Override
    protected void initVU() {
        // Dark status-bar text plus fitsSystemWindows(true) pads the content so it does not sit
        // under the system bars.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dataSelect)
                .fullScreen(false)
                .init();
    }

    @OnClick({R.id.account_cancel, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_cancel:
                showConfirmDialog("确定要注销账号吗?", "取消", "确定", 1, "注销账号");
                break;
            case R.id.im_back:
                finish();
                break;
        }

    }
}
