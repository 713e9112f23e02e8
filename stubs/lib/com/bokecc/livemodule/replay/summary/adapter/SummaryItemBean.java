// Stand-in for the CC live demo module's SummaryItemBean: one chapter row of a replay summary.
package com.bokecc.livemodule.replay.summary.adapter;

public class SummaryItemBean {

    private String title;
    /**
     * Chapter start in the replay, in milliseconds.
     */
    private long time;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
