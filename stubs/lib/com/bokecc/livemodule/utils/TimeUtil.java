// Stand-in for the CC live demo module's TimeUtil: a play position as clock text.
package com.bokecc.livemodule.utils;

import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on; e.g. 65000 gives "01:05" and 3723000
     * gives "01:02:03". Negative values count as 0.
     */
    public static String getFormatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
