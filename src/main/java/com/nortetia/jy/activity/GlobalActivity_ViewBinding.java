/*
 * Fills GlobalActivity's four toolbar fields from a source view tree using typed required lookups.
 * No click listeners are set here, because the activity sets its back listener itself in initVU.
 * unbind nulls the fields and throws on a second call.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class GlobalActivity_ViewBinding implements Unbinder {
  private GlobalActivity target;

  public GlobalActivity_ViewBinding(GlobalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class.
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlobalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.toolbarTitle = null;
    target.img_back = null;
    target.im_back = null;
  }
}
