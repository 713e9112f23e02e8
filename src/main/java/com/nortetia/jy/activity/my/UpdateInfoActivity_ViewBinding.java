/*
 * Wires UpdateInfoActivity's fields to views in a layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. The six clickable views
 * (back, avatar image, avatar text, nickname row, email row, password row) also get a debouncing
 * listener that forwards to onViewClicked. Each of them is kept in its own field so unbind can
 * detach it. unbind may run once; it nulls the target, every bound field and every listener.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private UpdateInfoActivity target;

  /**
   * Clickable views kept here only so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewImBack;
  private View viewImgHead;
  private View viewReNick;
  private View viewReEmail;
  private View viewTestHand;
  private View viewUpdatePwsRe;

  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and
    // cast in one step and keeps no extra reference.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    viewReNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    viewReEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
    viewTestHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
    target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
    viewUpdatePwsRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.nickname = null;
    target.email = null;
    target.address = null;
    target.submit = null;
    target.phone = null;
    target.textNick = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;
    target.updatePwsRe = null;

    // Removing the listeners drops the anonymous classes, which capture the activity; then each
    // saved view reference is cleared.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewReNick.setOnClickListener(null);
    viewReNick = null;
    viewReEmail.setOnClickListener(null);
    viewReEmail = null;
    viewTestHand.setOnClickListener(null);
    viewTestHand = null;
    viewUpdatePwsRe.setOnClickListener(null);
    viewUpdatePwsRe = null;
  }
}
