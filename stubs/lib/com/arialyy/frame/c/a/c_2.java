package com.arialyy.frame.c.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for AriaFrame's util.show.T (obfuscated as c.a.c_2; the frame was never published):
 * the short toast.
 */
public class c_2 {

    /**
     * showShort
     */
    public static void a(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
