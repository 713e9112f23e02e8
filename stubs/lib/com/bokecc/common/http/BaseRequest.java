// Stand-in for the CC common-http BaseRequest: the base of CC's HTTP requests; here only the two
// constructors its subclasses call.
package com.bokecc.common.http;

import android.content.Context;

public abstract class BaseRequest {

    protected Context context;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }
}
