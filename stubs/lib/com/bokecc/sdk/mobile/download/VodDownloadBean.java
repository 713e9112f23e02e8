// Stand-in for the CC VOD SDK's VodDownloadBean: what a download task fetches (video id) and the
// file name it saves under.
package com.bokecc.sdk.mobile.download;

public class VodDownloadBean {

    private final String videoId;
    private final String fileName;
    VodDownloadBean(String videoId, String fileName) {
        this.videoId = videoId;
        this.fileName = fileName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFileName() {
        return fileName;
    }
}
