/*
 * Connects a YDoRecodeActivity to the views of its inflated layout for Butter Knife. The
 * constructor looks up each required view by id under source, casts it to the widget type of the
 * matching field and stores it on the target. For the eleven clickable views it also installs a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked(v), and keeps
 * that view here. unbind() undoes both halves: it nulls every target field, then detaches the
 * listeners through the views kept here, and it may run only once per binding.
 */
package com.nortetia.jy.activity.doexeces;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.nortetia.jy.R;

public class YDoRecodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is the only sign that the
   * bindings were already cleared.
   */
  private YDoRecodeActivity target;

  /**
   * Each ...View field keeps the raw clickable view so unbind() can still remove its listener
   * after the matching target field has been nulled.
   */
  private View imBackView;

  private View allView;

  private View zhangjieView;

  private View linianView;

  private View moniView;

  private View datesView;

  private View linDayView;

  private View linWeekView;

  private View linMonthView;

  private View startView;

  private View retryView;

  /**
   * source is the root searched for every id. A missing id, or a view whose type does not match
   * the requested class, stops binding with an exception whose message carries the quoted field
   * text, so the layout and the field types must stay in step.
   */
  public YDoRecodeActivity_ViewBinding(YDoRecodeActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so that one reference can be cast into
    // the field, kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores clicks that arrive before the current one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same handler with the clicked view, so the activity tells
        // the views apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'");
    target.zhangjie = Utils.castView(view, R.id.zhangjie, "field 'zhangjie'", TextView.class);
    zhangjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'");
    target.linian = Utils.castView(view, R.id.linian, "field 'linian'", TextView.class);
    linianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'");
    target.moni = Utils.castView(view, R.id.moni, "field 'moni'", TextView.class);
    moniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The day, week and month labels and their views are only bound; they get no listener here,
    // unlike linDay, linWeek and linMonth further down.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.dayView = Utils.findRequiredView(source, R.id.day_view, "field 'dayView'");
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.weekView = Utils.findRequiredView(source, R.id.week_view, "field 'weekView'");
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.monthView = Utils.findRequiredView(source, R.id.month_view, "field 'monthView'");
    view = Utils.findRequiredView(source, R.id.dates, "field 'dates' and method 'onViewClicked'");
    target.dates = Utils.castView(view, R.id.dates, "field 'dates'", LinearLayout.class);
    datesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // recyclerView and recyZhen are two separate list views, the second of the pull-to-refresh
    // type, and both are left for the activity to fill.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
    target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    linDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From textTi to shoucang the views are only bound; start is the one view in this stretch that
    // forwards clicks.
    target.textTi = Utils.findRequiredViewAsType(source, R.id.text_ti, "field 'textTi'", TextView.class);
    target.linJi = Utils.findRequiredViewAsType(source, R.id.lin_ji, "field 'linJi'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
    target.linDo = Utils.findRequiredViewAsType(source, R.id.lin_do, "field 'linDo'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry forwards clicks, while imgNet, textOne, textTwo and netLin around it are only bound.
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
    target.linRecode = Utils.findRequiredViewAsType(source, R.id.lin_recode, "field 'linRecode'", LinearLayout.class);
  }

  /**
   * Clears the target's view references so the activity no longer holds views after teardown, then
   * removes the listeners so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    YDoRecodeActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target is used from here on, because this.target has already been cleared.
    target.imBack = null;
    target.toolbarTitle = null;
    target.all = null;
    target.zhangjie = null;
    target.linian = null;
    target.moni = null;
    target.day = null;
    target.dayView = null;
    target.week = null;
    target.weekView = null;
    target.month = null;
    target.monthView = null;
    target.dates = null;
    target.text = null;
    target.recyclerView = null;
    target.request = null;
    target.recyZhen = null;
    target.linDay = null;
    target.linWeek = null;
    target.linMonth = null;
    target.textTi = null;
    target.linJi = null;
    target.img = null;
    target.shoucang = null;
    target.start = null;
    target.linKong = null;
    target.linDo = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linRecode = null;

    // Listeners are removed through the kept views rather than through the target fields, since
    // those fields were nulled just above; each kept view is then dropped too.
    imBackView.setOnClickListener(null);
    imBackView = null;
    allView.setOnClickListener(null);
    allView = null;
    zhangjieView.setOnClickListener(null);
    zhangjieView = null;
    linianView.setOnClickListener(null);
    linianView = null;
    moniView.setOnClickListener(null);
    moniView = null;
    datesView.setOnClickListener(null);
    datesView = null;
    linDayView.setOnClickListener(null);
    linDayView = null;
    linWeekView.setOnClickListener(null);
    linWeekView = null;
    linMonthView.setOnClickListener(null);
    linMonthView = null;
    startView.setOnClickListener(null);
    startView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
