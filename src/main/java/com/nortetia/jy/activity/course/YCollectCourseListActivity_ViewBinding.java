/*
 * Attaches the views of the collected-course list layout to the matching fields of a
 * YCollectCourseListActivity. Clicks on six of them (back, edit toggle, select-all, delete, bottom
 * bar and retry) go to its single onViewClicked method, which tells them apart by view ID. Every
 * lookup is required, so the constructor must run with the full layout present in source. unbind
 * clears all fields and listeners and may be called only once.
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

public class YCollectCourseListActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private YCollectCourseListActivity target;

  /**
   * Own references to each clickable view, needed because unbind nulls the activity's fields
   * before removing the listeners.
   */
  private View imBackView;
  private View toolbarRightTestView;
  private View collectCourseListRlTextView;
  private View collectCourseListRlAlltextView;
  private View collectCourseListRlView;
  private View retryView;

  public YCollectCourseListActivity_ViewBinding(final YCollectCourseListActivity target, View source) {
    this.target = target;

    View view;

    // A missing ID makes findRequiredView throw; the description string is only used in that
    // exception message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Each listener is debounced: further clicks are dropped until the main thread runs the reset
    // posted by the first one, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

    // The edit toggle both fills the field whose text the activity compares against and receives
    // clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Each of these views must be castable to the field's type, or the lookup fails the same way a
    // missing view does.
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);

    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    collectCourseListRlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    collectCourseListRlAlltextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Attaching a listener makes the bottom bar itself clickable, so taps on its empty area are
    // consumed here and reach onViewClicked, whose switch has no case for this ID.
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
    target.collectCourseListRl = Utils.castView(view, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    collectCourseListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);

    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {

    // Taking a local copy and clearing target first means a second unbind throws
    // IllegalStateException instead of running the teardown again.
    YCollectCourseListActivity t = target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this the activity's view fields are null, which is what its null checks in
    // handleResponse, reloadAndFinishRefresh and showNetError guard against.
    t.imBack = null;
    t.index = null;
    t.toolbarTitles = null;
    t.toolbarTitle = null;
    t.toolbarRightTest = null;
    t.collectCourseListRecyclerView = null;
    t.collectCourseListFoot = null;
    t.collectCourseListRefreshLayout = null;
    t.collectCourseListFragment = null;
    t.collectCourseListRlText = null;
    t.collectCourseListRlAlltext = null;
    t.collectCourseListRl = null;
    t.imgNet = null;
    t.textOne = null;
    t.textTwo = null;
    t.retry = null;
    t.netLin = null;

    // The anonymous listeners capture the activity, so each one is removed to stop the views from
    // keeping it reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    collectCourseListRlTextView.setOnClickListener(null);
    collectCourseListRlTextView = null;
    collectCourseListRlAlltextView.setOnClickListener(null);
    collectCourseListRlAlltextView = null;
    collectCourseListRlView.setOnClickListener(null);
    collectCourseListRlView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
