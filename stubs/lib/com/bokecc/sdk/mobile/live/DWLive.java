// Stand-in for the CC live SDK's DWLive (com.bokecc.sdk.mobile.live), which no registry serves:
// the room login answers from the login info it is given and keeps the room it entered.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryInfo;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryItemInfo;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.util.ArrayList;
import java.util.UUID;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * State of the room entered by the last successful login; all null before it and after logout.
     */
    private TemplateInfo templateInfo;
    private Viewer viewer;
    private RoomInfo roomInfo;

    /**
     * The stand-in room has no emoji server, so the lists stay empty and there is nothing left to
     * download.
     */
    private final ArrayList<CustomEmoji> customEmojis = new ArrayList<>();
    private final ArrayList<CustomEmoji> superEmojis = new ArrayList<>();

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the login info and enters the room it names. A missing room or user id is reported
     * through onException; otherwise onLogin gets the room, viewer and template built from the
     * info. The listener is always called on the main thread.
     */
    public void startLogin(final LoginInfo info, final DWLiveLoginListener listener) {
        if (listener == null) {
            return;
        }
        final DWLiveException error;
        if (info == null || TextUtils.isEmpty(info.getRoomId())) {
            error = new DWLiveException("直播间ID为空");
        } else if (TextUtils.isEmpty(info.getUserId())) {
            error = new DWLiveException("用户ID为空");
        } else {
            error = null;
        }
        if (error != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(error);
                }
            });
            return;
        }
        final TemplateInfo template = new TemplateInfo(TemplateInfo.QA_VIEW_SHOWN);
        // The viewer id is issued per login, as a live room gives every entering viewer its own.
        final Viewer newViewer = new Viewer(UUID.randomUUID().toString(), info.getViewerName(), info.getViewerToken());
        final RoomInfo room = new RoomInfo(info.getRoomId());
        final PublishInfo publishInfo = new PublishInfo();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (DWLive.this) {
                    templateInfo = template;
                    viewer = newViewer;
                    roomInfo = room;
                }
                listener.onLogin(template, newViewer, room, publishInfo);
            }
        });
    }

    /**
     * Leaves the room entered by the last login.
     */
    public synchronized void logout() {
        templateInfo = null;
        viewer = null;
        roomInfo = null;
    }

    public synchronized RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public synchronized Viewer getViewer() {
        return viewer;
    }

    public boolean isCustomEmojiDownloadComplete() {
        return true;
    }

    public ArrayList<CustomEmoji> getCustomEmojis() {
        return customEmojis;
    }

    public ArrayList<CustomEmoji> getsuperEmojis() {
        return superEmojis;
    }

    /**
     * The template built at login has no custom-emoji switch, so custom emojis are off.
     */
    public boolean isOpenCustomEmoji() {
        return false;
    }

    /**
     * Answers a page of the current room's chat history. The stand-in room has no chat server, so
     * once logged in every page is empty and has no next page; before a login the request fails.
     * The callback is called on the main thread.
     */
    public void queryChatHistoryRequest(String keyword, int range, String searchAfter, int pageSize,
                                        final BaseCallback<CCChatHistoryInfo> callback) {
        if (callback == null) {
            return;
        }
        final boolean loggedIn = getRoomInfo() != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callback.onSuccess(new CCChatHistoryInfo(new ArrayList<CCChatHistoryItemInfo>(), false, ""));
                } else {
                    callback.onError("未登录直播间");
                }
            }
        });
    }
}
