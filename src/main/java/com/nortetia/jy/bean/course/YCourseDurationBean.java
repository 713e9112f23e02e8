/*
 * Carries the student's study time figures: total seconds, today's seconds and the streak of
 * consecutive days.
 */
package com.nortetia.jy.bean.course;

/**
 * Study time summary. total and today are seconds; continue_duration is the run of consecutive
 * study days.
 */
public class YCourseDurationBean {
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
         * In seconds, so 5400 means 90 minutes. An int holds up to about 68 years of seconds.
         */
        private int total;
        private int today;
        private int continue_duration;

        public int getTotal() {
            return total;
        }

        public int getToday() {
            return today;
        }

        public int getContinue_duration() {
            return continue_duration;
        }
    }
}
