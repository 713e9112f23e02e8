// Stand-in for the CC live SDK's ApiModels; only the ApiError type that ResponseCallback names.
package com.bokecc.sdk.mobile.live.manager.common.requset;

public final class ApiModels {

    private ApiModels() {
    }

    /**
     * A failed API request.
     */
    public static class ApiError {
    }
}
