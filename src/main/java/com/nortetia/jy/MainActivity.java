/*
 * Every route through this screen ends in openAndFinish. initDU checks the saved token and, when
 * one exists, asks AccountPresenter for the student record. The presenter then calls back into
 * onStudentInfo, or into navigateByLoginState when the fetch fails. openAndFinish starts the next
 * screen, carries along any push payload this launch received, and finishes the splash, so this
 * screen never stays behind.
 */
package com.nortetia.jy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.presenter2.MainPresenter;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.util.PrefsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher. Shows a splash while it decides where to go: with no saved token to the login screen;
 * with one it loads the student record (stu_info) and lets LoginHelper store it and open the home
 * or interest screen. A session-expired reply goes to login (startLogin, via the presenter); when
 * the record cannot be fetched the saved state decides (navigateByLoginState).
 */
public class MainActivity extends BaseActivity {

    private AccountPresenter accountPresenter;
    private MainPresenter mainPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_main_splash;
    }

    @Override
    protected void initVU() {
    }

    @Override
    protected void initDU() {
        // MainPresenter is created and loaded before the token check, so it runs even on the route
        // that goes straight to login.
        mainPresenter = new MainPresenter(this);
        mainPresenter.load();
        String token = PrefsManager.getInstance(this).getString("token");
        if (TextUtils.isEmpty(token)) {
            // The return keeps accountPresenter null on this route, so no student-record callback
            // can follow.
            openAndFinish(YLoginActivity.class);
            return;
        }
        accountPresenter = new AccountPresenter(this);
        // headers first: loadStudentInfo puts its first map in the header slot
        Map<String, Object> body = new HashMap<>();
        accountPresenter.loadStudentInfo(returnToken(this), body);
    }

    /**
     * The student record. Code 0 logs the student in again with the fresh record; any other reply
     * routes by the saved state.
     */
    public void onStudentInfo(NewLoginBean bean) {
        // A callback can arrive after a route was already taken. isFinishing then keeps a second
        // screen from opening.
        if (isFinishing()) {
            return;
        }
        // Any failed part sends the choice to the saved token. Examples: a null bean, a nonzero
        // code, or code 0 with no data. A null bean passes a null message, which is only logged.
        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
            LoginHelper.handleLogin(this, bean.getData());
            // LoginHelper opens nothing for a record it has no screen for
            if (!isFinishing()) {
                // Reached only when LoginHelper left this screen running, so the home screen is
                // the fallback for such a record.
                openAndFinish(UHomeActivity.class);
            }
        } else {
            navigateByLoginState(bean == null ? null : bean.getMsg());
        }
    }

    /**
     * The record could not be had (no network, server error): a saved token goes to the home
     * screen, else to login.
     */
    public void navigateByLoginState(String msg) {
        Log.e("MainActivity", "navigateByLoginState: " + msg);
        if (isFinishing()) {
            return;
        }
        String token = PrefsManager.getInstance(this).getString("token");
        // Re-reads the token instead of trusting the start-up check, because LoginHelper or
        // another path may have changed it in between.
        openAndFinish(TextUtils.isEmpty(token) ? YLoginActivity.class : UHomeActivity.class);
    }

    private void openAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // The push payload is copied only when non-empty, so the next screen sees the extra only
        // when the launcher got one.
        String pushData = getIntent().getStringExtra("pushdata");
        if (!TextUtils.isEmpty(pushData)) {
            intent.putExtra("pushdata", pushData);
        }
        startActivity(intent);
        // Finishing here removes the splash from the back stack on every route.
        finish();
    }
}
