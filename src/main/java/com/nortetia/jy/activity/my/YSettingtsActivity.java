/*
 * A settings screen that opens the about, agreement, privacy, feedback and account-cancellation
 * screens, opens the store listing for rating, and shows the version and cache size. Clearing the
 * cache and logging out both go through showConfirmDialog. When its confirming button is tapped,
 * it passes an action code to onConfirmAction: 1 clears the cache, and any other value (2 from the
 * logout row) wipes local data and returns to login. initDU fills the version and cache labels,
 * and initVU sets the title.
 */
package com.nortetia.jy.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.AboutActivity;
import com.nortetia.jy.activity.UserAgreementActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.util.CacheUtils;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.StorageUtil;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.VersionHelper;

import java.io.File;

public class YSettingtsActivity extends BaseActivity {
    @BindView(R.id.about_re)
    RelativeLayout aboutRe;
    @BindView(R.id.re_score)
    RelativeLayout Rescore;
    @BindView(R.id.account_cancellation)
    RelativeLayout account_cancellation;
    @BindView(R.id.cache_test)
    TextView cacheTest;
    @BindView(R.id.clear_cache_re)
    RelativeLayout clearCacheRe;
    @BindView(R.id.exit_login)
    TextView exitLogin;

    @BindView(R.id.feed_re)
    RelativeLayout feed_re;

    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.index)
    TextView index;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    @BindView(R.id.user_agreement_re)
    RelativeLayout user_agreement_re;

    @BindView(R.id.version)
    TextView version;
    private int pendingAction = -1;
    private boolean clickable = false;

    // whichAction 1 clears the cache, any other value logs the user out
    private void onConfirmAction(AlertDialog dialog, int whichAction, View view2) {
        // The dialog is dismissed before either action runs, including the logout path that
        // finishes this activity.
        dialog.dismiss();
        if (whichAction == 1) {
            CacheUtils.clearAllCache(this);
            ToastUtil.showToastCentered(this, "清除成功!");
            // The label is set directly rather than recomputed with getTotalCacheSize.
            this.cacheTest.setText("0k");
            return;
        }
        // Logout deletes the cache2 entry under the app's external files directory and clears all
        // preferences, then writes back only yinsi=1. That flag therefore survives logout while
        // the token and every other key are gone.
        File file = new File(getExternalFilesDir(""), "cache2");
        StorageUtil.deleteFile(file);
        PrefsManager.getInstance(this).clear();
        PrefsManager.getInstance(this).putInt("yinsi", 1);
        startActivity(new Intent(this, YLoginActivity.class));
        // Constants.Activity is a static activity reference. When it is set, that activity is
        // finished along with this one.
        if (Constants.Activity != null) {
            Constants.Activity.finish();
        }
        finish();
    }

    private static void dismissDialog(AlertDialog dialog, View view2) {
        dialog.dismiss();
    }

    public void openAppMarket() {
        // The market: URI is handled by whichever store app resolves it. If none does,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        goToMarket.addFlags(268435456);
        startActivity(goToMarket);
    }

    /**
     * The dialog is non-cancelable, so it closes only through one of its two buttons. By id,
     * negativeText goes on yes_btn, which only dismisses, and positiveText goes on no_btn, which
     * runs the action.
     */
    public void showConfirmDialog(String title, String negativeText, String positiveText, int whichAction, String content) {
        View mView = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        TextView no = (TextView) mView.findViewById(R.id.yes_btn);
        TextView yes = (TextView) mView.findViewById(R.id.no_btn);
        TextView titles = (TextView) mView.findViewById(R.id.title);
        TextView contents = (TextView) mView.findViewById(R.id.name);
        titles.setText(title);
        no.setText(negativeText);
        yes.setText(positiveText);
        contents.setText(content);
        no.setOnClickListener(view2 -> dismissDialog(dialog, view2));
        // The lambda captures whichAction, so each dialog carries its own action code.
        yes.setOnClickListener(view2 -> YSettingtsActivity.this.onConfirmAction(dialog, whichAction, view2));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(17170445);
    }

    @Override // com.nortetia.jy.base.BaseActivity
    public int getActivityLayoutId() {
        return R.layout.activity_u_settingts;
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initDU() {
        // The version label is the version name prefixed with "v".
        String versionName = VersionHelper.getInstance().getVersionName(this);
        this.version.setText("v" + versionName);
        String cacheSize = CacheUtils.getTotalCacheSize(this);
        // The cache size is computed once here; afterwards only the clear action changes the
        // label.
        this.cacheTest.setText(cacheSize);
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initVU() {
        this.toolbarTitle.setText("设置");
    }

    /**
     * Nine ids route here. Each one finishes the screen, opens a screen with goTo, opens the
     * store, or shows the confirm dialog with action code 1 (clear cache) or 2 (logout).
     */
    @OnClick({R.id.im_back, R.id.about_re, R.id.exit_login, R.id.clear_cache_re, R.id.re_score, R.id.account_cancellation, R.id.feed_re, R.id.user_agreement_re, R.id.user_privacy})
    public void onViewClicked(View view2) {
        switch (view2.getId()) {
            case R.id.about_re:
                goTo(AboutActivity.class);
                return;
            case R.id.account_cancellation:
                goTo(AccountCancellationActivity.class);
                return;
            case R.id.clear_cache_re:
                showConfirmDialog("确定要清除缓存吗?", "取消", "清除", 1, "清除缓存");
                return;
            case R.id.exit_login:
                // Code 2 takes onConfirmAction's branch for any value other than 1, which is the
                // logout path.
                showConfirmDialog("确定要退出吗?", "取消", "退出", 2, "退出登录");
                return;
            case R.id.feed_re:
                goTo(YFeedActivity.class);
                return;
            case R.id.im_back:
                finish();
                return;
            case R.id.re_score:
                openAppMarket();
                return;
            case R.id.user_agreement_re:
                goTo(UserAgreementActivity.class);
                return;
            case R.id.user_privacy:
                goTo(WebViewActivity.class);
                return;
            default:
                return;
        }
    }
}
