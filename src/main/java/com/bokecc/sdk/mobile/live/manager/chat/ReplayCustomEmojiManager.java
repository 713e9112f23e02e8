/*
 * Replay variant: requests a single emoji list with CustomEmojiRequest using the stored room, user
 * and token, then downloads it through startDownloadList, so super emojis stay empty. At most one
 * request is kept; a new request or reset calls cancleRequest on the old one. A single instance is
 * created lazily through a holder class.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.request.replay.CustomEmojiRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import java.util.ArrayList;

public class ReplayCustomEmojiManager extends BaseCustomEmojiManger {

    private String roomId, userId, token;
    private CustomEmojiRequest emojiRequest;

    private ReplayCustomEmojiManager() {
    }

    public static ReplayCustomEmojiManager getInstance() {
        return ReplayCustomEmojiManager.ReplayInstanceHolder.INSTANCE;
    }

    /**
     * 回放功能实现
     */
    @Override
    protected void requestEmojiList() {
        // Cancels any earlier request so only the latest reply drives the status.
        if(emojiRequest != null) {
            emojiRequest.cancleRequest();
            emojiRequest = null;
        }
        emojiRequest = new CustomEmojiRequest(roomId, userId, token, new CCRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ELog.e(logTag, "回放自定义表情列表onFailure " + errorCode);
                // Back to IDLE so a later fetchEmojis or isEmojiReady can retry.
                status = CustomEmojiStatus.IDLE;
            }

            @Override
            public void onSuccess(Object result) {
                // The request's result is cast to a list of CustomEmoji entries.
                ArrayList<CustomEmoji> emojiList = (ArrayList<CustomEmoji>) result;
                // An empty or null list counts as COMPLETE, so lookups return "" and no further
                // fetch is triggered.
                if (emojiList == null || emojiList.isEmpty()) {
                    ELog.i(logTag, "回放自定义表情列表为空");
                    status = CustomEmojiStatus.COMPLETE;
                } else {
                    ELog.i(logTag, "回放自定义表情数量：" + emojiList.size());
                    startDownloadList(emojiList);
                }
            }
        });
    }

    /**
     * 设置请求参数
     */
    public void setRequestParams(String roomId, String userId, String token) {
        // Must be set before fetchEmojis, since requestEmojiList passes these values when it
        // builds the request.
        this.roomId = roomId;
        this.userId = userId;
        this.token = token;
    }

    /**
     * 检查是否启用自定义表情功能
     */
    @Override
    public boolean isEnabled() {
        DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
        // Only requires chat to be enabled in the replay template; there is no separate emoji
        // switch here.
        return (dwLiveReplay != null && dwLiveReplay.getTemplateInfo() != null
                && dwLiveReplay.getTemplateInfo().hasChat());
    }

    /**
     * 重置表情管理器状态
     */
    @Override
    public void reset() {
        // The pending request is cancelled before the base reset so its callback is less likely to
        // change the status after the manager returns to IDLE.
        if(emojiRequest != null) {
            emojiRequest.cancleRequest();
            emojiRequest = null;
        }
        super.reset();
    }

    private static class ReplayInstanceHolder {
        private static final ReplayCustomEmojiManager INSTANCE = new ReplayCustomEmojiManager();
    }
}
