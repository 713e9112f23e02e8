/*
 * Groups LiveItemBean records under a time string and an int position. The public fields and the
 * accessors reach the same storage, so either path may be used.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

public class YLiveListBean {
    public String time;
    public int position;
    public List<LiveItemBean> list;

    public String getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }

    public List<LiveItemBean> getList() {
        return list;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<LiveItemBean> list) {
        this.list = list;
    }
}
