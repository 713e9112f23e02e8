/*
 * Connects the course fragment's annotated fields to views found in the given root view, and
 * removes that link again. The constructor looks up every required view by id, casts it to the
 * field's type and stores it on the fragment. The text_two and retry views also get debounced
 * click listeners that forward to onViewClicked. unbind must be called once after the views are no
 * longer used. It nulls every field and removes both listeners, and a second call throws.
 */
package com.nortetia.jy.fragment.live.playback;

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

public class YPlaybackCourseFragment_ViewBinding implements Unbinder {
  private YPlaybackCourseFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View textTwoView;

  private View retryView;

  public YPlaybackCourseFragment_ViewBinding(final YPlaybackCourseFragment target, View source) {
    this.target = target;

    View view;
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // findRequiredView fails when the id is missing from the layout, and the message names both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    YPlaybackCourseFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's netLin and refresh-layout null checks detect
    // that its views are gone.
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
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

    // Listeners are removed so the views no longer hold callbacks into the fragment.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
