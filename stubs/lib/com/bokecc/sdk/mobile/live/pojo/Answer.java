// Stand-in for the CC live SDK's Answer: a Q&A answer read from a socket message whose "value"
// holds the answer (content, questionId, questionUserId, isPrivate).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class Answer {

    private final String questionId;
    private final String questionUserId;
    private final String content;
    private final boolean isPrivate;

    public Answer(JSONObject message) throws JSONException {
        JSONObject value = message.getJSONObject("value");
        content = value.getString("content");
        questionId = value.optString("questionId");
        questionUserId = value.optString("questionUserId");
        isPrivate = value.optInt("isPrivate") == 1;
    }
}
