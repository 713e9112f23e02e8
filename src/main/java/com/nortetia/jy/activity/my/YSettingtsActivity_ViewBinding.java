/*
 * Connects the settings screen's layout to its activity using ButterKnife. The constructor looks
 * up each view in `source` and stores it in the activity's fields. It sends clicks from nine views
 * to the single handler `target.onViewClicked`. It also keeps its own references to those nine
 * views so `unbind` can detach the listeners later. Call the constructor once and `unbind` once; a
 * second `unbind` throws.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class YSettingtsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`; `null` marks the bindings as cleared.
     */
    private YSettingtsActivity target;
    /**
     * These view fields exist only so `unbind` can remove the click listeners it installed here.
     */
    private View viewClearCacheRe;
    private View viewImBack;
    private View viewAboutRe;
    private View viewAccountCancellation;
    private View viewUserPrivacy;
    private View viewExitLogin;
    private View viewRescore;
    private View viewUserAgreementRe;
    private View viewFeedRe;

    //绑定成ButterKnife的视图
    public YSettingtsActivity_ViewBinding(final YSettingtsActivity target, View source) {
        this.target = target;

        //返回键
        View view;
        // `findRequiredView` throws if the id is absent from `source`, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // `castView` checks the found view against the declared type, so changing the layout
        // element's type for this id must be matched in the activity's field type.
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        viewImBack = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler with itself as `v`, so
                // `onViewClicked` must tell them apart by `v`'s id.
                target.onViewClicked(v);
            }
        });

        // Views without click handlers are only looked up and cast; none of them gets an entry in
        // the listener fields below.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        //标题
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        //标题
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.cacheTest = Utils.findRequiredViewAsType(source, R.id.cache_test, "field 'cacheTest'", TextView.class);

        //清除缓存
        view = Utils.findRequiredView(source, R.id.clear_cache_re, "field 'clearCacheRe' and method 'onViewClicked'");
        target.clearCacheRe = Utils.castView(view, R.id.clear_cache_re, "field 'clearCacheRe'", RelativeLayout.class);
        viewClearCacheRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);

        //关于
        view = Utils.findRequiredView(source, R.id.about_re, "field 'aboutRe' and method 'onViewClicked'");
        target.aboutRe = Utils.castView(view, R.id.about_re, "field 'aboutRe'", RelativeLayout.class);
        viewAboutRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //退出当前账号
        view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
        viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //重新评分
        view = Utils.findRequiredView(source, R.id.re_score, "field 'Rescore' and method 'onViewClicked'");
        // The field name starts with a capital letter, and the description string repeats it
        // exactly.
        target.Rescore = Utils.castView(view, R.id.re_score, "field 'Rescore'", RelativeLayout.class);
        viewRescore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //用户协议
        view = Utils.findRequiredView(source, R.id.user_agreement_re, "field 'user_agreement_re' and method 'onViewClicked'");
        target.user_agreement_re = Utils.castView(view, R.id.user_agreement_re, "field 'user_agreement_re'", RelativeLayout.class);
        viewUserAgreementRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //注销账号
        view = Utils.findRequiredView(source, R.id.account_cancellation, "field 'account_cancellation' and method 'onViewClicked'");
        target.account_cancellation = Utils.castView(view, R.id.account_cancellation, "field 'account_cancellation'", RelativeLayout.class);
        viewAccountCancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //意见反馈
        view = Utils.findRequiredView(source, R.id.feed_re, "field 'feed_re' and method 'onViewClicked'");
        target.feed_re = Utils.castView(view, R.id.feed_re, "field 'feed_re'", RelativeLayout.class);
        viewFeedRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //隐私
        viewUserPrivacy = Utils.findRequiredView(source, R.id.user_privacy, "method 'onViewClicked'");
        viewUserPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    //视图取消绑定
    @Override
    public void unbind() {
        YSettingtsActivity acTarget = target;
        // A second `unbind`, or an `unbind` after the target was cleared, fails here before any
        // field is touched.
        if (acTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing `target` first makes any later `unbind` call hit the check above.
        target = null;

        // Dropping the activity's view references lets the view tree be released independently of
        // the activity object.
        acTarget.imBack = null;
        acTarget.index = null;
        acTarget.toolbarTitles = null;
        acTarget.toolbarTitle = null;
        acTarget.toolbarRightTest = null;
        acTarget.cacheTest = null;
        acTarget.clearCacheRe = null;
        acTarget.version = null;
        acTarget.aboutRe = null;
        acTarget.exitLogin = null;
        acTarget.Rescore = null;
        acTarget.user_agreement_re = null;
        acTarget.account_cancellation = null;
        acTarget.feed_re = null;

        // Each anonymous listener holds `target`, so removing it breaks the path from the views
        // back to the activity.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewClearCacheRe.setOnClickListener(null);
        viewClearCacheRe = null;
        viewAboutRe.setOnClickListener(null);
        viewAboutRe = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;
        viewRescore.setOnClickListener(null);
        viewRescore = null;
        viewUserAgreementRe.setOnClickListener(null);
        viewUserAgreementRe = null;
        viewAccountCancellation.setOnClickListener(null);
        viewAccountCancellation = null;
        viewFeedRe.setOnClickListener(null);
        viewFeedRe = null;
        viewUserPrivacy.setOnClickListener(null);
        viewUserPrivacy = null;
    }

}
