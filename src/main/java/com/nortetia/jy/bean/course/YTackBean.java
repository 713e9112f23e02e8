/*
 * Pairs a time string with a list of track entries from YCourseTrackBean so callers can group
 * entries by time. The fields are public and also have plain accessors.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

public class YTackBean {
    public String time;
    public List<YCourseTrackBean.DataBean.ListBean> listBeans;

    public List<YCourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public String getTime() {
        return time;
    }

    public void setListBeans(List<YCourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
