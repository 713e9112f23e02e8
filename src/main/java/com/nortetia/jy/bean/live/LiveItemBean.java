/*
 * Holds one live-session record as thirteen mutable fields. Each field is read and written only
 * through a matching getter and setter, with no checks, copying or derived values. Nothing ties
 * the fields together, so an instance is filled field by field and read back unchanged. Until a
 * setter runs, int fields read 0 and String fields read null.
 */
package com.nortetia.jy.bean.live;

/**
 * Not Serializable, unlike LiveOpenBean and YLiveStreamBean in this package, so instances can't go
 * through Java serialization as they stand. YLiveListBean holds lists of this type.
 */
public class LiveItemBean {

    private String client_url;
    private int course_id;
    private String course_name;
    /**
     * is_live and is_mark are plain ints rather than booleans, so any value is accepted; nothing
     * here limits them to 0 or 1.
     */
    private int is_live;
    private int is_mark;
    /**
     * The end and start values are separate ints with no ordering enforced, so a record may hold
     * an end earlier than its start.
     */
    private int live_at_end;
    private int live_at_start;
    private int live_id;
    private String live_lecturer;
    private String live_name;
    private int subject_id;
    private String subject_name;
    private int years;
    public String getClient_url() {
        return client_url;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getIs_mark() {
        return is_mark;
    }

    public int getLive_at_end() {
        return live_at_end;
    }

    public int getLive_at_start() {
        return live_at_start;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getLive_lecturer() {
        return live_lecturer;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getYears() {
        return years;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setIs_mark(int is_mark) {
        this.is_mark = is_mark;
    }

    public void setLive_at_end(int live_at_end) {
        this.live_at_end = live_at_end;
    }

    public void setLive_at_start(int live_at_start) {
        this.live_at_start = live_at_start;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setLive_lecturer(String live_lecturer) {
        this.live_lecturer = live_lecturer;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
