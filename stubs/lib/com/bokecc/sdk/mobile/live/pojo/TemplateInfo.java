// Stand-in for the CC live SDK's TemplateInfo: the room template; here only its Q&A switch.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {

    /**
     * qaView values: "0" hides Q&A, "1" shows it.
     */
    public static final String QA_VIEW_SHOWN = "1";

    private final String qaView;

    public TemplateInfo(String qaView) {
        this.qaView = qaView;
    }

    public String getQaView() {
        return qaView;
    }
}
