// Stand-in for the CC VOD demo's ConfigUtil: settings shared across the download screens.
package com.bokecc.vod;

import android.app.Activity;

public final class ConfigUtil {

    /**
     * Which page of the offline-course screen is showing: 1 downloaded, 2 downloading.
     */
    public static int DOWNLOADING;

    /**
     * The home screen, set when it is created.
     */
    public static Activity activity;

    private ConfigUtil() {
    }
}
