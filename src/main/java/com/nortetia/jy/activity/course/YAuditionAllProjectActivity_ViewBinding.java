/*
 * Connects YAuditionAllProjectActivity's view fields to the views inside the inflated layout, and
 * releases them again. The constructor looks up each id under source and stores it in the matching
 * target field, and Utils raises an error naming the field when a view is missing or has the wrong
 * type. im_back, net_lin and submit also get a click listener that forwards to
 * target.onViewClicked, and those three views are kept so unbind can detach their listeners.
 * unbind nulls every field and listener and may run only once.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YAuditionAllProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind sets it to null, and that null marks the binding
     * as released.
     */
    private YAuditionAllProjectActivity target;
    /**
     * Kept apart from target.imBack because unbind nulls the target fields before it removes the
     * listeners.
     */
    private View viewImBack;
    private View viewNetLin;
    private View viewSubmit;

    public YAuditionAllProjectActivity_ViewBinding(final YAuditionAllProjectActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        viewImBack = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        // net_lin is found the same way as im_back, because it both fills a field and takes
        // clicks.
        view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
        target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        viewNetLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are only assigned, and have no listeners to remove later.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YAuditionAllProjectActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the check above.
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.dong = null;
        target.recyclerView = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.submit = null;
        target.scroll = null;
        target.ll = null;
        target.rl = null;

        // Removing the listeners drops each view's reference to the anonymous listener, which in
        // turn holds the activity.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewNetLin.setOnClickListener(null);
        viewNetLin = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
