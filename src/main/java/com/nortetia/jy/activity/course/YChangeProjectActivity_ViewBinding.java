/*
 * Connects YChangeProjectActivity's view fields to the views in its layout, and releases them
 * again. The constructor resolves each id under source and stores it in the matching target field.
 * im_back and toolbar_right_test also get a click listener that forwards to target.onViewClicked,
 * and those two views are kept so unbind can detach their listeners. unbind nulls every field and
 * listener, and a second call throws.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;
import com.nortetia.jy.view.MultiLineChooseLayout;

public class YChangeProjectActivity_ViewBinding implements Unbinder {
    private YChangeProjectActivity target;
    private View viewImBack;
    /**
     * Kept apart from target.toolbarRightTest because unbind nulls the target fields before it
     * removes the listeners.
     */
    private View viewToolbarRightTest;

    public YChangeProjectActivity_ViewBinding(final YChangeProjectActivity target, View source) {
        this.target = target;

        View view;
        // This value is later replaced in initVU by a findViewById call on the same id.
        target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        viewImBack = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // reset, so a double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        viewToolbarRightTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // floow is bound here only; its item listener is set by the activity in onResume.
        target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
    }

    @Override
    public void unbind() {
        YChangeProjectActivity target = this.target;
        // A null target means unbind has already run, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDong = null;
        target.mRecyclerView = null;
        target.imBack = null;
        target.toolbarTitle = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.toolbarRightTest = null;
        target.floow = null;

        // Removing the listeners drops each view's reference to the listener that holds the
        // activity.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewToolbarRightTest.setOnClickListener(null);
        viewToolbarRightTest = null;
    }
}
