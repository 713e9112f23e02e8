/*
 * A single-method callback that receives one int value.
 */
package com.github.barteksc.pdfviewer.b;

public interface i_2 {

    void a(int value);
}
