/*
 * Disables the tapped view for one second, then enables it again only if its activity is still
 * open.
 */
package com.nortetia.jy.util;

import android.app.Activity;
import android.view.View;

/**
 * Keeps a submit button from being pressed again while its request is under way: the view is
 * disabled at once and enabled again after DISABLE_TIME ms, unless the screen is closing.
 */
public class ClickHelper {

    private static final long DISABLE_TIME = 1000;

    public static void handleClick(final View view, final Activity activity) {
        // A view that is already disabled is left alone, so a second tap does not restart the
        // timer.
        if (view == null || !view.isEnabled()) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null or finishing activity, the view stays disabled.
                if (activity != null && !activity.isFinishing()) {
                    view.setEnabled(true);
                }
            }
        }, DISABLE_TIME);
    }
}
