package com.arialyy.frame.permission;

/**
 * Stand-in for AriaFrame's permission.OnPermissionCallback (the frame was never published).
 */
public interface OnPermissionCallback {

    /**
     * Every requested permission is granted.
     */
    void onSuccess(String... permissions);

    /**
     * Called with the permissions that were refused.
     */
    void onFail(String... permissions);
}
