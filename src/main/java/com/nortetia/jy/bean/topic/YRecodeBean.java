/*
 * Holds one parsed page of exercise records. total comes in the same reply as that page's
 * t_tnlog_list entries, and the entries are read-only.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Exercise records page.
 */
public class YRecodeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        /**
         * at is seconds since the epoch.
         */
        public static class TTnlogListBean {
            private int id;
            private int type_id;
            private int is_repair;
            private String sname;
            /**
             * Seconds, not milliseconds: multiply by 1000L before giving it to java.util.Date. An
             * int of seconds reaches its limit of 2147483647 in the year 2038.
             */
            private int at;

            public int getId() {
                return id;
            }

            public int getType_id() {
                return type_id;
            }

            public int getIs_repair() {
                return is_repair;
            }

            public String getSname() {
                return sname;
            }

            public int getAt() {
                return at;
            }
        }
    }
}
