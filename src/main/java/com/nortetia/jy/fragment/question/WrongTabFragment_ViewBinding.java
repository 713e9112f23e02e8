/*
 * Finds the expandable list, the empty-state views and the network-error views in a root view and
 * stores them in the fragment's fields. Taps on tv_no_data_already go to the fragment's
 * onViewClicked. unbind clears the fields and that single listener, and it throws if called twice.
 */
package com.nortetia.jy.fragment.question;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class WrongTabFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as released.
   */
  private WrongTabFragment target;

  /**
   * Kept only so unbind can detach the one listener this class installs.
   */
  private View viewTvNoDataAlready;

  public WrongTabFragment_ViewBinding(final WrongTabFragment target, View source) {
    this.target = target;

    View view;
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand_wrong, "field 'expand'", ExpandableListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Only this view gets click routing here. retry is bound as a field only, and the fragment
    // attaches its own retry listener.
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    viewTvNoDataAlready = view;
    // The debouncing wrapper ignores repeat taps that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WrongTabFragment target = this.target;
    // The first unbind nulls target, so a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listener drops its captured reference to the fragment.
    viewTvNoDataAlready.setOnClickListener(null);
    viewTvNoDataAlready = null;
  }
}
