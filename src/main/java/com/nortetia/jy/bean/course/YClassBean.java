/*
 * Holds a parsed response envelope with a numeric code, a message and a data block. The data block
 * keeps a total count beside two lists: one of course entries, and one of richer per-record
 * entries that each carry their own subject list. Values move only through plain getters and
 * setters, and nothing is validated or derived, so a list handed to a setter is the same object
 * its getter returns. Only one field carries a Gson mapping annotation; under Gson's default
 * naming, every other key is read from the field name exactly as written.
 */
package com.nortetia.jy.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YClassBean {

    /**
     * This is a primitive, so an envelope without this key reads 0, and callers cannot tell a
     * missing code from a literal 0.
     */
    private int code;
    /**
     * This stays null when the input has no data object, so check getData() before reaching either
     * list.
     */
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
     * Groups the two result lists with a count. No code here ties total to the size of either
     * list; it is stored exactly as received.
     */
    public static class DataBean {
        private int total;
        private List<ListBean> list;
        /**
         * The element type is Data1Bean, which is nested directly in YClassBean rather than inside
         * DataBean. The simple name resolves through the enclosing class.
         */
        private List<Data1Bean> now_data;

        public List<ListBean> getList() {
            return list;
        }

        public List<Data1Bean> getNow_data() {
            return now_data;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNow_data(List<Data1Bean> now_data) {
            this.now_data = now_data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Holds one course entry whose fields are all flat ints or strings. When unset, an int
         * reads 0 and only the four strings can be null.
         */
        public static class ListBean {

            private int at;
            private int count;
            private String course_url;
            private String cover_url;
            private int id;
            private String name;
            private int pid;
            private int sort;
            private int status;
            private int subject_id;
            /**
             * This single field is exposed under two accessor pairs, getTNames/setTNames and
             * getTeach_name/setTeach_name. A write through either pair shows up in both getters.
             */
            private String teach_name;
            private int typ;
            private int year;

            public int getAt() {
                return at;
            }

            public int getCount() {
                return count;
            }

            public String getCourse_url() {
                return course_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPid() {
                return pid;
            }

            public int getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public String getTNames() {
                return teach_name;
            }

            public int getTyp() {
                return typ;
            }

            public int getYear() {
                return year;
            }

            public void setAt(int at) {
                this.at = at;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCourse_url(String course_url) {
                this.course_url = course_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            /**
             * Writes the same field as setTeach_name, so the later call wins. For example,
             * setTNames("A") followed by setTeach_name("B") makes both getTNames() and
             * getTeach_name() return "B".
             */
            public void setTNames(String teach_name) {
                this.teach_name = teach_name;
            }
            public String getTeach_name() {
                return teach_name;
            }

            public void setTeach_name(String teach_name) {
                this.teach_name = teach_name;
            }

            public void setTyp(int typ) {
                this.typ = typ;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }

    /**
     * Holds one per-record entry, referenced from DataBean.now_data although it is declared at the
     * outer class level. Every key carries the cord_ prefix except teach_name, is_coll and
     * subject_list.
     */
    public static class Data1Bean {

        private int cord_id;
        private int cord_cid;
        private int cord_sid;
        /**
         * Gson binds the key cord_name to this field explicitly, and the key equals the field
         * name. Renaming this Java field therefore keeps the JSON key, while renaming any
         * unannotated field here changes the key it reads.
         */
        @SerializedName("cord_name")
        private String cord_name;
        private int cord_typ;
        private String cord_url;
        private int cord_dur;
        private int cord_lec_count;
        private int cord_study_at;
        private int cord_lecture_at;
        private int cord_at;
        private int cord_total_at;
        private int cord_years;
        private int cord_uid;
        private int cord_cc_id;
        private int cord_sign;
        private int cord_s_id;
        private String teach_name;
        private boolean is_coll;
        /**
         * The element type is SNameBean, not the sibling SsNameBean. The two have different keys,
         * and Gson ignores keys with no matching field, so swapping the type would leave every
         * entry's fields at their defaults.
         */
        private List<SNameBean> subject_list;

        public int getCord_at() {
            return cord_at;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_cid() {
            return cord_cid;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public int getCord_id() {
            return cord_id;
        }

        public int getCord_lec_count() {
            return cord_lec_count;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public String getCord_name() {
            return cord_name;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public int getCord_sid() {
            return cord_sid;
        }

        public int getCord_sign() {
            return cord_sign;
        }

        public int getCord_study_at() {
            return cord_study_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public int getCord_uid() {
            return cord_uid;
        }

        public String getCord_url() {
            return cord_url;
        }

        public List<SNameBean> getSubject_list() {
            return subject_list;
        }

        public void setCord_at(int cord_at) {
            this.cord_at = cord_at;
        }

        public void setCord_cc_id(int cord_cc_id) {
            this.cord_cc_id = cord_cc_id;
        }

        public void setCord_cid(int cord_cid) {
            this.cord_cid = cord_cid;
        }

        public void setCord_dur(int cord_dur) {
            this.cord_dur = cord_dur;
        }

        public void setCord_id(int cord_id) {
            this.cord_id = cord_id;
        }

        public void setCord_lec_count(int cord_lec_count) {
            this.cord_lec_count = cord_lec_count;
        }

        public void setCord_lecture_at(int cord_lecture_at) {
            this.cord_lecture_at = cord_lecture_at;
        }

        public void setCord_name(String cord_name) {
            this.cord_name = cord_name;
        }

        public void setCord_s_id(int cord_s_id) {
            this.cord_s_id = cord_s_id;
        }

        public void setCord_sid(int cord_sid) {
            this.cord_sid = cord_sid;
        }

        public void setCord_sign(int cord_sign) {
            this.cord_sign = cord_sign;
        }

        public void setCord_study_at(int cord_study_at) {
            this.cord_study_at = cord_study_at;
        }

        public void setCord_total_at(int cord_total_at) {
            this.cord_total_at = cord_total_at;
        }

        public void setCord_typ(int cord_typ) {
            this.cord_typ = cord_typ;
        }

        public void setCord_uid(int cord_uid) {
            this.cord_uid = cord_uid;
        }

        public void setCord_url(String cord_url) {
            this.cord_url = cord_url;
        }

        public void setSubject_list(List<SNameBean> subject_list) {
            this.subject_list = subject_list;
        }

        /**
         * Holds an id and name pair keyed s_id and s_name. It has the same shape as the subject
         * entries in YCourseProlistBean and YProjectBean, but lacks s_pid and does not implement
         * Serializable.
         */
        public static class SsNameBean {
            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }

        /**
         * Holds one subject entry from subject_list, pairing the subject id and name with a
         * describe_url string.
         */
        public static class SNameBean {
            private String describe_url;
            private int subject_id;
            private String subject_name;

            public String getDescribe_url() {
                return describe_url;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setDescribe_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }
        }
    }
}
