package com.nortetia.jy.util.context;

import android.content.Context;

/**
 * Handles a tapped push message: send hands it to bindCallback, which is empty here, so a subclass
 * (PushHelper.customActionHandler) decides where it goes.
 */
public class ContextHelper {
    /**
     * 不执行任何操作
     *
     * @param ctx
     * @param receivePushMessage
     */
    public void bindCallback(Context ctx, JsonPushMessage receivePushMessage) {
    }

    public void send(Context ctx, JsonPushMessage message) {
        bindCallback(ctx, message);
    }
}
