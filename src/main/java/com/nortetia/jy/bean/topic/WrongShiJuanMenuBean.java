/*
 * Lists wrong-book groups by paper type with their wrong counts. Each group can hold its loaded
 * children in data.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Wrong-book groups by paper type. data of a group is filled on the device once its children are
 * loaded.
 */
public class WrongShiJuanMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int type_id;
        private String type_name;
        private int count;
        /**
         * Null after parsing when the server sends no data. setData stores the given list itself,
         * so a null check tells whether the children were loaded.
         */
        private List<WrongMenuChildBean.Data> data;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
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
