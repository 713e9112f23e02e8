/*
 * Holds a paged history response: an envelope of code, message and data. The data block carries
 * total, page, count, collation and rules beside a list of entries. Each entry links a record to
 * its course, subject and project by id, and adds names, a URL, timing ints, a live marker and a
 * collected flag. Accessors only pass values through, and no field is computed from another.
 * YRecodeHistory reuses the entry class to group entries under a title.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

public class YCourseHistoryBean {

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
     * The paging numbers sit side by side with nothing relating them. No code here checks the list
     * length against count or total, so callers that page through results must do their own
     * arithmetic and bounds checks.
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
         * YRecodeHistory refers to this class by its full path
         * YCourseHistoryBean.DataBean.ListBean. Moving or renaming any of the three nested levels
         * breaks that class.
         */
        public static class ListBean {

            private int course_id;
            private String course_name;
            private int id;
            /**
             * Although named like a flag, this field is an int, so values other than 0 and 1 pass
             * through unchanged and callers must choose the value they test.
             */
            private int is_live;
            private int last_learn_at;
            private int project_id;
            private int record_lecture_at;
            private String record_name;
            private String record_url;
            private int total_time;
            private int years;
            private int subject_id;
            /**
             * This flag is read through isIs_coll(), the JavaBeans form for a boolean. The same
             * key in YCourseTabBean uses getIs_coll(), so code written against one accessor name
             * will not compile against the other.
             */
            private boolean is_coll;
            private String teach_name;
            private String subject_name;

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public int getId() {
                return id;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public int getProject_id() {
                return project_id;
            }

            public int getRecord_lecture_at() {
                return record_lecture_at;
            }

            public String getRecord_name() {
                return record_name;
            }

            public String getRecord_url() {
                return record_url;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getYears() {
                return years;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public boolean isIs_coll() {
                return is_coll;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_coll(boolean is_coll) {
                this.is_coll = is_coll;
            }

            public void setIs_live(int is_live) {
                this.is_live = is_live;
            }

            public void setLast_learn_at(int last_learn_at) {
                this.last_learn_at = last_learn_at;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setRecord_lecture_at(int record_lecture_at) {
                this.record_lecture_at = record_lecture_at;
            }

            public void setRecord_name(String record_name) {
                this.record_name = record_name;
            }

            public void setRecord_url(String record_url) {
                this.record_url = record_url;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setTotal_time(int total_time) {
                this.total_time = total_time;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public void setTeach_name(String teach_name) {
                this.teach_name = teach_name;
            }

            public String getTeach_name() {
                return teach_name;
            }
        }
    }
}
