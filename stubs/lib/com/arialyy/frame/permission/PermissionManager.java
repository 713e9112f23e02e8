package com.arialyy.frame.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AriaFrame's permission.PermissionManager (the frame was never published). A request is made from a small headless fragment added to the activity, so the
 * system's answer comes back to the callback without the activity forwarding it.
 */
public class PermissionManager {
    private static final String TAG = "com.arialyy.frame.PermissionRequest";
    private static volatile PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * True if the permission is granted.
     */
    public boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * callback.onSuccess with all permissions when every one is granted (at once if they already
     * are), otherwise callback.onFail with the refused ones.
     */
    public void requestPermission(Activity activity, OnPermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!checkPermission(activity, p) && !missing.contains(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onSuccess(permissions);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // Without a fragment host the answer can't be observed, so this counts as refused.
            if (callback != null) callback.onFail(missing.toArray(new String[0]));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when created, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x2a;
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask or report.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(perms[i]);
                }
            }
            // An empty answer means the request was interrupted: nothing was granted.
            if (perms.length == 0) {
                for (String p : permissions) refused.add(p);
            }
            OnPermissionCallback cb = callback;
            callback = null;
            remove();
            if (cb == null) return;
            if (refused.isEmpty()) {
                cb.onSuccess(permissions);
            } else {
                cb.onFail(refused.toArray(new String[0]));
            }
        }

        private void remove() {
            if (isAdded()) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
