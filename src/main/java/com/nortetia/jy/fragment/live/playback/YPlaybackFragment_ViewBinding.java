/*
 * Connects the tab host fragment's two tab labels, tab row and content container to views in the
 * given root view, and removes that link again. Both tab labels get debounced click listeners that
 * forward to onViewClicked. unbind must be called once; it nulls the fields, removes the
 * listeners, and throws if called again.
 */
package com.nortetia.jy.fragment.live.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YPlaybackFragment_ViewBinding implements Unbinder {
  private YPlaybackFragment target;

  private View tvZhaoshengView;

  private View tvXiaozuView;

  public YPlaybackFragment_ViewBinding(final YPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Each tab label is looked up, cast, kept for later listener removal and given a click
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    tvZhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuView = view;
    // The debounced listener ignores rapid repeat taps, so one quick double tap switches the child
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", LinearLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YPlaybackFragment target = this.target;
    // target is cleared before the fields so that a repeated unbind throws instead of failing
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tv_xiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    // Removing the listeners drops the views' references back to the fragment.
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
  }
}
