/*
 * Clears Glide's memory cache on the main thread, posting to it when called from elsewhere, and
 * clears the disk cache on a new thread, so clear() returns before the disk work ends.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.nortetia.jy.base.BaseApp;

/**
 * Clears Glide's image caches, the one cache the app keeps outside the cache directories that
 * CacheUtils deletes: the memory cache (main thread) and the disk cache (worker thread), which
 * also lets Glide reopen its disk cache cleanly after the directory was removed.
 */
public class CacheCleaner {

    public static void clear() {
        final Context context = BaseApp.mContext;
        // Nothing to clear before BaseApp.mContext is set.
        if (context == null) {
            return;
        }
        Runnable clearMemory = new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        };
        // Glide requires clearMemory on the main thread, so a call from a worker is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory.run();
        } else {
            new Handler(Looper.getMainLooper()).post(clearMemory);
        }
        // Glide forbids clearDiskCache on the main thread, hence a separate thread that finishes
        // after clear() has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
