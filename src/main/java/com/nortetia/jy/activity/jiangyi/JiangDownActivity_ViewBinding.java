/*
 * Connects JiangDownActivity's fourteen view fields to the views of an inflated layout and later
 * clears them. The constructor looks each field up by id in source and casts it to the field's
 * type. unbind drops the activity reference and nulls every field, so the activity no longer holds
 * those views.
 */
package com.nortetia.jy.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jy.R;

public class JiangDownActivity_ViewBinding implements Unbinder {

    private JiangDownActivity target;

    /**
     * Each lookup is required. A missing id or a view of another type makes ButterKnife throw with
     * the quoted field description in its message, so the layout passed as source must contain all
     * fourteen ids.
     */
    public JiangDownActivity_ViewBinding(JiangDownActivity target, View source) {
        this.target = target;

        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.completeRecy = Utils.findRequiredViewAsType(source, R.id.complete_recy, "field 'completeRecy'", RecyclerView.class);
        target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.numText = Utils.findRequiredViewAsType(source, R.id.num, "field 'numText'", TextView.class);
        target.xiaNum = Utils.findRequiredViewAsType(source, R.id.xia_num, "field 'xiaNum'", TextView.class);
        target.reXia = Utils.findRequiredViewAsType(source, R.id.re_xia, "field 'reXia'", RelativeLayout.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.reDelete = Utils.findRequiredViewAsType(source, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
        target.cheLin = Utils.findRequiredViewAsType(source, R.id.che_lin, "field 'cheLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JiangDownActivity target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws instead of
        // clearing the fields again.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.completeRecy = null;
        target.isSelect = null;
        target.delete = null;
        target.numText = null;
        target.xiaNum = null;
        target.reXia = null;
        target.all = null;
        target.reDelete = null;
        target.cheLin = null;

    }
}
