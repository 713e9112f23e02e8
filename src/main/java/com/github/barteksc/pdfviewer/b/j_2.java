/*
 * A single-method callback that takes a MotionEvent and returns a boolean.
 */
package com.github.barteksc.pdfviewer.b;

import android.view.MotionEvent;

public interface j_2 {

    boolean a(MotionEvent event);
}
