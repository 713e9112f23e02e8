/*
 * Lists wrong-book groups per subject with their wrong counts. Each group can keep its loaded
 * children in data.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Wrong-book groups by chapter (subject). data of a group is filled on the device once its children
 * are loaded.
 */
public class WrongZhangJieMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int subject_id;
        private String subject_name;
        private int count;
        /**
         * Null until setData stores a list, unless the reply sends the key. The stored list is the
         * caller's own object, so checking for null shows whether the children of this subject
         * were loaded.
         */
        private List<WrongMenuChildBean.Data> data;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getCount() {
            return count;
        }

        public List<WrongMenuChildBean.Data> getData() {
            return data;
        }

        public void setData(List<WrongMenuChildBean.Data> data) {
            this.data = data;
        }
    }
}
