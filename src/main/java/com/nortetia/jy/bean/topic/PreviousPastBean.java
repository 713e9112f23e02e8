/*
 * Holds a page of past papers: the total paper count and the papers on this page, each with an id,
 * a type, a name and a total.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Past papers page; limit_count is the total number of papers (0 means none).
 */
public class PreviousPastBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compare it with list.size() to tell whether more papers remain beyond this page.
         */
        private int limit_count;
        /**
         * Null when the reply omits the list key, even if limit_count is above 0.
         */
        private List<TpListBean> list;

        public int getLimit_count() {
            return limit_count;
        }

        public List<TpListBean> getList() {
            return list;
        }

        public static class TpListBean {
            private int id;
            private int n_type;
            private String name;
            /**
             * The count as sent by the server; 0 if absent.
             */
            private int total;

            public int getId() {
                return id;
            }

            public int getN_type() {
                return n_type;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
