/*
 * Holds a paged list of video items: an envelope of code, message and data, where data carries
 * total, page, count, collation and rules next to the item list. Each item ties a video id, title,
 * teacher and describe URL to a course and subject by id, and adds duration, watching_at, status
 * and a collected flag. Its paging block has the same fields as the one in YCourseHistoryBean, but
 * the two are separate classes, so changing one does not change the other.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

public class YCourseTabBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The paging values are kept as delivered. The list may hold fewer elements than count or
     * total, and nothing here detects that.
     */
    public static class DataBean {

        private int total;
        private int page;
        private int count;
        private int collation;
        private int rules;
        private List<ListBean> list;

        public int getCollation() {
            return collation;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getRules() {
            return rules;
        }

        public int getTotal() {
            return total;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Holds one video item. Only the five strings can be null; the ints read 0 and is_coll
         * reads false when unset.
         */
        public static class ListBean {

            private int course_id;
            private String describe_url;
            private int duration;
            private int id;
            private boolean is_coll;
            private int platform;
            private int status;
            private int subject_id;
            private String teacher;
            private String title;
            /**
             * Unlike id, course_id and subject_id, the video identifier is a String. It is kept as
             * text and never parsed here.
             */
            private String video_id;
            private int watching_at;
            private int years;

            public int getCourse_id() {
                return course_id;
            }

            public String getDescribe_url() {
                return describe_url;
            }

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            /**
             * This getter uses the get prefix for a boolean, whereas YCourseHistoryBean reads the
             * same key through isIs_coll(). Code shared between the two item types cannot call one
             * name for both.
             */
            public boolean getIs_coll() {
                return is_coll;
            }

            public int getPlatform() {
                return platform;
            }

            public int getStatus() {
                return status;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_id() {
                return video_id;
            }

            public int getWatching_at() {
                return watching_at;
            }

            public int getYears() {
                return years;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setDescribe_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_coll(boolean is_coll) {
                this.is_coll = is_coll;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setWatching_at(int watching_at) {
                this.watching_at = watching_at;
            }

            public void setYears(int years) {
                this.years = years;
            }
        }
    }
}
