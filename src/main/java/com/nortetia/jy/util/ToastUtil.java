/*
 * Shows short Toasts through one static field that always holds the most recently shown Toast; the
 * second variant centers it on screen.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */

public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String content) {
        if(toast != null) {
            toast = null;
        }
        // Each call builds a fresh Toast with empty text and then sets the content.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(content);
        toast.show();
    }

    public static void showToastCentered(Context context, String content) {
        if(toast != null) {
            toast = null;
        }

        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setText(content);
        toast.show();
    }

}
