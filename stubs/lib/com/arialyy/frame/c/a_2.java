package com.arialyy.frame.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Stand-in for AriaFrame's util.AndroidUtils (obfuscated as c.a_2; the frame was never published).
 * Only the device and package queries the app calls.
 */
public class a_2 {

    /**
     * getScreenParams: {width, height} of the display in pixels.
     */
    public static int[] a(Context context) {
        DisplayMetrics dm = d(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * getAndroidId: Settings.Secure.ANDROID_ID of this device.
     */
    public static String b(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * getPackageInfo of the app itself; null if the package manager doesn't know it.
     */
    public static PackageInfo c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getDisplayMetrics of the context's resources.
     */
    public static DisplayMetrics d(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * getDeviceModel: Build.MODEL.
     */
    public static String a() {
        return Build.MODEL;
    }

    /**
     * getSystemVersion: the Android release, e.g. "10".
     */
    public static String b() {
        return Build.VERSION.RELEASE;
    }
}
