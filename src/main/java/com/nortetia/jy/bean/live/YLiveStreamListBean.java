/*
 * Groups the streams of one date into a display section. Only time has a setter.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

/**
 * One date group of live streams, built on the device: time is the group title (for example
 * "2021年03月05日"), list the streams of that date.
 */
public class YLiveStreamListBean {
    private String time;
    /**
     * Has no setter, so it stays 0 after construction; only time can be set through this class.
     */
    private int position;
    private List<YLiveStreamBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }

    public List<YLiveStreamBean.ListBean> getList() {
        return list;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
