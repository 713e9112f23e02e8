/*
 * Wires MyTeacherActivity's views to its fields. The constructor looks up each view by id in the
 * given root, casts it to the declared widget type and stores it on the activity. Clicks on the
 * back, phones, retry and go_evalute views all go to the activity's single onViewClicked handler.
 * unbind may be called at most once; after it, the activity's view fields are null and those four
 * click listeners are removed.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MyTeacherActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View imBackView;

  private View phonesView;

  private View retryView;

  private View goEvaluteView;

  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the layout. A layout change that drops one of these ids therefore shows up here during
    // binding, not later as a null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps. Every bound click goes to the same
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    phonesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.go_evalute, "field 'go_evalute'", TextView.class);
    goEvaluteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeacherActivity target = this.target;
    // A second call throws instead of doing nothing, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.phones = null;
    target.recy = null;
    target.retry = null;
    target.lin = null;
    target.go_evalute = null;

    // Clearing the listeners stops the views holding the anonymous classes that capture target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    phonesView.setOnClickListener(null);
    phonesView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    goEvaluteView.setOnClickListener(null);
    goEvaluteView = null;
  }
}
