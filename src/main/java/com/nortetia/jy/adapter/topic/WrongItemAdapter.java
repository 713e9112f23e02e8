/*
 * Binds each WrongMenuChildBean.Data to a row from the given layout, showing its name and its
 * question count, and registers two child views whose taps the base adapter reports to its child
 * click listener.
 */
package com.nortetia.jy.adapter.topic;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.WrongMenuChildBean;

import java.util.List;

public class WrongItemAdapter extends BaseQuickAdapter<WrongMenuChildBean.Data, BaseViewHolder> {

    public WrongItemAdapter(int layoutResId, List<WrongMenuChildBean.Data> data) {
        super(layoutResId, data);
        // 3.x binds child clicks when a holder is created, so the ids are registered here, not in convert.
        addChildClickViewIds(R.id.ll_wrong_child_destroy);
        addChildClickViewIds(R.id.ll_wrong_child_look);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongMenuChildBean.Data item) {
        helper.setText(R.id.tv_wrong_child_title, item.getName());
        // The count is followed by a fixed suffix, so 5 shows as "5" and that text; every bind
        // also logs the item at error level.
        helper.setText(R.id.tv_wrong_child_name, item.getCount() + "道题");
        Log.e("tag","convert: "+item);
    }
}
