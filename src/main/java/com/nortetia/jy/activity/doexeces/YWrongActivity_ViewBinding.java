/*
 * Connects YWrongActivity's bound fields to the views under a given root, and routes taps on the
 * back and retry views to its onViewClicked. The constructor fills each field through Utils, which
 * throws if an id is missing or has the wrong type. unbind reverses this by nulling the fields the
 * activity checks before use, and it may run only once.
 */
package com.nortetia.jy.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;
import com.nortetia.jy.library.expand.XExpandableListView;

public class YWrongActivity_ViewBinding implements Unbinder {
    private YWrongActivity target;

    /**
     * Kept so that unbind can still remove the click listeners after the activity's fields have
     * been nulled.
     */
    private View imBackView;
    private View retryView;

    public YWrongActivity_ViewBinding(final YWrongActivity target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and the method, so a missing-view error says
        // what needed the view.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
        // double tap on retry does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YWrongActivity target = this.target;
        // Because target is cleared on the first call, a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.expand = null;
        target.index = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners that capture it.
        imBackView.setOnClickListener(null);
        imBackView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
