/*
 * Gives every subclass one creation path: the content view is set through DataBindingUtil, then
 * the three empty hooks run, each given the same saved state.
 */
package com.example.aria_jiandan.Base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Screen base of the download sample: sets the layout named by getLayoutId through data binding,
 * then runs the init hooks. The sample's screens were written against three hook names, so all
 * three run, in this order: initView, init, initViews.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null when the layout is not a data-binding layout.
     */
    protected VB binding;

    /**
     * Read once inside onCreate, before any hook has run, so it must not depend on state that the
     * hooks set.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the hooks so they can already use binding. Subclasses that override a hook
        // still get the layout set first.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView(savedInstanceState);
        init(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }
}
