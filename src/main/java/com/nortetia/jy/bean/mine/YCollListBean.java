/*
 * Holds a reply with an int code, a message and a list of DataBean entries. Each entry is a flat
 * set of eight ints and two strings, with a getter and setter pair for each. Nothing is computed:
 * values are stored and returned as given. Ints default to 0, and the strings and the list default
 * to null.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

public class YCollListBean {

    private int code;
    private String msg;
    /**
     * The list is kept by reference and may be null or empty. getData returns that same list, so
     * callers must handle both cases before iterating.
     */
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Flat entry with no nested lists. coll_name and coll_url are its only reference fields, so
     * they are the only ones that can be null.
     */
    public static class DataBean {
        private int coll_at;
        private int coll_cid;
        private int coll_id;
        private int coll_lecture_at;
        private String coll_name;
        private int coll_sid;
        private int coll_uid;
        private String coll_url;
        private int kc_id;
        /**
         * type is a raw int with no constants or range check in this class.
         */
        private int type;

        public int getColl_at() {
            return coll_at;
        }

        public void setColl_at(int coll_at) {
            this.coll_at = coll_at;
        }

        public int getColl_cid() {
            return coll_cid;
        }

        public void setColl_cid(int coll_cid) {
            this.coll_cid = coll_cid;
        }

        public int getColl_id() {
            return coll_id;
        }

        public void setColl_id(int coll_id) {
            this.coll_id = coll_id;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public void setColl_lecture_at(int coll_lecture_at) {
            this.coll_lecture_at = coll_lecture_at;
        }

        public String getColl_name() {
            return coll_name;
        }

        public void setColl_name(String coll_name) {
            this.coll_name = coll_name;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public void setColl_sid(int coll_sid) {
            this.coll_sid = coll_sid;
        }

        public int getColl_uid() {
            return coll_uid;
        }

        public void setColl_uid(int coll_uid) {
            this.coll_uid = coll_uid;
        }

        public String getColl_url() {
            return coll_url;
        }

        public void setColl_url(String coll_url) {
            this.coll_url = coll_url;
        }

        public int getKc_id() {
            return kc_id;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
