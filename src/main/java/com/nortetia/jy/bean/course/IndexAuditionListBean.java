/*
 * Holds the server's list of trial videos for one subject; each entry has an id, a title, a
 * teacher, a cover image URL and a video id.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

/**
 * Trial videos of one subject.
 */
public class IndexAuditionListBean {
    private int code;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String teacher;
        /**
         * Kept as a String, unlike the numeric id.
         */
        private String video_id;
        private String img_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
