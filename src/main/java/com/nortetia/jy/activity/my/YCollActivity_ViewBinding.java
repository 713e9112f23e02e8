/*
 * Binds YCollActivity's three clickable views and its fragment container. Each view is found by
 * id, cast to its field type and assigned. The clickable ones get a debouncing listener that calls
 * onViewClicked. They are also kept in private fields, because unbind needs them to remove those
 * listeners after clearing the activity's fields.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YCollActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there makes a repeated call throw IllegalStateException.
   */
  private YCollActivity target;

  private View viewTvZhaosheng;
  private View viewTvXiaozu;
  private View viewIvBack;

  public YCollActivity_ViewBinding(final YCollActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if tv_zhaosheng is missing from source, and the description string
    // names the field and method in that error; castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    viewTvZhaosheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    viewTvXiaozu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // rankMain has no click handler, so it is only looked up and cast, with no saved reference.
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    YCollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes that hold the activity; then each saved
    // view reference is cleared.
    viewTvZhaosheng.setOnClickListener(null);
    viewTvZhaosheng = null;
    viewTvXiaozu.setOnClickListener(null);
    viewTvXiaozu = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
