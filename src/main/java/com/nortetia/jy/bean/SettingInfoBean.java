/*
 * Gson model of the settings reply: a code and a list of entries. Each entry pairs an id and a
 * comment with a status and a string value. Missing fields stay 0 or null.
 */
package com.nortetia.jy.bean;

import java.util.List;

/**
 * Basic settings list (for example entry id 1, comment "客服电话", holds the service phone in value).
 */
public class SettingInfoBean {
    private int code;
    private List<Datas> data;

    public int getCode() {
        return code;
    }

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String comment;
        private int status;
        private String value;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
