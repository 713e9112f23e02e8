/*
 * Single-method callback type that k_2.a(l_2) hands straight to its delegate.
 */
package com.coloros.ocs.base.common.a;

public interface l_2 {
    void a();
}
