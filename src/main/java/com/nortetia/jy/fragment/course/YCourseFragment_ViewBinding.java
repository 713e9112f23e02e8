/*
 * Looks up the views of a course screen in a given root view, stores them in fields of a
 * YCourseFragment, and routes taps on eight of those views to the fragment's single
 * onViewClicked(View) method. The constructor does all binding at once. Each lookup throws if the
 * id is missing from the layout or the view has the wrong class, so a layout change that drops or
 * retypes one of these ids fails at bind time rather than later. The clickable views are also kept
 * in this object so that unbind() can detach their listeners. unbind() nulls every field the
 * constructor set and may run only once per binding.
 */
package com.nortetia.jy.fragment.course;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YCourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private YCourseFragment target;

  /**
   * Each view that carries a click listener is held here, apart from the fragment's fields, so
   * unbind() can remove the listener from exactly the view it was put on.
   */
  private View rlCollectionView;

  private View rlRecodeView;

  private View allView;

  private View retryView;

  private View trialRetryView;

  /**
   * The three views below get a click listener but have no matching field on the fragment, so this
   * object holds the only reference the binding keeps to them.
   */
  private View ivCourseLineView;

  private View ivCoursePlaybackView;

  private View ivCourseOpenView;

  /**
   * source is the root to search. Plain fields are bound with findRequiredViewAsType. Clickable
   * ones are first found as a View and then cast for the field, so the same instance can also
   * receive the listener.
   */
  public YCourseFragment_ViewBinding(final YCourseFragment target, View source) {
    this.target = target;

    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    // Reused for each clickable view: it holds the found view while it is cast, stored and given a
    // listener.
    View view;
    // The description names both the field and the method; it goes into the exception message if
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionView = view;
    // DebouncingOnClickListener drops a click that comes in before the previous one's frame has
    // passed, so a fast double tap calls onViewClicked once. Every clickable view here forwards to
    // the same method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseButtonline = Utils.findRequiredViewAsType(source, R.id.course_buttonline, "field 'courseButtonline'", LinearLayout.class);
    // all is cast to ImageView for the field, while the click still reaches onViewClicked with the
    // view as found.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.activityRl = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'activityRl'", LinearLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", RelativeLayout.class);
    target.courseAuditionDataTabText = Utils.findRequiredViewAsType(source, R.id.course_audition_data_tab_text, "field 'courseAuditionDataTabText'", TextView.class);
    target.llCourseAuditionTab = Utils.findRequiredViewAsType(source, R.id.ll_course_audition_tab, "field 'llCourseAuditionTab'", LinearLayout.class);
    target.hsv_course_audition_tab = Utils.findRequiredViewAsType(source, R.id.hsv_course_audition_tab, "field 'hsv_course_audition_tab'", HorizontalScrollView.class);
    target.vp_audition = Utils.findRequiredViewAsType(source, R.id.vp_audition, "field 'vp_audition'", ViewPager.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.count, "field 'counts'", TextView.class);
    target.zhu = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'zhu'", TextView.class);
    target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.rv_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_course_tab, "field 'rv_course_tab'", RecyclerView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry and trialRetry are both TextViews that call onViewClicked, so the fragment can only
    // distinguish them by view id.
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
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the method is named in this description because this id is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_course_line, "method 'onViewClicked'");
    ivCourseLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_playback, "method 'onViewClicked'");
    ivCoursePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_open, "method 'onViewClicked'");
    ivCourseOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding: it clears the target reference, then every fragment field set in the
   * constructor, then the listeners.
   */
  @Override
  public void unbind() {
    YCourseFragment target = this.target;
    // A second call fails here instead of going on to work on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment even if a later step
    // throws.
    this.target = null;

    // With these fields null, the fragment's view hierarchy can be collected while the fragment
    // object stays alive. Fragment code that runs after unbinding must null-check these fields.
    target.courseMinute = null;
    target.courseDay = null;
    target.courseAddupMinute = null;
    target.courseToplineToptext = null;
    target.courseTopline = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.courseButtonline = null;
    target.all = null;
    target.courseImg = null;
    target.courseText = null;
    target.lin = null;
    target.activityRl = null;
    target.courseAuditionRl = null;
    target.courseAuditionDataTabText = null;
    target.llCourseAuditionTab = null;
    target.hsv_course_audition_tab = null;
    target.vp_audition = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.eoDay = null;
    target.dayCo = null;
    target.counts = null;
    target.zhu = null;
    target.tv_course_type = null;
    target.imgNet = null;
    target.rv_course_tab = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ll = null;
    target.trialRetry = null;

    // Removing each listener drops the anonymous class, which holds the final target parameter, so
    // the views stop referring to the fragment.
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    allView.setOnClickListener(null);
    allView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    trialRetryView.setOnClickListener(null);
    trialRetryView = null;
    ivCourseLineView.setOnClickListener(null);
    ivCourseLineView = null;
    ivCoursePlaybackView.setOnClickListener(null);
    ivCoursePlaybackView = null;
    ivCourseOpenView.setOnClickListener(null);
    ivCourseOpenView = null;
  }
}
