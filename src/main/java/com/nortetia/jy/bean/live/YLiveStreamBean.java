/*
 * Wraps a response of an int code, a message and a list of ListBean records, each with fourteen
 * private fields exposed through plain getters and setters. The shape matches LiveOpenBean, except
 * that these entries lack helper_url and teacher_url and keep their fields private. The types are
 * unrelated, so converting between them means copying field by field. Both classes implement
 * Serializable.
 */
package com.nortetia.jy.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM computes one from the class layout, so changing the
 * fields breaks reading bytes written before the change.
 */
public class YLiveStreamBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData runs, and getData returns this reference itself. A caller iterating it
     * must handle null and will see its own edits reflected here.
     */
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, which the outer class needs for its list elements to
     * serialize.
     */
    public static class ListBean implements Serializable{

        private int id;
        private String video_id;
        private String video_name;
        /**
         * start_at, end_at and duration are separate ints with no check tying them together, so
         * duration may not equal end_at minus start_at.
         */
        private int start_at;
        private int end_at;
        private int pid;
        private String client_url;
        private int subject_id;
        private int course_id;
        private String course_name;
        private String subject_name;
        private String teacher_name;
        private int duration;
        private int is_live;

        public int getId() {
            return id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public int getStart_at() {
            return start_at;
        }

        public int getEnd_at() {
            return end_at;
        }

        public int getPid() {
            return pid;
        }

        public String getClient_url() {
            return client_url;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getDuration() {
            return duration;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setStart_at(int start_at) {
            this.start_at = start_at;
        }

        public void setEnd_at(int end_at) {
            this.end_at = end_at;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setClient_url(String client_url) {
            this.client_url = client_url;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }
    }
}
