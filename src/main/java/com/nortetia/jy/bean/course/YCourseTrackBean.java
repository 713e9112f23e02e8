/*
 * Holds a learning-track response made of code, message and a data block with a count and a list
 * of entries. Each entry names a course, a record and a subject, and carries a total time, a
 * last-learn time, a year and an int live marker. Entries carry no ids, so nothing in this class
 * links them back to a course. YTackBean reuses the entry class to group entries under a time
 * string.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

public class YCourseTrackBean {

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

    public static class DataBean {

        /**
         * This count is stored separately from the list, and nothing keeps it equal to
         * list.size().
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * YTackBean refers to this class by the full path YCourseTrackBean.DataBean.ListBean, so
         * renaming or moving any of the three nested levels breaks that class.
         */
        public static class ListBean {

            private String course_name;
            private int is_live;
            private int last_learn_at;
            private String record_name;
            private String subject_name;
            private int total_time;
            private int years;

            public String getCourse_name() {
                return course_name;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public String getRecord_name() {
                return record_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getYears() {
                return years;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setIs_live(int is_live) {
                this.is_live = is_live;
            }

            public void setLast_learn_at(int last_learn_at) {
                this.last_learn_at = last_learn_at;
            }

            public void setRecord_name(String record_name) {
                this.record_name = record_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public void setTotal_time(int total_time) {
                this.total_time = total_time;
            }

            public void setYears(int years) {
                this.years = years;
            }
        }
    }
}
