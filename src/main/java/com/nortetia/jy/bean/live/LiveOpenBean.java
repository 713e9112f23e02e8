/*
 * Wraps a response made of an int code, a message string and a list of ListBean entries, each
 * entry a flat record of sixteen fields. The outer class only stores and returns these three
 * values, and callers walk the list from getData(), which is null until setData runs. Both classes
 * implement Serializable, so a filled instance can go through Java serialization as long as the
 * list object itself is serializable.
 */
package com.nortetia.jy.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes bytes written before the change fail to deserialize.
 */
public class LiveOpenBean implements Serializable {

    private int code;
    private String msg;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference, not a copy, so edits a caller makes to the list are seen by
     * this object too.
     */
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
     * Static, so entries can be created without an outer LiveOpenBean; it must stay Serializable
     * for the outer object's list to serialize.
     */
    public static class ListBean implements Serializable{

        /**
         * These fields have package access, so other classes in this package can read or set them
         * directly, bypassing the accessors below.
         */
        int id;
        String video_id;
        String video_name;
        /**
         * start_at and end_at are ints with no check that end comes after start, and duration is
         * stored separately rather than computed from them, so the three can disagree.
         */
        int start_at;
        int end_at;
        int pid;
        String client_url;
        int subject_id;
        int course_id;
        String course_name;
        String subject_name;
        String teacher_name;
        int duration;
        int is_live;
        String helper_url;
        String teacher_url;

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

        public String getHelper_url() {
            return helper_url;
        }

        public String getTeacher_url() {
            return teacher_url;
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

        public void setHelper_url(String helper_url) {
            this.helper_url = helper_url;
        }

        public void setTeacher_url(String teacher_url) {
            this.teacher_url = teacher_url;
        }
    }
}
