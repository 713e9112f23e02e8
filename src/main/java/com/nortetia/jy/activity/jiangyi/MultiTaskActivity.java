/*
 * A screen on the Aria sample's data-binding BaseActivity that supplies the activity_multi layout
 * and adds nothing in init beyond the base class's own setup.
 */
package com.nortetia.jy.activity.jiangyi;

import android.os.Bundle;

import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.databinding.ActivityMultiBinding;
import com.example.aria_jiandan.mutil.FileInfo;
import com.nortetia.jy.R;

import java.util.ArrayList;
import java.util.List;

public class MultiTaskActivity extends BaseActivity<ActivityMultiBinding> {

    List<FileInfo> tasks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }
}
