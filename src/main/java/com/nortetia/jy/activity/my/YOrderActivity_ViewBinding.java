/*
 * Binds YOrderActivity's toolbar, its pager, the two tab labels with their underline views, and
 * the two tab containers to the activity's fields. Clicks on the back area and on the re_no and
 * lin_pay containers go to onViewClicked, where the containers switch between the unpaid and paid
 * pages. The three clickable views are kept here so unbind can remove their listeners. unbind may
 * run once: it nulls every field it set, and any later call throws IllegalStateException.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and used as the marker that the bindings are cleared.
     */
    private YOrderActivity target;
    private View viewImBack;
    private View viewReNo;
    private View viewLinPay;

    public YOrderActivity_ViewBinding(final YOrderActivity target, View source) {
        this.target = target;
        // rl_toolbar and img_back get no listeners. initVU recolors the toolbar and replaces the
        // icon's background, which needs these fields set.
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        // im_back is the clickable back area and is a different view from img_back, the ImageView
        // bound above.
        View view2 = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view2, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", ViewPager.class);
        target.noPay = Utils.findRequiredViewAsType(source, R.id.no_pay, "field 'noPay'", TextView.class);
        // noPayView and payView are plain Views, so findRequiredView is used without a cast. The
        // activity toggles their visibility to underline the selected tab.
        target.noPayView = Utils.findRequiredView(source, R.id.no_pay_view, "field 'noPayView'");
        // The unpaid tab container; its click selects page 0.
        View view3 = Utils.findRequiredView(source, R.id.re_no, "field 'reNo' and method 'onViewClicked'");
        target.reNo = Utils.castView(view3, R.id.re_no, "field 'reNo'", RelativeLayout.class);
        this.viewReNo = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
        target.payView = Utils.findRequiredView(source, R.id.pay_view, "field 'payView'");
        // The paid tab container; its click selects page 1.
        View view4 = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
        target.linPay = Utils.castView(view4, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
        this.viewLinPay = view4;
        // Debounced like the others, so a burst of taps on a tab is handled once.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YOrderActivity target = this.target;
        if (target != null) {
            // Cleared before the fields, so a second call reaches the throw.
            this.target = null;
            target.rl_toolbar = null;
            target.img_back = null;
            target.imBack = null;
            target.index = null;
            target.toolbarTitles = null;
            target.toolbarTitle = null;
            target.toolbarRightTest = null;
            target.questionPager = null;
            target.noPay = null;
            target.noPayView = null;
            target.reNo = null;
            target.pay = null;
            target.payView = null;
            target.linPay = null;
            // Detached through the kept views, since the activity's own references are already
            // null.
            this.viewImBack.setOnClickListener(null);
            this.viewImBack = null;
            this.viewReNo.setOnClickListener(null);
            this.viewReNo = null;
            this.viewLinPay.setOnClickListener(null);
            this.viewLinPay = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
