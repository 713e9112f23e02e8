package com.bokecc.sdk.mobile.live.manager.common.requset;

import com.bokecc.sdk.mobile.live.manager.common.requset.ApiModels.ApiError;

/**
 * 请求回调
 */
public interface ResponseCallback<T> {

    /**
     * 请求成功回调
     *
     * @param result 泛型数据类
     */
    void onSuccess(T result);

    /**
     * 请求失败回调
     *
     * @param error Error 实体类
     */
    void onFailure(ApiError error);
}
