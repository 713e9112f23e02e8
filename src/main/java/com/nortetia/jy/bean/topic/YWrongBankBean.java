/*
 * Holds a parsed wrong-book reply (err, plus a DataBean with o_total, th_total and a named list).
 * It also carries two fields the screen sets itself, title and type, so one class serves as a
 * group header. setData lets a group bean take the data of a parsed reply.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Older wrong-book reply. title and type are not from the server: the screen builds one bean per
 * group and sets them.
 */
public class YWrongBankBean {
    private int err;
    private DataBean data;
    /**
     * Not parsed: title stays null and type stays 0 until setTitle and setType are called.
     */
    private String title;
    private int type;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the whole DataBean; the bean keeps no copy of the old one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {
        private int o_total;
        private int th_total;
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        public static class SqListBean {
            private String name;
            private int total;

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
