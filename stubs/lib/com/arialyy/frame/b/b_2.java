package com.arialyy.frame.b;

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
 * Stand-in for AriaFrame's permission.PermissionManager (obfuscated as b.b_2; the frame was never
 * published). A request is made from a small headless fragment added to the activity, so the
 * system's answer comes back to the callback without the activity forwarding it.
 */
public class b_2 {
    private static final String TAG = "com.arialyy.frame.PermissionRequest";
    private static volatile b_2 instance;

    private b_2() {
    }

    /**
     * getInstance
     */
    public static b_2 a() {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2();
                }
            }
        }
        return instance;
    }

    /**
     * checkPermission: true if the permission is granted.
     */
    public boolean a(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * requestPermission: callback.a with all permissions when every one is granted (at once if
     * they already are), otherwise callback.b with the refused ones.
     */
    public void a(Activity activity, a_2 callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!a(activity, p) && !missing.contains(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.a(permissions);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // Without a fragment host the answer can't be observed, so this counts as refused.
            if (callback != null) callback.b(missing.toArray(new String[0]));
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
        a_2 callback;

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
            a_2 cb = callback;
            callback = null;
            remove();
            if (cb == null) return;
            if (refused.isEmpty()) {
                cb.a(permissions);
            } else {
                cb.b(refused.toArray(new String[0]));
            }
        }

        private void remove() {
            if (isAdded()) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
