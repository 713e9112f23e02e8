/*
 * Links ChapterPracticeActivity's view fields to the views found in a source view, and sends
 * clicks on back, submit and retry to the activity's onViewClicked. unbind empties those fields,
 * and after that the activity's null checks in onChapterLoaded and showNetworkError take their
 * early-return path. The constructor fails at once if any required id is missing or has the wrong
 * type.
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

import com.nortetia.jy.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChapterPracticeActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields so their listeners can
   * still be removed after those fields are set to null.
   */
  private View imBackView;

  private View submitView;

  private View retryView;

  public ChapterPracticeActivity_ViewBinding(final ChapterPracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped first, so one reference serves the typed field, the
    // stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The three listeners all call the same onViewClicked, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Submit is clickable here, but onChapterLoaded and showNetworkError decide whether it is
    // visible.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Two grids are bound: recycleview holds the mode choices and typeRe holds the chapters.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.typeRe = Utils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry gets the same click handler, so it ends up back in loadChapters through onViewClicked.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The network error panel and the question panel are toggled against each other by the
    // activity.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's typeRe and retry checks stop work that
    // arrives late.
    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.submit = null;
    target.recycleview = null;
    target.typeRe = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    // Removing the listeners releases the anonymous handlers that hold the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
