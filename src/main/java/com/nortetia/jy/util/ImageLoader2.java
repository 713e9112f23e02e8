/*
 * Each load first passes canLoad, so a null context or a finishing or destroyed activity does
 * nothing. Any other context always loads.
 */
package com.nortetia.jy.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads image URLs (or local paths) into ImageViews with Glide. A load for a screen that is already
 * finishing is skipped, since Glide refuses destroyed activities.
 */
public class ImageLoader2 {

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed is checked as well, because an activity can be destroyed without
            // isFinishing being set, e.g. after a configuration change.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
