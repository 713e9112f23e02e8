/*
 * Holds a parsed reply of question counts per period, where each entry pairs a date text with a
 * count. The entry has setters so that entries made on the device can be filled in like parsed
 * ones.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Questions done per day (or week, month). The record screen also builds entries itself for empty
 * days.
 */
public class YChartBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private int count;

        public String getDate() {
            return date;
        }

        public int getCount() {
            return count;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
