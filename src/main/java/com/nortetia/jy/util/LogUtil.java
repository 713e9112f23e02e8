/*
 * Logs at debug level under the tag "jy"; String.valueOf makes a null message print as "null".
 */
package com.nortetia.jy.util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "jy";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
