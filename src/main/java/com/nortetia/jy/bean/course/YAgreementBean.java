/*
 * Wraps the agreement list from the server. DataBean declares no fields here.
 */
package com.nortetia.jy.bean.course;

import java.util.List;

/**
 * Agreement list; the entries are handed to the web page as JSON.
 */
public class YAgreementBean {
    /**
     * Null if the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
