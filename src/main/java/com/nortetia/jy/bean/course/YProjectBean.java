/*
 * Holds a project list response whose envelope uses err where the other course beans use code. Its
 * data block holds an int fist_topic and a list of projects. Each project carries an id, a name,
 * crm_pid, exam_at and a list of subjects with s_id, s_name and s_pid. The whole tree implements
 * Serializable so it can go through Java serialization as one object graph.
 */
package com.nortetia.jy.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields of these classes changes the
 * derived one and breaks reading copies serialized earlier.
 */
public class YProjectBean implements Serializable {

    /**
     * This is a primitive that reads 0 when absent. A response that reports status under the key
     * code instead leaves this field at 0 and the status unread.
     */
    private int err;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        /**
         * The field name is the key as written. Correcting its spelling would change the key it
         * maps to, and the value would then stay 0.
         */
        private int fist_topic;
        private List<TprojListBean> tproj_list;

        public int getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public void setFist_topic(int fist_topic) {
            this.fist_topic = fist_topic;
        }

        public void setTproj_list(List<TprojListBean> tproj_list) {
            this.tproj_list = tproj_list;
        }

        public static class TprojListBean implements Serializable {

            private int id;
            private String name;
            private int crm_pid;
            private int exam_at;
            private List<SubjectListBean> subject_list;

            public int getCrm_pid() {
                return crm_pid;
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

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setCrm_pid(int crm_pid) {
                this.crm_pid = crm_pid;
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

            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * This has the same three fields as SubjectListBean in YCourseProlistBean but is a
             * distinct type, so a list of one cannot be assigned to the other without copying each
             * element.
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
}
