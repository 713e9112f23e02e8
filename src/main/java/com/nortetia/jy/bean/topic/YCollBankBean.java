/*
 * Holds a parsed reply of collected questions. Each DataBean groups one list of SqListBean under
 * one type_id, with the numbers listed on the class. The classes only read back the parsed values,
 * and nothing checks them.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Collected questions grouped by type_id (1 past papers, 2 chapter practice, 3 mock papers, 6
 * monthly exam, 7 frequent errors, 8 frequent exam points).
 */
public class YCollBankBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One of the type_id values listed on the class; a number outside that list is kept as it
         * is.
         */
        private int type_id;
        private List<SqListBean> list;

        public int getType_id() {
            return type_id;
        }

        public List<SqListBean> getList() {
            return list;
        }

        /**
         * One collected entry; nid, name and total are returned exactly as parsed.
         */
        public static class SqListBean {
            private int nid;
            private String name;
            private int total;

            public int getNid() {
                return nid;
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
