/*
 * Every caller shares one timestamp: canClick allows a click only 500 ms or more after the last
 * allowed one. dip2px converts dp to pixels.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.os.SystemClock;

/**
 * Guards against repeated taps: a click is allowed only when the previous allowed click lies at
 * least MIN_CLICK_INTERVAL ms back. One window is shared by every caller, so a double tap that
 * lands on two different views still counts as one click.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starts one interval in the past so the very first click is allowed even when elapsedRealtime
     * is still small, e.g. now 100: 100 - (-500) = 600 ≥ 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when the click may be handled (and starts a new window); false for a click that follows
     * the last allowed one too soon.
     */
    public static synchronized boolean canClick() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // Last allowed at 1000, tap at 1300: 300 < 500, refused, and lastClickTime stays 1000, so
        // a tap at 1500 is allowed.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75: 27.5
        // + 0.5 → 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
