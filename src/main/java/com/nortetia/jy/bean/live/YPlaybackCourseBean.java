/*
 * Holds the playback reply as a list of subject groups. Each group names a subject and lists its
 * courses with an id, a year, a name, a course count and teachers.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

/**
 * Playback courses grouped by subject (/live_stream/with_group). Groups are compared by identity.
 */
public class YPlaybackCourseBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subject_name;
        /**
         * Null when the reply omits the list key, so guard before iterating a group.
         */
        private List<CitemsBean> list;

        public String getSubject_name() {
            return subject_name;
        }

        public List<CitemsBean> getList() {
            return list;
        }

        /**
         * teacher holds the teacher names separated by commas.
         */
        public static class CitemsBean {
            private int course_id;
            /**
             * The year as a plain int; 0 when the key is missing.
             */
            private int year;
            private String course_name;
            /**
             * The count as sent by the server; 0 if the key is absent.
             */
            private int course_count;
            /**
             * Split it on ',' to get single names; for example, "A,B" gives two teachers. A null
             * or empty value needs a check before splitting.
             */
            private String teacher;

            public int getCourse_id() {
                return course_id;
            }

            public int getYear() {
                return year;
            }

            public String getCourse_name() {
                return course_name;
            }

            public int getCourse_count() {
                return course_count;
            }

            public String getTeacher() {
                return teacher;
            }
        }
    }
}
