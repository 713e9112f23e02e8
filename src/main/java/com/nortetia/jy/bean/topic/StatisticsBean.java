/*
 * Holds practice counters read from JSON by Gson: all questions, done questions and wrong answers.
 */
package com.nortetia.jy.bean.topic;

import com.google.gson.annotations.SerializedName;

/**
 * Practice counters: all questions, done questions and wrong answers.
 */
public class StatisticsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int all;
        /**
         * The JSON key is "do", a Java keyword.
         */
        @SerializedName("do")
        private int doX;
        /**
         * 0 when the key is missing.
         */
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
