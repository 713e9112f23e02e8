/*
 * Lists the exam countdowns of a project, each with a type name and the days remaining.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Exam countdown entries of a project.
 */
public class ProjectCountDownBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_name;
        /**
         * Whole days as sent; 0 if the key is missing.
         */
        private int remain_day;

        public String getType_name() {
            return type_name;
        }

        public int getRemain_day() {
            return remain_day;
        }
    }
}
