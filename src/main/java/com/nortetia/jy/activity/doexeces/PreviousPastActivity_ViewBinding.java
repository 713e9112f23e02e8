/*
 * Connects the PreviousPastActivity fields to the views in its layout, and forwards taps on the
 * back button and the retry text to onViewClicked. The constructor does all the lookups in one
 * pass: a required find, a type check, and assignment into the target. unbind reverses this by
 * nulling the fields and removing the two listeners it kept. It may be called only once.
 */
package com.nortetia.jy.activity.doexeces;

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

public class PreviousPastActivity_ViewBinding implements Unbinder {
  private PreviousPastActivity target;

  /**
   * The raw clickable views are held here because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View imBackView;

  private View retryView;

  /**
   * A view that is absent from the layout, or of another class, makes the lookup throw with the
   * quoted field name, so the bindings fail at creation rather than later.
   */
  public PreviousPastActivity_ViewBinding(final PreviousPastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Repeated fast taps are filtered by the debouncing listener, and the activity tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The plain RecyclerView type here must match the field declared in the activity.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.iv_previous_past_bg = Utils.findRequiredViewAsType(source, R.id.iv_previous_past_bg, "field 'iv_previous_past_bg'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry follows the same pattern as the back button, so it also needs a saved view for unbind.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_previous_past_title1 = Utils.findRequiredViewAsType(source, R.id.tv_previous_past_title1, "field 'tv_previous_past_title1'", TextView.class);
    target.tv_previous_past_title2 = Utils.findRequiredViewAsType(source, R.id.tv_previous_past_title2, "field 'tv_previous_past_title2'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.llPreviousPast = Utils.findRequiredViewAsType(source, R.id.ll_previous_past, "field 'llPreviousPast'", LinearLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    // The refresh layout is bound last. The activity attaches its refresh and load-more listeners
    // to it only later, in initDU.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PreviousPastActivity target = this.target;
    // Throws on a repeat call, since this.target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks on views such as textOne or netLin make late
    // callbacks return early.
    target.imBack = null;
    target.toolbarTitle = null;
    target.dataQuestionBank = null;
    target.imgNet = null;
    target.iv_previous_past_bg = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.tv_previous_past_title1 = null;
    target.tv_previous_past_title2 = null;
    target.netLin = null;
    target.llPreviousPast = null;
    target.foot = null;
    target.rl_toolbar = null;
    target.refreshLayout = null;

    // The listeners are removed through the saved views, because the target fields above are
    // already null.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
