/*
 * Groups LiveTimeItemBean records under a time string and an int position. The fields are public,
 * so they can be set directly or through the setters with the same result.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

public class YLiveTimeListBean {

    public List<LiveTimeItemBean> list;
    public String time;
    public int position;

    public List<LiveTimeItemBean> getList() {
        return list;
    }

    public String getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<LiveTimeItemBean> list) {
        this.list = list;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
