/*
 * Tells whether a JSON API response signals an expired session and pulls out its error message.
 * Both methods trim the text and parse it with fastjson before reading fields.
 */
package com.nortetia.jy.util;

import com.alibaba.fastjson.JSONObject;

public class ApiResponseUtil {

    /**
     * Reports expiry when any one of error_code, code or err is present and equals -5. Keys that
     * are absent are skipped.
     */
    public static boolean isSessionExpired(String jsonResponse) {
        jsonResponse = jsonResponse.trim();
        JSONObject jsonObject = JSONObject.parseObject(jsonResponse);
        if (jsonObject.containsKey("error_code")) {
            int code = jsonObject.getIntValue("error_code");
            if (code == -5) {
                return true;
            }
        }
        if (jsonObject.containsKey("code")) {
            int code = jsonObject.getIntValue("code");
            if (code == -5) {
                return true;
            }
        }
        if (jsonObject.containsKey("err")) {
            int code = jsonObject.getIntValue("err");
            if (code == -5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the msg field, or null when the response has no msg key.
     */
    public static String getErrorMessage(String jsonResponse) {
        jsonResponse = jsonResponse.trim();
        JSONObject jsonObject = JSONObject.parseObject(jsonResponse);
        return jsonObject.getString("msg");
    }

}
