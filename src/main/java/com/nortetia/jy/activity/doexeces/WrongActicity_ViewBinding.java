/*
 * Looks up the ten views of a WrongActicity layout under the given source view and stores them in
 * its fields, throwing through Butterknife's Utils if a required id is missing or of the wrong
 * type. No click listeners are bound here, because the activity attaches its own in initVU. unbind
 * nulls the same fields and may be called only once.
 */
package com.nortetia.jy.activity.doexeces;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jy.R;
import com.nortetia.jy.view.NoScrollViewPager;

public class WrongActicity_ViewBinding implements Unbinder {
  private WrongActicity target;

  /**
   * The lookups run in field order, and the first missing or mistyped view throws before the rest
   * are assigned.
   */
  public WrongActicity_ViewBinding(WrongActicity target, View source) {
    this.target = target;

    target.toolbar_titles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbar_titles'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    target.cb_wrong_top = Utils.findRequiredViewAsType(source, R.id.cb_wrong_top, "field 'cb_wrong_top'", CheckBox.class);
    target.tv_wrong_today = Utils.findRequiredViewAsType(source, R.id.tv_wrong_today, "field 'tv_wrong_today'", TextView.class);
    target.tv_wrong_all = Utils.findRequiredViewAsType(source, R.id.tv_wrong_all, "field 'tv_wrong_all'", TextView.class);
    target.ll_wrong_tab = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tab, "field 'll_wrong_tab'", LinearLayout.class);
    target.ll_wrong_all = Utils.findRequiredViewAsType(source, R.id.ll_wrong_all, "field 'll_wrong_all'", LinearLayout.class);
    target.ll_wrong_today = Utils.findRequiredViewAsType(source, R.id.ll_wrong_today, "field 'll_wrong_today'", LinearLayout.class);
    target.vp_wrong = Utils.findRequiredViewAsType(source, R.id.vp_wrong, "field 'vp_wrong'", NoScrollViewPager.class);
    target.hsv_wrong_tab = Utils.findRequiredViewAsType(source, R.id.hsv_wrong_tab, "field 'hsv_wrong_tab'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    WrongActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws instead of running again.
    this.target = null;

    // Nulling the fields releases the views, so activity code that runs after unbinding must not
    // touch them.
    target.toolbar_titles = null;
    target.im_back = null;
    target.cb_wrong_top = null;
    target.tv_wrong_today = null;
    target.tv_wrong_all = null;
    target.ll_wrong_tab = null;
    target.ll_wrong_all = null;
    target.ll_wrong_today = null;
    target.vp_wrong = null;
    target.hsv_wrong_tab = null;
  }
}
