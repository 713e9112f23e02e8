/*
 * Connects UUpdatePwsActivity to its layout. Each required view id is found in the root, cast to
 * the field's widget type and assigned to the activity. The back, get-code and submit views get
 * debounced click listeners that all call onViewClicked. unbind reverses this exactly once,
 * nulling every field and detaching the three listeners.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class UUpdatePwsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released, so a second unbind
   * throws.
   */
  private UUpdatePwsActivity target;

  private View imBackView;

  /**
   * Kept so unbind can remove the get-code listener, because the activity's own getVerf field is
   * nulled before that happens.
   */
  private View getVerfView;

  private View submitView;

  public UUpdatePwsActivity_ViewBinding(final UUpdatePwsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.edVerf = Utils.findRequiredViewAsType(source, R.id.ed_verf, "field 'edVerf'", EditText.class);
    // If R.id.get_verf is missing from the layout or is not a TextView, binding fails at once with
    // a message naming field getVerf.
    view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
    getVerfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two eye checkboxes get no click listener here. The activity attaches its own
    // checked-change listeners to them, and those need these fields already set.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.sure_ch_pws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sure_ch_pws'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UUpdatePwsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.phone = null;
    target.edVerf = null;
    // Once this is null, the activity's countdown callbacks skip their updates because they check
    // getVerf for null first.
    target.getVerf = null;
    target.newPws = null;
    target.sureNewPws = null;
    target.submit = null;
    target.chPws = null;
    target.sure_ch_pws = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    getVerfView.setOnClickListener(null);
    getVerfView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
