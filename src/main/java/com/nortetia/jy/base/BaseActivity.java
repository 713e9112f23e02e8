/*
 * Shared base for screens. onCreate sets the subclass layout, binds ButterKnife views, then calls
 * initVU before initDU, so data loading can use the bound views. It owns a loading dialog that is
 * built on first use, cannot be cancelled, and is dismissed in onDestroy along with the view
 * binding. Static helpers build the auth header from stored preferences and send the user to login
 * after clearing them. The empty onResponse and showLoadError hooks let subclasses receive
 * results.
 */
package com.nortetia.jy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs initVU and initDU.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Dialog loading;

    public abstract int getActivityLayoutId();

    protected abstract void initVU();

    protected abstract void initDU();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());
        // Binding must follow setContentView, because the views exist only after the layout is
        // set.
        unbinder = ButterKnife.bind(this);
        initVU();
        initDU();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen goes away so it is not left on a destroyed
        // activity.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * The Authorization header of the logged-in student.
     */
    public static Map<String, Object> returnToken(Context context) {
        Map<String, Object> headers = new HashMap<>();
        // Reads the stored token on every call, so a new login takes effect at once.
        headers.put("Authorization", PrefsManager.getInstance(context).getString("token"));
        return headers;
    }

    public void showLoading() {
        // Showing a dialog on a finishing activity can fail, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        // Built once and reused. setCancelable(false) stops the back key from closing it, so only
        // dismissLoading hides it.
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void netError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The session has expired: forget it and go back to the login screen.
     */
    public void startLogin(Activity activity, String msg) {
        // A null activity falls back to this screen.
        startLoginScreen(activity != null ? activity : this, msg);
    }

    static void startLoginScreen(Activity activity, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(activity, msg);
        }
        // Clears every stored preference, not only the token, before the login screen opens.
        PrefsManager.getInstance(activity).clear();
        Intent intent = new Intent(activity, YLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every screen in the task, so pressing back on
        // login cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A reply for screens that take it here; empty by default.
     */
    public void onResponse(Object response) {
    }

    /**
     * A failed request for screens that take it here; empty by default.
     */
    public void showLoadError(String msg) {
    }
}
