package com.example.aria_jiandan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.aria_jiandan.R;

/**
 * Adapter over String items. super receives layout id 0 and null data.
 */
public class FileZiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected FileZiAdapter() {
        super(0, null);
    }

    @Override
    protected void a(BaseViewHolder holder, String item) {
        holder.a(R.id.name,item);
        holder.a(R.id.re);
    }
}
