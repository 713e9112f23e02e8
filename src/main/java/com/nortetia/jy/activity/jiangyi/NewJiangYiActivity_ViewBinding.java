/*
 * Binds NewJiangYiActivity's thirteen view fields to an inflated layout and sends clicks on the
 * back view to the activity's no-argument onViewClicked. Only im_back gets a listener, so it alone
 * is found with findRequiredView, cast separately and kept in imBackView. Every other field is
 * found and cast in one call. unbind nulls the activity fields, then removes the back view's
 * listener and drops the view.
 */
package com.nortetia.jy.activity.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nortetia.jy.R;

public class NewJiangYiActivity_ViewBinding implements Unbinder {

    private NewJiangYiActivity target;
    /**
     * Held only so unbind can detach the listener set on the back view.
     */
    private View imBackView;

    public NewJiangYiActivity_ViewBinding(final NewJiangYiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The clicked view is not passed on because onViewClicked takes no argument. Debouncing
        // drops further clicks on debounced views until a posted re-enable step has run, so a
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Every lookup is required. If the layout lacks an id or holds another view type there,
        // ButterKnife throws with the quoted field text, so the layout must contain all thirteen
        // ids.
        target.xrecy = Utils.findRequiredViewAsType(source, R.id.xrecy, "field 'xrecy'", XRecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewJiangYiActivity target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitle = null;
        target.xrecy = null;
        target.img = null;
        target.shoucang = null;
        target.rights = null;
        target.rlToolbar = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.ll = null;

        // The anonymous listener captures the activity. Removing it means the back view no longer
        // keeps the activity reachable.
        imBackView.setOnClickListener(null);
        imBackView = null;

    }
}
