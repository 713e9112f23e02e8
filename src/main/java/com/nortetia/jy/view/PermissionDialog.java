package com.nortetia.jy.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Explains why a feature (the title, e.g. "扫一扫") needs the given permissions and, on "去授权",
 * asks for the ones not granted yet. A permission the user has refused for good (asked before and
 * no rationale is offered any more) can no longer be requested, so the app's system settings page
 * is opened instead. The callers re-check the permissions on their next tap; no result comes back.
 */
public class PermissionDialog extends Dialog {

    private static final int REQUEST_CODE = 0x2101;
    private static final String PREFS = "permission_dialog";

    private final Activity activity;
    private final String[] permissions;

    public PermissionDialog(String title, Activity activity, String... permissions) {
        super(activity);
        this.activity = activity;
        this.permissions = permissions;
        String msg = "「" + title + "」需要以下权限：" + describe(permissions) + "，请授权后使用。";
        ConfirmDialog.setContent(this, ConfirmDialog.buildContent(activity, "权限申请", msg, "取消", "去授权",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        grant();
                    }
                }));
    }

    /**
     * Shows the dialog only while some permission is still missing.
     */
    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || missing().isEmpty()) {
            return;
        }
        super.show();
    }

    private List<String> missing() {
        List<String> list = new ArrayList<>();
        if (permissions == null) {
            return list;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    private void grant() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean refusedForGood = false;
        for (String p : missing) {
            if (prefs.getBoolean(p, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                refusedForGood = true;
            }
        }
        if (refusedForGood) {
            openAppSettings();
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String p : missing) {
            editor.putBoolean(p, true);
        }
        editor.apply();
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static String describe(String[] permissions) {
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (Manifest.permission.CAMERA.equals(p)) {
                    names.add("相机");
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p)
                        || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                    names.add("存储");
                } else if (Manifest.permission.RECORD_AUDIO.equals(p)) {
                    names.add("麦克风");
                } else if (Manifest.permission.CALL_PHONE.equals(p)) {
                    names.add("电话");
                } else if (p != null) {
                    names.add(p.substring(p.lastIndexOf('.') + 1));
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(n);
        }
        return sb.toString();
    }
}
