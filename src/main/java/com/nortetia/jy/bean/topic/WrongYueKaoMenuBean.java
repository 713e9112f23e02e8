/*
 * Lists the wrong-book groups of monthly exams with their wrong counts. Each group can keep its
 * loaded children in data.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Wrong-book groups of monthly exams. data of a group is filled on the device once its children are
 * loaded.
 */
public class WrongYueKaoMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private int count;
        /**
         * Null until setData is called, unless the reply already carries the key. setData keeps
         * the passed list object, so later changes to that list show here.
         */
        private List<WrongMenuChildBean.Data> data;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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
