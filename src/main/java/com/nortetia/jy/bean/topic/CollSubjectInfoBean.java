/*
 * Carries the server's answer before a collected paper opens: a status, a message and the paper
 * id.
 */
package com.nortetia.jy.bean.topic;

/**
 * Reply before opening a collected paper; data.tq_id > 0 is the paper to open.
 */
public class CollSubjectInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 0 when the key is missing, which fails the > 0 test, so no paper opens.
         */
        private int tq_id;

        public int getTq_id() {
            return tq_id;
        }
    }
}
