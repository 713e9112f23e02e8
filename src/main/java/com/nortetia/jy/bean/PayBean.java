/*
 * Gson model with code and data. An absent field reads as 0 or null.
 */
package com.nortetia.jy.bean;

/**
 * Alipay order reply; data is the signed order string handed to PayTask, or the error text.
 */
public class PayBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
