/*
 * An activity that uses the same layout and binding type as MultiDownloadActivity, without
 * implementing a click listener.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;

import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.ActivityMultiDownloadBinding;

public class MultiDownloadedActivity extends BaseActivity<ActivityMultiDownloadBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
