// Stand-in for the CC live SDK's Question: a Q&A question read from a socket message
// {"value":{"userId","userName","content"},"action":"question"}.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class Question {

    private final String userId;
    private final String userName;
    private final String content;

    public Question(JSONObject message) throws JSONException {
        JSONObject value = message.getJSONObject("value");
        content = value.getString("content");
        userId = value.optString("userId");
        userName = value.optString("userName");
    }
}
