/*
 * Connects a YCollectCourseActiity instance to the views of an inflated layout. The constructor
 * looks up each view in source by resource ID, casts it to the field's declared type and stores it
 * on the target. It hooks three of them (back, empty-state button and retry) to the target's
 * onViewClicked. unbind reverses that work and may run only once per binding.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class YCollectCourseActiity_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private YCollectCourseActiity target;

  /**
   * Separate references to the clickable views, because unbind nulls the target's own fields first
   * and still needs these to remove the listeners.
   */
  private View imBackView;

  private View collectCourseNullBtnView;

  private View retryView;

  public YCollectCourseActiity_ViewBinding(final YCollectCourseActiity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the ID is absent from source; the description
    // string only feeds that error message, naming the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops further clicks that arrive before the main thread runs the
    // reset posted by the first one, so a burst of taps yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of a different class at this
    // ID fails the binding the same way a missing one does.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_course_null_btn, "field 'collectCourseNullBtn' and method 'onViewClicked'");
    target.collectCourseNullBtn = Utils.castView(view, R.id.collect_course_null_btn, "field 'collectCourseNullBtn'", TextView.class);
    collectCourseNullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets the binding mark itself cleared before touching the
    // fields; a second call finds null and throws.
    YCollectCourseActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the target's view fields are null, so any later use of them by the target has
    // to expect null.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
    target.collectCourseNullBtn = null;
    target.collectCourseNull = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Only the three views given a listener in the constructor need it removed; the anonymous
    // listeners capture the target, so leaving them attached would keep it reachable from the
    // views.
    imBackView.setOnClickListener(null);
    imBackView = null;
    collectCourseNullBtnView.setOnClickListener(null);
    collectCourseNullBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
