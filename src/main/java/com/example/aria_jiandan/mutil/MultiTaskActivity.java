/*
 * An activity bound to the activity_multi layout through ActivityMultiBinding. It keeps a list of
 * FileInfo entries.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;

import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.ActivityMultiBinding;

import java.util.ArrayList;
import java.util.List;

public class MultiTaskActivity extends BaseActivity<ActivityMultiBinding> {

    /**
     * Starts as an empty list owned by this activity.
     */
    List<FileInfo> mFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Calling super keeps the base activity's own view setup.
        super.initView(savedInstanceState);
    }

}
