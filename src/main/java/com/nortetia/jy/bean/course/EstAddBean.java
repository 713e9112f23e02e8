/*
 * Carries a single status field. An absent err key defaults to 0, which reads as success.
 */
package com.nortetia.jy.bean.course;

/**
 * Reply to adding a study record; err 0 means success.
 */
public class EstAddBean {
    private int err;

    public int getErr() {
        return err;
    }
}
