/*
 * Holds a parsed reply of question counts per week. Unlike YChartBean, its entries have no
 * setters. Readers take the week number from date, from the sixth character on.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Questions done per week for the last one or two weeks; from its sixth character on, date holds
 * the week of the year.
 */
public class YChartWeekBean {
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
    }
}
