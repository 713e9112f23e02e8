// Stand-in for the CC live SDK's CCRequestCallback: the answer of a CC network request.
package com.bokecc.sdk.mobile.live.common.network.base;

public interface CCRequestCallback {

    void onSuccess(Object result);

    void onFailure(int code, String message);
}
