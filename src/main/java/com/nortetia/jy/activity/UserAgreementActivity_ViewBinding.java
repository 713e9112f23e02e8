/*
 * Binds UserAgreementActivity's toolbar views and its xie web view from a source view tree. Clicks
 * on both the back container and the index text go to onViewClicked with the tapped view. unbind
 * nulls every field, removes both listeners and throws if called a second time.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View viewImBack;

  /**
   * Held apart from the index field so its listener can still be removed in unbind after that
   * field is nulled.
   */
  private View viewIndex;

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The same local view is reused for each clickable lookup, so each of viewImBack and viewIndex
    // must be set right after its own lookup.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    // index is cast to TextView here; if the layout gives it another type, castView throws.
    target.index = Utils.castView(view, R.id.index, "field 'index'", TextView.class);
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.xie = Utils.findRequiredViewAsType(source, R.id.xie, "field 'xie'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.xie = null;

    // Detaches the listeners, which capture the activity, so the views no longer reach it after
    // unbinding.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewIndex.setOnClickListener(null);
    viewIndex = null;
  }
}
