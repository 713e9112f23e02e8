// Stand-in for the CC live SDK's ELog logger: writes to the Android log.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public final class ELog {

    private ELog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
