/*
 * Keeps the Application context in a static field and a picture-in-picture flag on one lazily
 * built instance. init must run before getContext returns anything but null, and it starts the
 * live SDK that onTerminate later cleans up.
 */
package com.bokecc.dwlivedemo;

import android.app.Application;
import android.content.Context;

import com.bokecc.livemodule.LiveSDKHelper;

public class DWApplication {

    private static Application context;

    public boolean isInPictureInPictureMode() {
        return isInPictureInPictureMode;
    }

    public void setInPictureInPictureMode(boolean inPictureInPictureMode) {
        isInPictureInPictureMode = inPictureInPictureMode;
    }

    private boolean isInPictureInPictureMode = false;

    private DWApplication() {
    }

    public static Context getContext() {
        return context;
    }

    public static DWApplication getInstance() {
        return DWApplication.SingletonHolder.instance;
    }

    public void init(Application context) {
        DWApplication.context = context;
        // 初始化直播 SDK
        LiveSDKHelper.initSDK(context);
    }

    public void onTerminate() {
        // 直播 SDK 清理
        LiveSDKHelper.onTerminate();
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and Java
     * class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        public static DWApplication instance = new DWApplication();
    }
}
