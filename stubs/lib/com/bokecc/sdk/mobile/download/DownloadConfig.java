// Stand-in for the CC VOD SDK's DownloadConfig: one video to download. The stand-in fetches from
// the app's video host, so of its settings only the video id and the file name are used; the CC
// account (userId, apiKey), verification code, definition, cover, download mode and the three
// other options are not.
package com.bokecc.sdk.mobile.download;

public class DownloadConfig {

    final String videoId;
    final String fileName;

    public DownloadConfig(String userId, String apiKey, String videoId, String verificationCode, String fileName,
                          int option1, int definition, String cover, int downloadMode, String option2, boolean option3) {
        this.videoId = videoId;
        this.fileName = fileName;
    }
}
