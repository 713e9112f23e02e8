/*
 * Application subclass that stores itself as a static context at startup and initialises the
 * DWApplication module. Lifecycle callbacks track the foremost activity in a static field: it is
 * set on create and on resume. It is cleared on destroy only if it is still the stored one.
 */
package com.nortetia.jy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bokecc.dwlivedemo.DWApplication;
import com.nortetia.jy.util.ToastUtil;

/**
 * The application: keeps the application context and the activity on top, which presenters use to
 * reach the screen in front, and starts the live and download module.
 */
public class BaseApp extends Application {

    /**
     * Null before the first activity is created and after the stored one is destroyed, so readers
     * must check for null.
     */
    public static Activity activity;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        DWApplication.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                activity = a;
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Compared by identity, so a late destroy of an older screen does not clear a
                // newer one that has already resumed.
                if (activity == a) {
                    activity = null;
                }
            }
        });
    }

    /**
     * A request failed or its reply could not be read.
     */
    public static void netErrors() {
        // Skipped if onCreate has not yet stored the context.
        if (mContext != null) {
            ToastUtil.showToast(mContext, "网络异常，请稍后重试");
        }
    }
}
