/*
 * Wraps the time-based playback reply: a code plus data.list of LiveTimeItemBean entries.
 */
package com.nortetia.jy.bean.live;

import java.util.List;

/**
 * Playback list by time (/live_stream/with_time).
 */
public class LiveTimeListBean {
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
         * Null when the reply omits the list key, so check it before iterating.
         */
        private List<LiveTimeItemBean> list;

        public List<LiveTimeItemBean> getList() {
            return list;
        }
    }
}
