/*
 * Start screen built on BaseActivity with the activity_main binding. initViews sets the title and
 * asks for storage permissions; if the user refuses, a toast is shown and the screen closes.
 * onClick turns the ID of the tapped view into the activity to open.
 */
package com.example.aria_jiandan;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.arialyy.frame.permission.OnPermissionCallback;
import com.arialyy.frame.permission.PermissionManager;
import com.arialyy.frame.util.show.T;
import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.databinding.ActivityMainBinding;
import com.example.aria_jiandan.mutil.MultiDownloadedActivity;
import com.example.aria_jiandan.mutil.MultiTaskActivity;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    protected int getLayoutId() {

        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        setTitle("多任务下载");
        // Runtime permissions exist only from API 23. Write and read access are requested here
        // only when write access is not yet granted.
        if (Build.VERSION.SDK_INT>=23){
            if(!PermissionManager.getInstance().checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                PermissionManager.getInstance().requestPermission(MainActivity.this, new OnPermissionCallback() {
                    @Override
                    public void onSuccess(String... permissions) {

                    }

                    @Override
                    public void onFail(String... permissions) {
                        // Without storage access the screen cannot go on, so a refusal shows a
                        // short toast and closes the activity.
                        T.showShort(MainActivity.this, "没有文件读写权限");
                        MainActivity.this.finish();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }

        // This second request runs on every API level, whatever the check above found. A refusal
        // here also shows the toast and closes the screen.
        PermissionManager.getInstance().requestPermission(MainActivity.this, new OnPermissionCallback() {
            @Override
            public void onSuccess(String... permissions) {

            }

            @Override
            public void onFail(String... permissions) {
                T.showShort(MainActivity.this, "没有文件读写权限");
                MainActivity.this.finish();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * turn opens DownloadedActivity, num opens MultiTaskActivity and stop_all opens
     * MultiDownloadedActivity. Any other ID returns early, so startActivity never receives the
     * null intent.
     */
    public void onClick(View view) {

        Intent intent = null;

        int id = view.getId();
        if (id == R.id.turn) {
             intent = new Intent(this, DownloadedActivity.class);

        } else if (id == R.id.num) {
             intent = new Intent(this, MultiTaskActivity.class);

        } else if (id == R.id.stop_all) {
            intent = new Intent(this, MultiDownloadedActivity.class);

        } else {
            return;
        }

        startActivity(intent);
    }
}
