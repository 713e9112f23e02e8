/*
 * Connects YCourseRecordActivity's fields to views found by id and routes clicks on the two tab
 * views and the back icon to the activity's onViewClicked(View). The clicked view is passed along
 * so that method can switch on its id. unbind reverses this by nulling every bound field and
 * detaching the three listeners. A binding can be cleared only once, and the activity's callbacks
 * check for null fields because of it.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YCourseRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the marker that the bindings
   * are still live.
   */
  private YCourseRecordActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are already null.
   */
  private View tvZhaoshengView;

  private View tvXiaozuView;

  private View ivBackView;

  public YCourseRecordActivity_ViewBinding(final YCourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing or mistyped view reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoshengView = view;
    // Each listener passes the clicked view p0 through, so the single onViewClicked(View) has to
    // tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast; findRequiredViewAsType throws if
    // the id is absent or the view is not of the given class.
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseZhu = Utils.findRequiredViewAsType(source, R.id.course_zhu, "field 'courseZhu'", TextView.class);
    target.courseTimeRl = Utils.findRequiredViewAsType(source, R.id.course_time_rl, "field 'courseTimeRl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YCourseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of nulling everything
    // again.
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;
    target.ivBack = null;
    target.eoDay = null;
    target.courseMinute = null;
    target.dayCo = null;
    target.courseDay = null;
    target.count = null;
    target.courseAddupMinute = null;
    target.courseTopline = null;
    target.courseZhu = null;
    target.courseTimeRl = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are removed after the fields are cleared, which works because these held views
    // keep the references needed for it.
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
