// Stand-in for the CC live demo module's LiveSDKHelper: starts and ends the live SDK for the app.
package com.bokecc.livemodule;

import android.app.Application;

import com.bokecc.sdk.mobile.live.DWLive;

public final class LiveSDKHelper {

    private LiveSDKHelper() {
    }

    /**
     * The stand-in SDK needs no set-up: DWLive is ready on first use.
     */
    public static void initSDK(Application app) {
    }

    /**
     * Leaves any room still entered.
     */
    public static void onTerminate() {
        DWLive.getInstance().logout();
    }
}
