/*
 * getNetworkState reads the active network once and maps it to one of three constants;
 * isNetworkAvailable reduces that to connected or not.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks. getNetworkState answers with a kind: NETWORK_MOBILE (0), NETWORK_NONE (1) or
 * NETWORK_WIFI (2); callers treat 1 as offline and 0 or 2 as usable. isNetworkAvailable answers
 * the same question as a boolean.
 */
public class NetworkUtil {

    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_WIFI = 2;

    /**
     * A null context, or no ConnectivityManager, gives null, which getNetworkState reports as
     * NETWORK_NONE.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * NETWORK_NONE without a connected network; NETWORK_WIFI on Wi-Fi or ethernet; NETWORK_MOBILE
     * on any other connected network (mobile data and the like).
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        // Ethernet is grouped with Wi-Fi.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Every other connected type lands here, so not just cellular ones.
        return NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }
}
