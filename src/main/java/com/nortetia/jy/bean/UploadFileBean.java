/*
 * Carries the server reply to a file upload as code, msg and data. Missing keys leave 0 or null.
 */
package com.nortetia.jy.bean;

/**
 * Upload reply; data is the URL of the stored file.
 */
public class UploadFileBean {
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
}
