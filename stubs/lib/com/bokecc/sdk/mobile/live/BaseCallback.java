// Stand-in for the CC live SDK's BaseCallback: the answer of an SDK request.
package com.bokecc.sdk.mobile.live;

public interface BaseCallback<T> {

    void onError(String message);

    void onSuccess(T result);
}
