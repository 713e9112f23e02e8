/*
 * Gson model of the version reply: a code plus an info block. The block holds the current and
 * highest version numbers, the highest version's name, two integer update flags, a change text and
 * a download url.
 */
package com.nortetia.jy.bean;

/**
 * App version reply; data is null when the server sends none.
 */
public class UpdateBean {
    private int code;
    private InfoBean data;

    public int getCode() {
        return code;
    }

    public InfoBean getData() {
        return data;
    }

    /**
     * The flags and version numbers are ints, so any the server omits read as 0. The version name,
     * content and url read as null.
     */
    public static class InfoBean {
        private int version;
        private int max_version;
        private String max_version_name;
        private int need_update;
        private int must_update;
        private String content;
        private String download_url;

        public int getVersion() {
            return version;
        }

        public int getMax_version() {
            return max_version;
        }

        public String getMax_version_name() {
            return max_version_name;
        }

        public int getNeed_update() {
            return need_update;
        }

        public int getMust_update() {
            return must_update;
        }

        public String getContent() {
            return content;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
