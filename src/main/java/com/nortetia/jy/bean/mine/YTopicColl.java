/*
 * Lists the subjects that hold collected questions, as pairs of subject id and name.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

/**
 * Subjects that have collected questions.
 */
public class YTopicColl {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numeric subject id; 0 if the key is absent.
         */
        private int subject_id;
        private String subject_name;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }
    }
}
