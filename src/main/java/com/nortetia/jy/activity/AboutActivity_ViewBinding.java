/*
 * Connects AboutActivity's annotated fields to views found in a source view tree and wires the two
 * clickable views to onViewClicked. The constructor fills every field and fails through Utils if a
 * required id is missing or has the wrong type. unbind reverses this: it nulls the fields,
 * detaches the click listeners and may run only once per binding.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can still remove the listener from the back view after the target field
   * has been cleared.
   */
  private View viewImBack;

  private View viewRe;

  /**
   * Every required lookup throws if its id is absent, so the layout must contain all ten ids used
   * here.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // DebouncingOnClickListener routes the click through doClick, which drops rapid repeated taps
    // before passing the tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
    target.yuxue = Utils.findRequiredViewAsType(source, R.id.yuxue, "field 'yuxue'", TextView.class);
    target.jiancha = Utils.findRequiredViewAsType(source, R.id.jiancha, "field 'jiancha'", TextView.class);
    // The re view is looked up once and reused for both the field cast and the listener, and a
    // reference is kept in viewRe.
    view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
    target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
    viewRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.loginHead = null;
    target.yuxue = null;
    target.jiancha = null;
    target.re = null;
    target.str_copyright = null;

    // The anonymous listeners capture the activity, so removing them keeps views that outlive this
    // binding from still reaching it.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRe.setOnClickListener(null);
    viewRe = null;
  }
}
