/*
 * Holds the result callback and a retry counter, which start at null and 0 unless set, for
 * requests built on BaseRequest. Subclasses read both directly, so they must allow for a null
 * callback.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import android.content.Context;

import com.bokecc.common.http.BaseRequest;

public abstract class CallbackBaseRequest<T> extends BaseRequest {

    private static final String TAG = "CCNewBaseRequestV2";

    protected ResponseCallback<T> callback;
    protected int retryCount;

    public CallbackBaseRequest() {
    }

    public CallbackBaseRequest(Context context, ResponseCallback<T> callback) {
        super(context);
        this.callback = callback;
    }

    public CallbackBaseRequest(ResponseCallback<T> callback) {
        this.callback = callback;
    }

}
