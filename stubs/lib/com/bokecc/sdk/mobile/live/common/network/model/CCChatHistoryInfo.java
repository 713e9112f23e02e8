// Stand-in for the CC live SDK's CCChatHistoryInfo: one page of a room's chat history.
package com.bokecc.sdk.mobile.live.common.network.model;

import java.util.List;

public class CCChatHistoryInfo {

    private final List<CCChatHistoryItemInfo> records;
    private final boolean hasNext;
    /**
     * Cursor to pass back for the next page; empty when there is none.
     */
    private final String nextSearchAfter;

    public CCChatHistoryInfo(List<CCChatHistoryItemInfo> records, boolean hasNext, String nextSearchAfter) {
        this.records = records;
        this.hasNext = hasNext;
        this.nextSearchAfter = nextSearchAfter;
    }

    public List<CCChatHistoryItemInfo> getRecords() {
        return records;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getNextSearchAfter() {
        return nextSearchAfter;
    }
}
