/*
 * Live-room variant: requests the emoji list over DWLive with the stored room, user and token,
 * then hands a non-empty reply to startDownload. A counter bumped by reset marks older replies so
 * their success is ignored. A single instance is created lazily through a holder class.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmojiList;

public class LiveCustomEmojiManager extends BaseCustomEmojiManger {

    private String roomId, userId, token;

    /**
     * Copied into each request's callback; reset increments it, so a reply to a request made
     * before the reset no longer matches.
     */
    private volatile int requestGeneration;

    private LiveCustomEmojiManager() {
    }

    public static LiveCustomEmojiManager getInstance() {
        return LiveCustomEmojiManager.LiveInstanceHolder.INSTANCE;
    }

    /**
     * 直播功能实现
     */
    @Override
    protected void requestEmojiList() {
        // Captured before the call, e.g. 3; if reset runs before the reply the field becomes 4 and
        // onSuccess returns early.
        final int generation = requestGeneration;
        DWLive.getInstance().queryLiveCustomEmojiRequest(roomId, userId, token, new BaseCallback<CustomEmojiList>() {
            @Override
            public void onError(String error) {
                ELog.i(logTag, "直播自定义表情列表onFailure " + error);
                // Unlike onSuccess, this does not check the generation; going back to IDLE lets
                // the next isEmojiReady or fetchEmojis retry.
                status = CustomEmojiStatus.IDLE;
            }

            @Override
            public void onSuccess(CustomEmojiList result) {
                if (generation != requestGeneration) {
                    return;
                }
                // A null reply or two empty lists still counts as COMPLETE, so getters return
                // empty lists and no further fetch is triggered.
                if (result == null || (result.getCustomEmojiArrayList().isEmpty() &&
                        result.getSuperEmojiArrayList().isEmpty())) {
                    ELog.i(logTag, "直播自定义表情列表为空");
                    status = CustomEmojiStatus.COMPLETE;
                } else {
                    ELog.i(logTag, "直播自定义表情数量：" +
                            result.getCustomEmojiArrayList().size() + "/" +
                                    result.getSuperEmojiArrayList().size());
                    startDownload(result);
                }
            }
        });
    }

    /**
     * 设置请求参数
     */
    public void setRequestParams(String roomId, String userId, String token) {
        // Must be set before fetchEmojis, since requestEmojiList reads these fields when the
        // request is built.
        this.roomId = roomId;
        this.userId = userId;
        this.token = token;
    }

    /**
     * 检查是否启用自定义表情功能
     */
    @Override
    public boolean isEnabled() {
        DWLive dwLive = DWLive.getInstance();
        // Requires both template and digest info loaded, chat enabled in the template and the
        // digest's switch equal to 1.
        return dwLive != null && dwLive.getTemplateInfo() != null
                && dwLive.getLiveDigestInfo() != null
                && dwLive.getTemplateInfo().hasChat()
                && dwLive.getLiveDigestInfo().getCustomEmojiSwitch() == 1;
    }

    /**
     * 重置表情管理器状态
     */
    @Override
    public void reset() {
        // Incremented before the base reset, so any reply arriving during or after the reset is
        // already stale.
        requestGeneration++;
        super.reset();
    }

    private static class LiveInstanceHolder {
        private static final LiveCustomEmojiManager INSTANCE = new LiveCustomEmojiManager();
    }
}
