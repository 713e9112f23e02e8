// Stand-in for the CC VOD demo's DownloadInfo: the record DataSet keeps of one video download,
// with the app's course fields. status: 100 waiting, 200 downloading, 300 paused, 400 finished.
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

public class DownloadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String videoId;
    private String title;
    private int status;
    /**
     * Bytes saved so far.
     */
    private long start;
    /**
     * Size of the whole file in bytes; 0 while unknown.
     */
    private long end;
    /**
     * When the record was made, in epoch milliseconds.
     */
    private long createTime;
    private String proTitle;
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String course;
    private String courseId;
    /**
     * Duration in seconds, as text.
     */
    private String videoTime;
    /**
     * Directory the file is saved in; the file is <title><format>.
     */
    private String downloadPath;
    private int definition;
    private int downloadMode;
    private String videoCover;
    private String format = "";
    /**
     * Watched share in percent, as text.
     */
    private String schedule;
    /**
     * Watched position in milliseconds.
     */
    private int currentTime;

    public DownloadInfo(String videoId, String title, int status, long start, long end, Date createTime,
                        String proTitle, String stuId, String proId, String subject, String subjectId,
                        String course, String courseId, String videoTime, String downloadPath) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime == null ? System.currentTimeMillis() : createTime.getTime();
        this.proTitle = proTitle;
        this.stuId = stuId;
        this.proId = proId;
        this.subject = subject;
        this.subjectId = subjectId;
        this.course = course;
        this.courseId = courseId;
        this.videoTime = videoTime;
        this.downloadPath = downloadPath;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getProTitle() {
        return proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getProId() {
        return proId;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getCourse() {
        return course;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }
}
