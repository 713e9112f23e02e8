/*
 * Lists message categories for the inbox, each with a name, a title and an unread flag.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

/**
 * Message categories with their unread flag (un_read 1 = unread).
 */
public class YInformationBean {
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
        private String name;
        private String title;
        /**
         * An int flag: compare it with 1. A value of 0, which is also what a missing key gives,
         * counts as read.
         */
        private int un_read;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getUn_read() {
            return un_read;
        }
    }
}
