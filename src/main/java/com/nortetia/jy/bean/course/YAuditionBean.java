/*
 * Lists the subjects that offer trial videos, each with a numeric sid and a tab name.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

/**
 * Trial (audition) subjects of a project, one tab each.
 */
public class YAuditionBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numeric subject id; 0 when the key is absent.
         */
        private int sid;
        private String name;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
