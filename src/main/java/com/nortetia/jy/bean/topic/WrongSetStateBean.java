/*
 * Holds only the status code of a wrong-book mode change.
 */
package com.nortetia.jy.bean.topic;

/**
 * Reply to switching the wrong-book mode.
 */
public class WrongSetStateBean {
    private int code;

    public int getCode() {
        return code;
    }
}
