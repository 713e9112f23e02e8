/*
 * An activity whose layout is activity_multi_download, bound through ActivityMultiDownloadBinding,
 * and which declares itself a View.OnClickListener.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;
import android.view.View;

import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.ActivityMultiDownloadBinding;

public class MultiDownloadActivity extends BaseActivity<ActivityMultiDownloadBinding>
        implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    }
}
