package com.nortetia.jy.util.context;

import android.content.Context;

/**
 * Both methods here have empty bodies, so binding a callback has no effect.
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
