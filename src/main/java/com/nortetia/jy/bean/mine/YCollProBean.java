/*
 * Holds a reply whose list of DataBean entries each carry an id, a name, a URL string, a year and
 * a list of CollClassListBean children. The child class repeats the parent's fields but types its
 * own coll_class_list as Object. A further level of nesting is therefore held untyped, and the
 * caller must inspect or cast it. Every accessor only stores or returns a field.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

public class YCollProBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String s_class_url;
        /**
         * year is a plain int with no range checked.
         */
        private int year;
        /**
         * Typed child list. It may be null when never set, and getColl_class_list returns it
         * without copying.
         */
        private List<CollClassListBean> coll_class_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getS_class_url() {
            return s_class_url;
        }

        public void setS_class_url(String s_class_url) {
            this.s_class_url = s_class_url;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public void setColl_class_list(List<CollClassListBean> coll_class_list) {
            this.coll_class_list = coll_class_list;
        }

        /**
         * Has the same field names as DataBean but is a separate class with no inheritance between
         * them, so code written for one cannot take the other.
         */
        public static class CollClassListBean {
            /**
             * Declared as Object, so whatever value is set is kept as it is. Reading it as a list
             * needs an instanceof check and a cast.
             */
            private Object coll_class_list;
            private int id;
            private String name;
            private String s_class_url;
            private int year;

            public Object getColl_class_list() {
                return coll_class_list;
            }

            public void setColl_class_list(Object coll_class_list) {
                this.coll_class_list = coll_class_list;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public void setS_class_url(String s_class_url) {
                this.s_class_url = s_class_url;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
