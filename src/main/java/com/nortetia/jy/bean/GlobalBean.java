/*
 * Gson fills the fields, and they are read-only afterwards. A reply without code leaves it at 0.
 */
package com.nortetia.jy.bean;

/**
 * Plain reply envelope: code 0 means success, msg carries the server message.
 */
public class GlobalBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
