/*
 * Carries the reply of a playback permission check.
 */
package com.nortetia.jy.bean.course;

/**
 * Course access check: code 0 with data true means the course may be played.
 */
public class ForbiddenBean {
    private int code;
    private String msg;
    /**
     * Defaults to false when the key is missing, so playback is refused then.
     */
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
