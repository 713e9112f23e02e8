// Stand-in for the CC VOD demo's HuodeVideoInfo: a video of a course list, handed to the player
// and download screens (Parcelable) together with the app's own fields (course ids, watch
// progress, favourite flag, year).
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    /**
     * Duration in seconds, as text.
     */
    private String videoTime;
    private String videoCover;
    private String nickname;
    /**
     * Watched position in seconds.
     */
    private int strTime;
    /**
     * Watched share in percent, as text.
     */
    private String strTimes;
    private boolean is_coll;
    private String colId;
    private String sid;
    private String cid;
    private String year;
    private boolean selectedDownload;

    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.nickname = nickname;
    }

    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        nickname = in.readString();
        strTime = in.readInt();
        strTimes = in.readString();
        is_coll = in.readInt() != 0;
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        selectedDownload = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(nickname);
        dest.writeInt(strTime);
        dest.writeString(strTimes);
        dest.writeInt(is_coll ? 1 : 0);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
        dest.writeInt(selectedDownload ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStrTime() {
        return strTime;
    }

    public void setStrTime(int strTime) {
        this.strTime = strTime;
    }

    public String getStrTimes() {
        return strTimes;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public boolean isIs_coll() {
        return is_coll;
    }

    public void setIs_coll(boolean is_coll) {
        this.is_coll = is_coll;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isSelectedDownload() {
        return selectedDownload;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        this.selectedDownload = selectedDownload;
    }
}
