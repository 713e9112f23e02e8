/*
 * Groups a list of LiveOpenBean.ListBean entries under a time string and an int position. The
 * fields are public, so callers may set them directly or through the setters with the same effect.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

public class LiveOpenListSortBean {

    public String time ;
    public int position ;
    public List<LiveOpenBean.ListBean> list ;

    public String getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }

    public List<LiveOpenBean.ListBean> getList() {
        return list;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<LiveOpenBean.ListBean> list) {
        this.list = list;
    }
}
