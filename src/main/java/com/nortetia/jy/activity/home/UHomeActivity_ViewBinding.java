/*
 * Fills the four @BindView fields of UHomeActivity from a view tree, and clears them again on
 * unbind.
 */
package com.nortetia.jy.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class UHomeActivity_ViewBinding implements Unbinder {
    private UHomeActivity target;

    /**
     * Each lookup fails with a message naming the field when the id is missing or the view has
     * another type.
     */
    public UHomeActivity_ViewBinding(UHomeActivity target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", FrameLayout.class);
        target.mTabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabhost'", FragmentTabHost.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UHomeActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.message = null;
        target.mTabhost = null;
        target.container = null;
    }
}
