/*
 * Gson model of the WeChat pay reply: a code and msg envelope plus a data block with app id,
 * partner id, prepay id, nonce string, timestamp and sign.
 */
package com.nortetia.jy.bean;

/**
 * WeChat pay reply; data holds the fields copied into the PayReq.
 */
public class NewWXPayBean {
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
         * All kept as strings, so they can be copied into the request unchanged. A missing field
         * stays null.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
