/*
 * Pairs a title string with a list of course history entries so callers can group records under a
 * heading. The fields are public and also reachable through plain accessors.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

public class YRecodeHistory {
    public String title;
    public List<YCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public List<YCourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setNewCourseHistoryBeans(List<YCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
