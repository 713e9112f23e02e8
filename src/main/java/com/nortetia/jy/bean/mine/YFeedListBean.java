/*
 * Lists past feedback entries with their text, time, chosen tags and attached image URLs.
 */
package com.nortetia.jy.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback history.
 */
public class YFeedListBean {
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

    /**
     * type holds the chosen tags separated by commas; urls is an ArrayList because it is handed to
     * putStringArrayListExtra.
     */
    public static class DataBean {
        private String content;
        private int at;
        /**
         * Split it on ',' to recover the tags; for example, "a,b" yields two. Null when the key is
         * absent.
         */
        private String type;
        /**
         * Null when the entry has no images, so guard before handing it on.
         */
        private ArrayList<String> urls;

        public String getContent() {
            return content;
        }

        public int getAt() {
            return at;
        }

        public String getType() {
            return type;
        }

        public ArrayList<String> getUrls() {
            return urls;
        }
    }
}
