/*
 * Gson fills the fields, and they are read-only afterwards. An absent code reads as 0.
 */
package com.nortetia.jy.bean;

/**
 * Reply to a verification-code request; code 0 means the code was sent.
 */
public class SingleGetCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
