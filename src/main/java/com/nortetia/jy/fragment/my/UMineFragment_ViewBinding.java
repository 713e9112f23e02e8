/*
 * Finds each required view under the given root, stores most of them into the fragment's fields,
 * and sends clicks on thirteen rows and icons to the fragment's single onViewClicked method. Each
 * clickable view is also kept in a private field of this class so that unbind can detach its
 * listener later. The constructor must run once the fragment's layout exists, and unbind must run
 * at most once: it clears target first, so a second call throws. The contract row gets a click
 * listener but no fragment field, while information, redImgonline and the text views are stored
 * without a listener.
 */
package com.nortetia.jy.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

/**
 * 我的页面
 */
public class UMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null marks the bindings as
   * already cleared.
   */
  private UMineFragment target;

  /**
   * This field and the other private View fields keep the views that were given click listeners,
   * because unbind needs them to remove those listeners.
   */
  private View linHeadView;

  private View redImgView;

  private View scanLinView;

  private View timeLinView;

  private View teacherLinView;

  private View collLinView;

  private View onlineLinView;

  private View orderLinView;

  private View addressLinView;

  private View relationLinView;

  private View setLinView;

  private View informationLinView;

  private View contractLinView;

  /**
   * Any missing id makes findRequiredView or findRequiredViewAsType throw and abort the binding.
   * The quoted description text only goes into that error message. Lookups run in layout-field
   * order, and each clickable view is cast before its listener is attached.
   */
  public UMineFragment_ViewBinding(final UMineFragment target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // One local is reused for every clickable view, so the same instance is cast into the fragment
    // field, saved here, and given the listener.
    View view;
    // The cast that follows throws if the view with this id is not a LinearLayout, so a change of
    // layout type needs a matching change to the fragment field.
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    linHeadView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // second click on any bound view in the same main-thread frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method, so the fragment must tell the clicks apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_img, "field 'redImg' and method 'onViewClicked'");
    target.redImg = Utils.castView(view, R.id.red_img, "field 'redImg'", ImageView.class);
    redImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored for display only; taps on this icon are not forwarded to the fragment.
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_lin, "field 'scanLin' and method 'onViewClicked'");
    target.scanLin = Utils.castView(view, R.id.scan_lin, "field 'scanLin'", LinearLayout.class);
    scanLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.contAttendance = Utils.findRequiredViewAsType(source, R.id.cont_attendance, "field 'contAttendance'", TextView.class);
    target.cumAttendance = Utils.findRequiredViewAsType(source, R.id.cum_attendance, "field 'cumAttendance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_lin, "field 'timeLin' and method 'onViewClicked'");
    target.timeLin = Utils.castView(view, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    timeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_lin, "field 'teacherLin' and method 'onViewClicked'");
    target.teacherLin = Utils.castView(view, R.id.teacher_lin, "field 'teacherLin'", LinearLayout.class);
    teacherLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coll_lin, "field 'collLin' and method 'onViewClicked'");
    target.collLin = Utils.castView(view, R.id.coll_lin, "field 'collLin'", LinearLayout.class);
    collLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_lin, "field 'onlineLin' and method 'onViewClicked'");
    target.onlineLin = Utils.castView(view, R.id.online_lin, "field 'onlineLin'", LinearLayout.class);
    onlineLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lin, "field 'orderLin' and method 'onViewClicked'");
    target.orderLin = Utils.castView(view, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    orderLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_lin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.address_lin, "field 'addressLin'", LinearLayout.class);
    addressLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_lin, "field 'relationLin' and method 'onViewClicked'");
    target.relationLin = Utils.castView(view, R.id.relation_lin, "field 'relationLin'", LinearLayout.class);
    relationLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_lin, "field 'setLin' and method 'onViewClicked'");
    target.setLin = Utils.castView(view, R.id.set_lin, "field 'setLin'", LinearLayout.class);
    setLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored without a click listener, unlike red_img above.
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.red_imgonline, "field 'redImgonline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.information_lin, "field 'informationLin' and method 'onViewClicked'");
    target.informationLin = Utils.castView(view, R.id.information_lin, "field 'informationLin'", LinearLayout.class);
    informationLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here, and the fragment has no field for this row, so unbind has
    // no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.contract_lin, "method 'onViewClicked'");
    contractLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears state in a fixed order: target first, so a repeated call fails fast, then the fragment
   * fields, then the listeners.
   */
  @Override
  public void unbind() {
    UMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the fragment test a field for null and skip work
    // that arrives after its view is gone.
    target.head = null;
    target.name = null;
    target.linHead = null;
    target.redImg = null;
    target.information = null;
    target.scanLin = null;
    target.minute = null;
    target.contAttendance = null;
    target.cumAttendance = null;
    target.timeLin = null;
    target.teacherLin = null;
    target.collLin = null;
    target.onlineLin = null;
    target.orderLin = null;
    target.addressLin = null;
    target.relationLin = null;
    target.setLin = null;
    target.redImgonline = null;
    target.informationLin = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable. Each saved field is then nulled as well.
    linHeadView.setOnClickListener(null);
    linHeadView = null;
    redImgView.setOnClickListener(null);
    redImgView = null;
    scanLinView.setOnClickListener(null);
    scanLinView = null;
    timeLinView.setOnClickListener(null);
    timeLinView = null;
    teacherLinView.setOnClickListener(null);
    teacherLinView = null;
    collLinView.setOnClickListener(null);
    collLinView = null;
    onlineLinView.setOnClickListener(null);
    onlineLinView = null;
    orderLinView.setOnClickListener(null);
    orderLinView = null;
    addressLinView.setOnClickListener(null);
    addressLinView = null;
    relationLinView.setOnClickListener(null);
    relationLinView = null;
    setLinView.setOnClickListener(null);
    setLinView = null;
    informationLinView.setOnClickListener(null);
    informationLinView = null;
    contractLinView.setOnClickListener(null);
    contractLinView = null;
  }
}
