/*
 * Connects ContractActivity's annotated fields to its layout and sends taps on retry, net_lin and
 * im_back to onViewClicked through debounced listeners. The constructor fails if any required view
 * is missing or has the wrong type. unbind clears all ten fields and the three listeners, and
 * throws if it is called twice. Because unbind nulls recyclerView and textOne, the null checks in
 * onResult and showNetworkError detect replies that arrive afterwards.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View retryView;

  /**
   * Kept only so unbind can remove its listener, as with retryView and imBackView.
   */
  private View netLinView;

  private View imBackView;

  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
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
    // net_lin is wired to onViewClicked too, but that switch has cases only for im_back and retry,
    // so a tap on the placeholder area itself does nothing.
    view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used here for
    // views that get no click listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_u_contract, "field 'recyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_u_contract, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_u_contract, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // target is cleared first, so a second call finds null and throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarTitle = null;
    target.imBack = null;
    target.recyclerView = null;
    target.foot = null;
    target.refreshLayout = null;

    // Listeners are detached through the saved views because the activity fields were nulled just
    // above.
    retryView.setOnClickListener(null);
    retryView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
