/*
 * Holds a parsed reply listing a subject's practice papers by name and tq_id. The holders only
 * return what was parsed.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Practice papers of a subject. tq_id is kept as text; callers parse it with Integer.parseInt.
 */
public class YTopicBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TpListBean> list;

        public List<TpListBean> getList() {
            return list;
        }

        public static class TpListBean {
            private String name;
            /**
             * Text that is not a whole number makes Integer.parseInt throw NumberFormatException
             * in the caller. No default value is used.
             */
            private String tq_id;

            public String getName() {
                return name;
            }

            public String getTq_id() {
                return tq_id;
            }
        }
    }
}
