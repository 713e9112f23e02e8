/*
 * Connects YNickActivity's toolbar, edit field and clear icon to the activity's fields. Clicks on
 * the back button, the save label and the clear icon go to the activity's onViewClicked. The three
 * clickable views are held here so unbind can remove their listeners. unbind nulls every field it
 * set and throws IllegalStateException if it is called again.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YNickActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what marks the bindings as cleared.
     */
    private YNickActivity target;
    private View viewClose;
    private View viewImBack;
    private View viewRightTest;

    public YNickActivity_ViewBinding(final YNickActivity target, View source) {
        this.target = target;
        View view2 = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view2, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The save label that YNickActivity.initVU shows and renames. Its clicks lead to
        // submitUserInfo.
        View view3 = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view3, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        this.viewRightTest = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit field whose text the activity prefills, watches and submits. It takes no click
        // listener.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        // The clear icon. Its clicks empty the field in the activity.
        View view4 = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view4, R.id.close, "field 'close'", ImageView.class);
        this.viewClose = view4;
        // Each listener calls the same onViewClicked, which separates the sources with getId.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YNickActivity target = this.target;
        if (target != null) {
            // Set to null first, so a repeated unbind reaches the throw.
            this.target = null;
            target.imBack = null;
            target.index = null;
            target.toolbarTitles = null;
            target.toolbarTitle = null;
            target.toolbarRightTest = null;
            target.name = null;
            target.close = null;
            // Listeners are detached through the held views, because the activity's fields are
            // already null.
            this.viewImBack.setOnClickListener(null);
            this.viewImBack = null;
            this.viewRightTest.setOnClickListener(null);
            this.viewRightTest = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
