// Stand-in for the CC VOD demo's MultiUtils: small helpers of the download screens.
package com.bokecc.vod.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;
import java.security.SecureRandom;

public final class MultiUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private MultiUtils() {
    }

    /**
     * The directory downloads are saved in, created if missing: CCDownload in the app's external
     * files (its internal files when there is no external storage). Before the app has
     * initialised DWApplication it falls back to CCDownload in the temporary directory.
     */
    public static String createDownloadPath() {
        Context context = DWApplication.getContext();
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, "CCDownload");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A fresh random six-digit code.
     */
    public static String getVerificationCode() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Colours the status bar with a colour resource; darkText asks for dark status-bar icons
     * (Android 6.0 and later).
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
