/*
 * Binds ScannerSureActivity's five view fields from a source view and sends clicks on its three
 * buttons to onViewClicked through debouncing listeners. The constructor looks up each view by id
 * and, through Utils, fails if a view is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can remove their listeners later. unbind clears the fields and
 * listeners, and it throws IllegalStateException if called a second time.
 */
package com.nortetia.jy.activity.zxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class ScannerSureActivity_ViewBinding implements Unbinder {
  private ScannerSureActivity target;

  /**
   * The clickable views are kept here because unbind needs them to remove their listeners after
   * the target's fields are cleared.
   */
  private View viewIvCancle;

  private View viewTvSureLogin;

  private View viewTvCancleLogin;

  public ScannerSureActivity_ViewBinding(final ScannerSureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    viewIvCancle = view;
    // Each click listener passes the clicked view to onViewClicked, which tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_login, "field 'tvSureLogin' and method 'onViewClicked'");
    target.tvSureLogin = Utils.castView(view, R.id.tv_sure_login, "field 'tvSureLogin'", TextView.class);
    viewTvSureLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_login, "field 'tvCancleLogin' and method 'onViewClicked'");
    target.tvCancleLogin = Utils.castView(view, R.id.tv_cancle_login, "field 'tvCancleLogin'", TextView.class);
    viewTvCancleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannerSureActivity target = this.target;
    // A second call finds target already set to null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancle = null;
    target.pc = null;
    target.tvSureLogin = null;
    target.tvCancleLogin = null;
    target.text = null;

    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
    viewTvSureLogin.setOnClickListener(null);
    viewTvSureLogin = null;
    viewTvCancleLogin.setOnClickListener(null);
    viewTvCancleLogin = null;
  }
}
