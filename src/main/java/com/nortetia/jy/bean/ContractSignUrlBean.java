/*
 * Signing-URL reply with code, msg and data. Only code and msg have setters, so a reply built by
 * hand always has null data.
 */
package com.nortetia.jy.bean;

/**
 * Reply carrying the signing page URL in data. The presenter also builds one by hand to report a
 * failed request.
 */
public class ContractSignUrlBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
