/*
 * Carries a response whose data is a list of project entries. Each entry has an id, a name, state
 * and time ints, and its own list of subjects keyed by s_id, s_name and s_pid. Every class in the
 * tree implements Serializable, so a whole response can go through Java serialization as one
 * object graph.
 */
package com.nortetia.jy.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field makes copies serialized before the change fail to deserialize.
 */
public class YCourseProlistBean implements Serializable {

    private int code;
    /**
     * This is stored apart from code, and nothing here combines the two, so callers decide which
     * value signals failure.
     */
    private int error_code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        private int et_state;
        private int exam_at;
        private int id;
        private String name;
        private int p_start;
        private List<SubjectListBean> subject_list;

        public int getEt_state() {
            return et_state;
        }

        public int getExam_at() {
            return exam_at;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getP_start() {
            return p_start;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setEt_state(int et_state) {
            this.et_state = et_state;
        }

        public void setExam_at(int exam_at) {
            this.exam_at = exam_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setP_start(int p_start) {
            this.p_start = p_start;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        /**
         * This class must stay Serializable. DataBean holds a list of these, and serializing a
         * DataBean throws NotSerializableException if any reachable element is not serializable.
         */
        public static class SubjectListBean implements Serializable {

            private int s_id;
            private String s_name;
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }
        }
    }
}
