/*
 * Wraps the live stream list reply: a code plus data.list of LiveItemBean entries.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

/**
 * Live list reply (/live_stream/list).
 */
public class LiveListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits list, so check it before use.
         */
        private List<LiveItemBean> list;

        public List<LiveItemBean> getList() {
            return list;
        }
    }
}
