/*
 * Routes every WebView constructor's context through getFixedContext. On API 21 and 22 only, that
 * returns a context created from a new, empty Configuration. On every other version the given
 * context passes through untouched.
 */
package com.nortetia.jy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be inflated on Android 5.0/5.1 (API 21-22): there a WebView built on an
 * AppCompat context crashes with Resources$NotFoundException, so on those versions it is built on
 * a context with a fresh configuration instead.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * TargetApi because the four-argument WebView constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The range covers SDK 21 and 22 only: it starts at LOLLIPOP inclusive and stops
            // before M.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
