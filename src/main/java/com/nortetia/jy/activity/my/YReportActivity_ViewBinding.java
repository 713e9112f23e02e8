/*
 * Wires YReportActivity to its layout. The constructor looks up each required view by id in the
 * given source view, casts it to the field's type and stores it on the activity. For the eight
 * clickable ids it also installs a debouncing listener that forwards the click to onViewClicked.
 * Those clickable views are kept here as well, so unbind can later detach their listeners. unbind
 * clears every field on the activity and every listener, and can run only once; a second call
 * throws.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YReportActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private YReportActivity target;

  /**
   * Clickable views are kept only so that unbind can remove the listeners installed on them.
   */
  private View imBackView;

  private View toolbarRightTestView;

  private View productRecommendationsView;

  private View studyRecommendationsView;

  private View systemBugView;

  private View complaintView;

  private View otherView;

  private View submitView;

  /**
   * Must run once the layout is in place: each required lookup fails, naming the field from its
   * description string, when the id is absent from source or the view is of another type.
   */
  public YReportActivity_ViewBinding(final YReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are bound but not clickable get a typed lookup and no listener, so no reference
    // to them is kept here.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
    target.productRecommendations = Utils.castView(view, R.id.product_recommendations, "field 'productRecommendations'", TextView.class);
    productRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
    target.studyRecommendations = Utils.castView(view, R.id.study_recommendations, "field 'studyRecommendations'", TextView.class);
    studyRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_bug, "field 'systemBug' and method 'onViewClicked'");
    target.systemBug = Utils.castView(view, R.id.system_bug, "field 'systemBug'", TextView.class);
    systemBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description field is bound without a click listener; the activity attaches its own text
    // watcher to it.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The submit button forwards to the same onViewClicked as the category buttons, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the stored target first, so a second call throws. It then nulls each view field so the
   * activity no longer holds the views, and removes every click listener so no later click reaches
   * the activity.
   */
  @Override
  public void unbind() {
    YReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.productRecommendations = null;
    target.studyRecommendations = null;
    target.systemBug = null;
    target.complaint = null;
    target.other = null;
    target.desc = null;
    target.submit = null;
    // The view references kept in this class are separate from the activity's fields just nulled,
    // so the listeners can still be removed here.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    productRecommendationsView.setOnClickListener(null);
    productRecommendationsView = null;
    studyRecommendationsView.setOnClickListener(null);
    studyRecommendationsView = null;
    systemBugView.setOnClickListener(null);
    systemBugView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
