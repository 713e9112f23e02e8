// Stand-in for the CC live SDK's CCChatHistoryItemInfo: one chat-history message.
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.pojo.ChatLiveCardMessage;

public class CCChatHistoryItemInfo {

    private User user;
    private At at;
    /**
     * Send time in epoch milliseconds.
     */
    private long time;
    private String content;
    private ChatLiveCardMessage liveCard;

    public User getUser() {
        return user;
    }

    public At getAt() {
        return at;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public ChatLiveCardMessage getLiveCard() {
        return liveCard;
    }

    /**
     * The sender. role: 1 publisher, 2 teacher, 3 host, 4 student.
     */
    public static class User {
        private String name;
        private int role;
        private String avatar;

        public String getName() {
            return name;
        }

        public int getRole() {
            return role;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * The user the message is addressed to.
     */
    public static class At {
        private String name;

        public String getName() {
            return name;
        }
    }
}
