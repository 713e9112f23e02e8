// Stand-in for the CC live SDK's ChatLiveCardMessage: a live-announcement card sent in the chat.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatLiveCardMessage {

    private String coverUrl;
    private String title;
    private String description;
    private String typeDescription;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeDescription() {
        return typeDescription;
    }
}
