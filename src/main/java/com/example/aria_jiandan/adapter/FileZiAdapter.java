package com.example.aria_jiandan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.aria_jiandan.R;

/**
 * Adapter over String items, one name per row. super receives the row layout and null data.
 */
public class FileZiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected FileZiAdapter() {
        super(R.layout.item_file_zi, null);
        // BRVAH 3 registers clickable child ids on the adapter, before any row is created.
        addChildClickViewIds(R.id.re);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.name,item);
    }
}
