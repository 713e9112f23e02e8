// Stand-in for the CC live SDK's ReplaySummaryInfo: a replay's summary text and its chapters.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.List;

public class ReplaySummaryInfo {

    private String summary;
    private List<ChaptersDTO> chapters;

    public String getSummary() {
        return summary;
    }

    public List<ChaptersDTO> getChapters() {
        return chapters;
    }

    public static class ChaptersDTO {
        private String headline;
        /**
         * Start of the chapter in the replay, in milliseconds.
         */
        private long start;

        public String getHeadline() {
            return headline;
        }

        public long getStart() {
            return start;
        }
    }
}
