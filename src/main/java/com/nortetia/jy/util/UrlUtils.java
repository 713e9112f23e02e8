/*
 * appendParam adds one query parameter to a url through Uri.Builder, which encodes the key and
 * value.
 */
package com.nortetia.jy.util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {

    /**
     * Adds key=value (encoded) to the url's query, keeping its existing query and fragment. A
     * blank url is returned as it is.
     */
    public static String appendParam(String url, String key, String value) {
        // Both null and "" come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A null value becomes an empty one ("key="). e.g. ("/p?a=1#f", "t", "a b") →
        // "/p?a=1&t=a%20b#f".
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(key, value == null ? "" : value)
                .build()
                .toString();
    }
}
