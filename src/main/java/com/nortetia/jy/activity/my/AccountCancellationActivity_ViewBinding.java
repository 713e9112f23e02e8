/*
 * Connects AccountCancellationActivity's annotated fields and click handler to the views in its
 * layout. The constructor finds each required view, stores it in the activity, and routes taps on
 * im_back and account_cancel to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  private View imBackView;

  private View accountCancelView;

  public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_cancel, "field 'account_cancel' and method 'onViewClicked'");
    target.account_cancel = Utils.castView(view, R.id.account_cancel, "field 'account_cancel'", TextView.class);
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.account_cancel = null;

    // Listeners are removed through the views kept here, since the activity fields were nulled
    // just above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
  }
}
