/*
 * Binds JiangYiDetailActivity's twelve view fields to an inflated layout and routes clicks on six
 * of them to onViewClicked(View). The six clickable views are found with findRequiredView, cast
 * separately and kept in private fields, so unbind can later remove the listener set on each. The
 * other fields are found and cast in one call. unbind nulls the activity fields first, then
 * detaches and drops each of the six listeners.
 */
package com.nortetia.jy.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class JiangYiDetailActivity_ViewBinding implements Unbinder {

    private JiangYiDetailActivity target;
    /**
     * One field per clickable view. Each is set in the constructor and nulled in unbind once its
     * listener is removed.
     */
    private View imBackView;
    private View toolbarRightTestView;
    private View allView;
    private View linAllView;
    private View deleteView;
    private View linDeleteView;

    /**
     * target is final because each anonymous listener captures it. Every listener passes the
     * clicked view on, so onViewClicked tells the six apart by id.
     */
    public JiangYiDetailActivity_ViewBinding(final JiangYiDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes ButterKnife throw with the quoted text, which
        // names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a posted
        // re-enable step has run on the main thread, so a quick double tap runs onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler need no stored reference, so they are found and cast in
        // one step.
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
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_all, "field 'linAll' and method 'onViewClicked'");
        target.linAll = Utils.castView(view, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        linAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.reDelete = Utils.findRequiredViewAsType(source, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_delete, "field 'linDelete' and method 'onViewClicked'");
        target.linDelete = Utils.castView(view, R.id.lin_delete, "field 'linDelete'", LinearLayout.class);
        linDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JiangYiDetailActivity target = this.target;
        // A null target means unbind already ran, so calling it again throws.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.recycle = null;
        target.isSelect = null;
        target.all = null;
        target.linAll = null;
        target.delete = null;
        target.num = null;
        target.reDelete = null;
        target.linDelete = null;

        // Each anonymous listener holds the activity. Removing the listeners means these views no
        // longer keep the activity reachable after unbinding.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        allView.setOnClickListener(null);
        allView = null;
        linAllView.setOnClickListener(null);
        linAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        linDeleteView.setOnClickListener(null);
        linDeleteView = null;

    }
}
