/*
 * Holds a parsed reply listing a chapter's question types, each a name paired with an s_type_re
 * number, together with the reply's code and msg. The entry has setters so that an entry made on
 * the device can be filled in the same way as a parsed one.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Question types of a chapter. The screen also builds a synthetic "all" entry (s_type_re -1) on the
 * device.
 */
public class YChapterBean {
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
        /**
         * Kept as the server sends it. Nothing here checks its range.
         */
        private int s_type_re;

        public String getName() {
            return name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
