// Stand-in for the CC live demo module's DensityUtil (live.chat.util): dp to pixels.
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 5dp at density 2.75 gives 14.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
