/*
 * Gson target for one JS-bridge message. Gson fills the fields by reflection, so the class has
 * getters only, and absent fields default to null and 0.
 */
package com.nortetia.jy.bean;

/**
 * Message the exercise page sends through the JS bridge (nativeShare), parsed with Gson: name is
 * the action ("back", "error", "askTeacher", "onKeyDown"), type steers the back key.
 */
public class Bridge {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
