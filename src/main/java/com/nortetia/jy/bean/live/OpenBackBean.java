/*
 * Models a three-level response: an int err beside a DataBean, whose list holds ListBean records,
 * each carrying its own list of RectBean entries. Every class only stores and returns values
 * through matching accessors, with no validation or computed fields. Callers reach a record
 * through getData().getList() and then call getRect() on an entry. Each object reference starts
 * null, so a response missing data or list leaves those getters returning null, and chained calls
 * throw NullPointerException unless each level is checked. None of the classes implements
 * Serializable.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

/**
 * Unlike LiveOpenBean and YLiveStreamBean, the status sits in a field named err and there is no
 * message field.
 */
public class OpenBackBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer OpenBackBean. It also hosts RectBean
     * and ListBean, making their full names OpenBackBean.DataBean.RectBean and
     * OpenBackBean.DataBean.ListBean.
     */
    public static class DataBean {

        /**
         * rules, total, count, collation and page are independent ints. Nothing here checks that
         * count matches the size of list or that page stays within total, so the list's own size,
         * not count, is what bounds iteration over it.
         */
        private int rules;
        private int total;
        private int count;
        private int collation;
        private int page;
        /**
         * The getter and setter pass this reference through without copying, so edits to the
         * returned list change this object's contents.
         */
        private List<ListBean> list;

        public int getRules() {
            return rules;
        }

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getCollation() {
            return collation;
        }

        public int getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared inside DataBean rather than ListBean, yet ListBean refers to it by simple name,
         * which resolves because both are members of DataBean.
         */
        public static class RectBean {

            /**
             * lecture_at is an int while total_at is a String, so a caller comparing or adding the
             * two has to convert total_at first.
             */
            private int lecture_at;
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }

            public void setLecture_at(int lecture_at) {
                this.lecture_at = lecture_at;
            }

            public void setTotal_at(String total_at) {
                this.total_at = total_at;
            }
        }

        /**
         * One record per list element; its twenty-five fields are independent and all default to 0
         * or null until set.
         */
        public static class ListBean {

            private int live_platform;
            private int years;
            /**
             * live_lat, live_at and live_eat are three separate ints with no relation enforced
             * between them, and live_duration is not computed from any of them.
             */
            private int live_lat;
            private int live_at;
            private String live_revideo_id;
            private String cla_url;
            private String live_assistanturl;
            /**
             * live_s_id and live_sid are two distinct fields with their own accessors. Setting one
             * leaves the other unchanged, so the right one must be chosen when reading or writing.
             */
            private int live_s_id;
            private int live_eat;
            private int live_sort;
            private int live_id;
            /**
             * is_coll, is_msg, live_public and live_public_back are ints, not booleans, so any
             * value is stored as given.
             */
            private int is_coll;
            private String live_desc;
            private int live_sid;
            private int live_states;
            private int live_type_id;
            private String live_clienturl;
            private String live_viewurl;
            private int live_public_back;
            private int live_pid;
            private int is_msg;
            private String live_instructor;
            private int live_public;
            private int live_duration;
            /**
             * Null until setRect runs. The setter stores the caller's list reference, so later
             * edits to that list show through getRect.
             */
            private List<RectBean> rect;

            public int getLive_platform() {
                return live_platform;
            }

            public int getYears() {
                return years;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_at() {
                return live_at;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public String getLive_assistanturl() {
                return live_assistanturl;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_sort() {
                return live_sort;
            }

            public int getLive_id() {
                return live_id;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public int getLive_sid() {
                return live_sid;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_type_id() {
                return live_type_id;
            }

            public String getLive_clienturl() {
                return live_clienturl;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public int getLive_public_back() {
                return live_public_back;
            }

            public int getLive_pid() {
                return live_pid;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_public() {
                return live_public;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public void setLive_at(int live_at) {
                this.live_at = live_at;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public void setLive_assistanturl(String live_assistanturl) {
                this.live_assistanturl = live_assistanturl;
            }

            public void setLive_s_id(int live_s_id) {
                this.live_s_id = live_s_id;
            }

            public void setLive_eat(int live_eat) {
                this.live_eat = live_eat;
            }

            public void setLive_sort(int live_sort) {
                this.live_sort = live_sort;
            }

            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public void setLive_sid(int live_sid) {
                this.live_sid = live_sid;
            }

            public void setLive_states(int live_states) {
                this.live_states = live_states;
            }

            public void setLive_type_id(int live_type_id) {
                this.live_type_id = live_type_id;
            }

            public void setLive_clienturl(String live_clienturl) {
                this.live_clienturl = live_clienturl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public void setLive_public_back(int live_public_back) {
                this.live_public_back = live_public_back;
            }

            public void setLive_pid(int live_pid) {
                this.live_pid = live_pid;
            }

            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public void setLive_instructor(String live_instructor) {
                this.live_instructor = live_instructor;
            }

            public void setLive_public(int live_public) {
                this.live_public = live_public;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }
        }
    }
}
