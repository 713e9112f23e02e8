package com.arialyy.frame.util.show;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for AriaFrame's util.show.T (the frame was never published): the short toast.
 */
public class T {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
