package com.arialyy.frame.b;

/**
 * Stand-in for AriaFrame's permission.OnPermissionCallback (obfuscated as b.a_2; the frame was
 * never published).
 */
public interface a_2 {

    /**
     * onSuccess: every requested permission is granted.
     */
    void a(String... permissions);

    /**
     * onFail: called with the permissions that were refused.
     */
    void b(String... permissions);
}
