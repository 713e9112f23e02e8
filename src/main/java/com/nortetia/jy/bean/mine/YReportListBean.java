/*
 * Holds a reply with an int err, a message and one DataBean that carries paging numbers and a list
 * of DataChildBean records. DataChildBean is declared beside DataBean rather than inside it, and
 * DataBean's list is the field here that uses it. All values are stored and returned without
 * checks. Unset ints read as 0, and unset references read as null.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

public class YReportListBean {

    private DataBean data;
    /**
     * The status is named err here, as in LookContractBean, while the other beans in this package
     * use code.
     */
    private int err;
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

    public static class DataBean {

        /**
         * collation, count, page, rules and total are independent ints. No method relates them, so
         * for example page is never checked against total.
         */
        private int collation;
        private int count;
        private int page;
        private int rules;
        private int total;
        private List<DataChildBean> list;

        public int getCollation() {
            return collation;
        }

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getRules() {
            return rules;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, which is null if it was never set.
         */
        public List<DataChildBean> getList() {
            return list;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<DataChildBean> list) {
            this.list = list;
        }


    }

    /**
     * Record type for DataBean's list. As a static nested class of the outer bean, it is referred
     * to as YReportListBean.DataChildBean.
     */
    public static class DataChildBean {

        private int comp_at;
        private String comp_cont;
        private int comp_id;
        /**
         * comp_reply stays null when no reply string has been set.
         */
        private String comp_reply;
        private int comp_state;
        /**
         * comp_stid is the only long in this file. Assigning it to an int drops the high bits for
         * values above 2147483647.
         */
        private long comp_stid;
        private String comp_tit;

        public int getComp_at() {
            return comp_at;
        }

        public String getComp_cont() {
            return comp_cont;
        }

        public int getComp_id() {
            return comp_id;
        }

        public String getComp_reply() {
            return comp_reply;
        }

        public int getComp_state() {
            return comp_state;
        }

        public long getComp_stid() {
            return comp_stid;
        }

        public String getComp_tit() {
            return comp_tit;
        }

        public void setComp_at(int comp_at) {
            this.comp_at = comp_at;
        }

        public void setComp_cont(String comp_cont) {
            this.comp_cont = comp_cont;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public void setComp_reply(String comp_reply) {
            this.comp_reply = comp_reply;
        }

        public void setComp_state(int comp_state) {
            this.comp_state = comp_state;
        }

        public void setComp_stid(long comp_stid) {
            this.comp_stid = comp_stid;
        }

        public void setComp_tit(String comp_tit) {
            this.comp_tit = comp_tit;
        }
    }
}
