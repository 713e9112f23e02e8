/*
 * Gson model of the contract list reply: a code and msg envelope around data. Its list holds one
 * entry per contract, with signer details, the signing URL, flow and file ids, class name, bill
 * number and a numeric sign_state. There are getters only. A missing field stays null or 0, so a
 * missing sign_state reads 0, which matches none of the listed states.
 */
package com.nortetia.jy.bean;

import java.util.List;

/**
 * Contract list reply. sign_state: 1 to sign, 2 signed, 3 cancelling, 4 cancelled, 5 signing, 7
 * refused.
 */
public class ContractBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list, so callers must check before iterating.
         */
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }
    }

    public static class DataList {
        private String user_name;
        private String user_phone;
        private String sign_url;
        private String flow_id;
        private String filled_file_id;
        private String class_name;
        private String bill_number;
        private int sign_state;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getSign_url() {
            return sign_url;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getFilled_file_id() {
            return filled_file_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getBill_number() {
            return bill_number;
        }

        public int getSign_state() {
            return sign_state;
        }
    }
}
