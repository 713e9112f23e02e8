/*
 * Looks up YDownloadCourseActivity's toolbar, tab and pager views by id and assigns them to the
 * activity's fields, and unbind sets those fields back to null. No click listeners are wired here,
 * because the activity attaches its own in initVU. Each lookup throws if the id is missing from
 * the layout or the view is not of the requested class, so the layout must contain all ten ids.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nortetia.jy.R;

public class YDownloadCourseActivity_ViewBinding implements Unbinder {
  private YDownloadCourseActivity target;

  /**
   * initVU reads rl_toolbar, toolbarTitle, img_back and the pager fields, so this binding has to
   * be in place before it runs.
   */
  public YDownloadCourseActivity_ViewBinding(YDownloadCourseActivity target, View source) {
    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YDownloadCourseActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.img_back = null;
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
