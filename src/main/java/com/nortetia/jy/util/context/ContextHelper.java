package com.nortetia.jy.util.context;

import android.content.Context;

/**
 * bindCallback has an empty body here; a subclass (PushHelper.customActionHandler) decides where a
 * tapped push message goes.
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
}
