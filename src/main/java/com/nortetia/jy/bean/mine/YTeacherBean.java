/*
 * Holds the helper teacher's card: name, avatar image, phone, QQ, WeChat and a note.
 */
package com.nortetia.jy.bean.mine;

/**
 * The student's study helper (teacher) contact card.
 */
public class YTeacherBean {
    private int code;
    /**
     * A single card object, not a list; null if the reply has no data.
     */
    private ListBean data;

    public int getCode() {
        return code;
    }

    public ListBean getData() {
        return data;
    }

    public static class ListBean {
        /**
         * Each string is null when its key is absent, so check before showing it.
         */
        private String name;
        private String avatar;
        private String phone;
        private String qq;
        private String wechat;
        private String note;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public String getNote() {
            return note;
        }
    }
}
