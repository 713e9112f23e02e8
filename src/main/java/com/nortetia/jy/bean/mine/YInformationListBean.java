/*
 * Holds one page of messages in a category. The reply wraps the list in data.list, and each entry
 * has an id, a version, a title, a time, a read flag and a jump target.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

/**
 * Messages of one category; jump_type 2 carries a url.
 */
public class YInformationListBean {
    private int code;
    private String msg;
    private PageBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageBean getData() {
        return data;
    }

    /**
     * A page wrapper whose list is null if the reply omits it.
     */
    public static class PageBean {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }

    public static class DataBean {
        private int msg_id;
        private int msg_version;
        private String title;
        private int at;
        /**
         * An int flag rather than a boolean; 0 when absent.
         */
        private int is_read;
        private int jump_type;
        /**
         * Only meaningful when jump_type is 2; for other types it may be null.
         */
        private String url;

        public int getMsg_id() {
            return msg_id;
        }

        public int getMsg_version() {
            return msg_version;
        }

        public String getTitle() {
            return title;
        }

        public int getAt() {
            return at;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
