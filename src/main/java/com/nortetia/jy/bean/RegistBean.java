/*
 * Gson model with getters only. An absent err reads as 0.
 */
package com.nortetia.jy.bean;

/**
 * Reply envelope keyed by err (0 = success), not code.
 */
public class RegistBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
