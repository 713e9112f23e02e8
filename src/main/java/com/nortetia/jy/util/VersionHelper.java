/*
 * Reads the installed app's version code and name from the PackageManager on every call and caches
 * nothing. Callers share one lazily created instance. A failed lookup gives 0 or "" instead of an
 * exception.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read from its PackageInfo.
 */
public class VersionHelper {

    /**
     * volatile, so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile VersionHelper instance;

    public static VersionHelper getInstance() {
        if (instance == null) {
            synchronized (VersionHelper.class) {
                if (instance == null) {
                    instance = new VersionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up this app's own package with no extra flags. A NameNotFoundException is printed and
     * becomes null, and both getters check for that null.
     */
    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 0 when the package cannot be read.
     */
    public int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when the package cannot be read.
     */
    public String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be null even when the package is found, so a missing name and a failed
        // lookup both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
