/*
 * Gson model of the handout reply: a code and a list of entries, each with a display name and a
 * file url. A missing data field leaves the list null.
 */
package com.nortetia.jy.bean;

import java.util.List;

/**
 * Handout (lecture notes) list of one subject.
 */
public class HandOutBean {
    private int code;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
