// Stand-in for the CC VOD SDK's DownloadOperator: one download task of VodDownloadManager, with
// its status and progress. Status: 100 waiting, 200 downloading, 300 paused (also after a failed
// attempt, so it can be resumed), 400 finished.
package com.bokecc.sdk.mobile.download;

import android.content.Context;
import android.text.format.Formatter;

import okhttp3.Call;

public class DownloadOperator {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final VodDownloadBean bean;

    volatile int status = WAIT;
    volatile long downloadedSize;
    /**
     * Size of the whole file in bytes; 0 while unknown.
     */
    volatile long totalSize;
    /**
     * Bytes per second over the last measured second.
     */
    volatile long speed;
    volatile boolean deleted;
    /**
     * The saved file's extension (the video host serves MP4): the file is <file name><format>.
     */
    final String format = ".mp4";
    volatile Call call;

    DownloadOperator(VodDownloadBean bean) {
        this.bean = bean;
    }

    public VodDownloadBean getVodDownloadBean() {
        return bean;
    }

    public int getStatus() {
        return status;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getFormat() {
        return format;
    }

    /**
     * e.g. "1.2 MB/s"; "0 B/s" unless downloading.
     */
    public String getSpeed(Context context) {
        return Formatter.formatFileSize(context, status == DOWNLOAD ? speed : 0) + "/s";
    }

    /**
     * Downloaded of total, e.g. "12 MB/45 MB"; only the downloaded size while the total is
     * unknown.
     */
    public String getDownloadProgressText(Context context) {
        String done = Formatter.formatFileSize(context, downloadedSize);
        if (totalSize <= 0) {
            return done;
        }
        return done + "/" + Formatter.formatFileSize(context, totalSize);
    }

    /**
     * Percent done, 0 to 100.
     */
    public int getDownloadProgressBarValue() {
        if (status == FINISH) {
            return 100;
        }
        if (totalSize <= 0) {
            return 0;
        }
        return (int) Math.min(100, downloadedSize * 100 / totalSize);
    }
}
