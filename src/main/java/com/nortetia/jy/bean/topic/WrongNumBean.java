/*
 * Carries the total and today's wrong-answer counters as text.
 */
package com.nortetia.jy.bean.topic;

/**
 * Wrong answer counters. total and day are text because they go straight into TextView.setText.
 */
public class WrongNumBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Strings, so setText shows them as text. An int passed there would be taken as a resource
         * id instead.
         */
        private String total;
        private String day;

        public String getTotal() {
            return total;
        }

        public String getDay() {
            return day;
        }
    }
}
