package com.nortetia.jy.adapter.topic;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.WrongMenuChildBean;

import java.util.List;

/**
 * Binds wrong-question menu entries into the row layout the caller passes in. The count gets the
 * suffix "道题", so 5 becomes "5道题".
 */
public class WrongItemAdapter extends BaseQuickAdapter<WrongMenuChildBean.Data, BaseViewHolder> {

    public WrongItemAdapter(int layoutResId, List<WrongMenuChildBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongMenuChildBean.Data item) {
        helper.a(R.id.tv_wrong_child_title, item.getName());
        helper.a(R.id.tv_wrong_child_name, item.getCount() + "道题");
        Log.e("tag","convert: "+item);
        helper.a(R.id.ll_wrong_child_destroy);
        helper.a(R.id.ll_wrong_child_look);
    }
}
