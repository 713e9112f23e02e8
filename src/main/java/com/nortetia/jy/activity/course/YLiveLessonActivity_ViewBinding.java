/*
 * Binds YLiveLessonActivity's eleven view fields to the views with matching ids under a root view,
 * and nulls them again in unbind. No click listeners are set here; the activity attaches its
 * back-button listener itself in setListeners.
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

public class YLiveLessonActivity_ViewBinding implements Unbinder {
  private YLiveLessonActivity target;

  /**
   * Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
   * stated class. Lookups run in order, so a failure leaves the earlier fields already set.
   */
  public YLiveLessonActivity_ViewBinding(YLiveLessonActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.courseLivelessonTabLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_tab_layout, "field 'courseLivelessonTabLayout'", TabLayout.class);
    target.courseLivelessonRlTab = Utils.findRequiredViewAsType(source, R.id.course_livelesson_rl_tab, "field 'courseLivelessonRlTab'", RelativeLayout.class);
    // Stored as a plain View, so only the id's presence is checked and no cast is made.
    target.courseLivelessonTabView = Utils.findRequiredView(source, R.id.course_livelesson_tab_view, "field 'courseLivelessonTabView'");
    target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so unbind works once and a second call throws
    // IllegalStateException.
    YLiveLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.rl_toolbar = null;
    target.img_back = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.courseLivelessonTabLayout = null;
    target.courseLivelessonRlTab = null;
    target.courseLivelessonTabView = null;
    target.courseLivelessonQuestionPager = null;
  }
}
