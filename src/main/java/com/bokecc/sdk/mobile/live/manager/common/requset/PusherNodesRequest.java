/*
 * Posts room, session and user details plus fixed client fields to a node service, and returns the
 * socket node list. The constructor sends the request at once. A failure is resent until two
 * retries are used, three attempts in all, and then the last error goes to the callback.
 * callCounter is 1 while an attempt is pending and 0 after success, final failure or cancel.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.manager.common.base.TypeReference;
import com.bokecc.sdk.mobile.live.manager.common.requset.ApiModels.ApiError;
import com.bokecc.sdk.mobile.live.manager.common.requset.ApiModels.PusherNodesResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * 推流请求节点服务器
 */
public class PusherNodesRequest extends ApiRequest<PusherNodesResult> implements RequestListener {
    private String businessLine;
    private String sessionId;
    private String accountId;
    private String roomId;
    private String userId;
    private String username;
    private int role;
    private int isSeminar;

    /**
     * Holds only 1 or 0, and isRunning reads it.
     */
    private AtomicInteger callCounter = new AtomicInteger();
    // Socket 协议版本，固定传1
    private int socketVersion = 1;
    // 获取权限
    private String authority = "WRITE";
    // 业务类型
    private String module = "LIVE";
    // 客户端类型
    private String clientType = "ANDROID_BASE";
    // 客户端版本
    private String clientVersion = "1.3.0";

    public boolean isRunning() {
        return callCounter.get() == 1;
    }

    public PusherNodesRequest(String businessLine, String sessionId, String accountId, String roomId, String userId, String username, int role, int isSeminar, ResponseCallback<PusherNodesResult> callback) {
        super(callback);
        this.businessLine = businessLine;
        this.sessionId = sessionId;
        this.accountId = accountId;
        this.roomId = roomId;
        this.userId = userId;
        this.username = username;
        this.role = role;
        this.isSeminar = isSeminar;

        // Set before sending, so isRunning is already true while the first reply is pending.
        callCounter.set(1);
        execute();
    }

    @Override
    public void onFailure(ApiError error) {
        // retryCount starts at 0. Failures seen at 0 and 1 resend the request, and the failure at
        // 2 goes to the callback.
        if (retryCount < 2) {
            ++retryCount;
            callCounter.set(1);
            execute();
        } else {
            callCounter.set(0);
            // With no callback, the final error is dropped after callCounter is cleared.
            if (callback != null) {
                callback.onFailure(error);
            }
        }
    }

    @Override
    public void deliverSuccess(PusherNodesResult result) {
        callCounter.set(0);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public Type getResultType() {
        // The anonymous subclass keeps the generic argument, so Gson gets the full
        // PusherNodesResult type.
        return new TypeReference<PusherNodesResult>() {
        }.type;
    }

    @Override
    public void resetState() {
        callCounter.set(0);
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    /**
     * 通过房间相关信息获取 Socket 节点信息
     */
    @Override
    public String getUrl() {
        return "https://api-interactive-token.example/v2/pusher/nodes";
    }

    @Override
    public HashMap<String, Object> getHeaders() {
        // Null is replaced by an empty map in ApiRequest, so no extra headers or query parameters
        // are sent.
        return null;
    }

    @Override
    public HashMap<String, Object> getQueryParams() {
        return null;
    }

    @Override
    public HashMap<String, Object> getBodyParams() {
        // A new map is built on each execute, so every retry sends the current field values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessLine", businessLine);
        params.put("sessionId", sessionId);
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("username", username);
        params.put("role", role);
        params.put("isSeminar", isSeminar);
        params.put("socketVer", socketVersion);
        params.put("module", module);
        params.put("authority", authority);
        params.put("clientType", clientType);
        params.put("clientVersion", clientVersion);

        // services 只传 "all"
        JSONArray servicesArr = new JSONArray();
        servicesArr.put("all");
        params.put("services", servicesArr);

        return params;
    }
}
