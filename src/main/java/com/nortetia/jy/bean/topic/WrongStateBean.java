/*
 * Carries the wrong-book mode as an int. A missing data key gives 0, which means off.
 */
package com.nortetia.jy.bean.topic;

/**
 * Wrong-book mode switch; data 1 means the switch is on.
 */
public class WrongStateBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
