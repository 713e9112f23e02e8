/*
 * Connects EditAddressActivity's annotated fields to the views in its layout and routes taps on
 * seven views to the activity's onViewClicked method. The constructor looks up each id under
 * source, casts the view to the field's type and assigns it. For each clickable view it also keeps
 * the view in a field so the listener can be removed later. unbind reverses all of this exactly
 * once: it clears every view field on the activity, removes every listener and drops its own
 * references.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;
import com.nortetia.jy.view.SettingItemView;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditAddressActivity target;

  /**
   * Views that carry click listeners are kept only so unbind can detach them.
   */
  private View viewImBack;

  private View viewToolbarRightTest;

  private View viewCommit;

  private View viewSelectAddress;

  private View viewCbAddress;

  private View viewAddressCity;
  private View viewRecognizeAddress;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string when the id is absent from the layout,
    // so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address_city, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address_select, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.ll_add_address_select, "field 'rlSelectAddress'", LinearLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address_detail, "field 'edDetailAddress'", EditText.class);
    // The checkbox gets a click listener here as well; its checked-state listener is set
    // separately by the activity.
    view = Utils.findRequiredView(source, R.id.cb_add_address_default, "field 'cbAddress' and method 'onViewClicked'");
    target.cbAddress = Utils.castView(view, R.id.cb_add_address_default, "field 'cbAddress'", CheckBox.class);
    viewCbAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The region item's tap is routed to onViewClicked here, separately from the item listener the
    // activity sets in setupCityPicker.
    view = Utils.findRequiredView(source, R.id.sl_add_address_city, "field 'siAddressCity' and method 'onViewClicked'");
    target.siAddressCity = Utils.castView(view, R.id.sl_add_address_city, "field 'siAddressCity'", SettingItemView.class);
    viewAddressCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_add_address_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_add_address_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_address_phone, "field 'etPhone'", EditText.class);
    target.etRecognizeAddresss = Utils.findRequiredViewAsType(source, R.id.et_recognize_address, "field 'etRecognizeAddresss'", EditText.class);
    // The recognize button has no field on the activity, only a listener, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_recognize_address, "method 'onViewClicked'");
    viewRecognizeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so any code that touches them after
    // unbind must expect null.
    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.etAddress = null;
    target.rlSelectAddress = null;
    target.edDetailAddress = null;
    target.cbAddress = null;
    target.siAddressCity = null;
    target.tvCommit = null;
    target.etName = null;
    target.etPhone = null;
    target.etRecognizeAddresss = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewCbAddress.setOnClickListener(null);
    viewCbAddress = null;
    viewAddressCity.setOnClickListener(null);
    viewAddressCity = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRecognizeAddress.setOnClickListener(null);
    viewRecognizeAddress = null;
  }
}
