/*
 * Wraps a push message's JSON payload and reads the notification title from it. A null payload is
 * replaced by an empty object, so getTitle never meets null and then returns "".
 */
package com.nortetia.jy.util.context;

import org.json.JSONObject;

/**
 * A push message held as its JSON payload: {"msg_id", "after_open", "body": {"title", "custom"}}.
 */
public class JsonPushMessage {

    private final JSONObject json;

    public JsonPushMessage(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * body.title, or "" when the payload has none.
     */
    public String getTitle() {
        JSONObject body = json.optJSONObject("body");
        return body == null ? "" : body.optString("title", "");
    }
}
