/*
 * Connects YPayActivity's annotated fields and click handler to its inflated layout. The
 * constructor finds each required view in source, casts it to the field's type, and stores it in
 * the activity. The five clickable views also get a debouncing listener that forwards to
 * onViewClicked. unbind reverses this exactly once: it clears the target, nulls every field, and
 * detaches the listeners.
 */
package com.nortetia.jy.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private YPayActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after nulling the activity's fields.
   */
  private View imBackView;

  private View zhifubaoView;

  private View submitView;

  private View linWxView;

  private View linZhiView;

  public YPayActivity_ViewBinding(final YPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so one burst of taps does not call
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", ImageView.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhi, "field 'linZhi' and method 'onViewClicked'");
    target.linZhi = Utils.castView(view, R.id.lin_zhi, "field 'linZhi'", LinearLayout.class);
    linZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPayActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.money = null;
    target.chZhifu = null;
    target.zhifubao = null;
    target.submit = null;
    target.linWx = null;
    target.linZhi = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
    linZhiView.setOnClickListener(null);
    linZhiView = null;
  }
}
