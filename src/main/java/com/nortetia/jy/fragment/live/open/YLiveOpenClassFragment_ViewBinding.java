/*
 * Binds the two tab labels and the container of a YLiveOpenClassFragment, and routes clicks on
 * both labels to its onViewClicked method. The clicked views are kept in fields so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.nortetia.jy.fragment.live.open;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YLiveOpenClassFragment_ViewBinding implements Unbinder {
  private YLiveOpenClassFragment target;

  /**
   * Held only so unbind can remove the click listener; the target's own field is nulled
   * separately.
   */
  private View zhaoshengClickView;

  private View xiaozuClickView;

  public YLiveOpenClassFragment_ViewBinding(final YLiveOpenClassFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    zhaoshengClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so rapid repeated taps trigger a single tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    xiaozuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YLiveOpenClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;

    // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
    // view fields are already null.
    zhaoshengClickView.setOnClickListener(null);
    zhaoshengClickView = null;
    xiaozuClickView.setOnClickListener(null);
    xiaozuClickView = null;
  }
}
