/*
 * Looks up the list, refresh layout, footer and network-error views in a given root view, stores
 * them in the fragment's fields, and sends clicks on the two error-panel texts to the fragment's
 * onViewClicked. The constructor does all the binding at once. unbind later clears those fields
 * and click listeners, and may run only once per binding.
 */
package com.nortetia.jy.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class UTopicCollFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means this binding has already been released.
   */
  private UTopicCollFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on it. viewRetry serves the same
   * purpose.
   */
  private View viewTextTwo;

  private View viewRetry;

  public UTopicCollFragment_ViewBinding(final UTopicCollFragment target, View source) {
    this.target = target;

    View view;
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // Fetched as a plain View so the same reference can both be cast into the field and receive
    // the click listener. A missing view throws, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    viewTextTwo = view;
    // text_two and retry both call the same onViewClicked, so the fragment must tell them apart by
    // the clicked view's id. The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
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
    UTopicCollFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewTextTwo.setOnClickListener(null);
    viewTextTwo = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
