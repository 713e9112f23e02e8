package com.nortetia.jy.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nortetia.jy.R;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter(int prompt, List<String> lists) {
        super(R.layout.item_img, lists);
        // 3.x binds child clicks when a holder is created, so the ids are registered here, not in convert.
        addChildClickViewIds(R.id.img);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.e("tag", "convert: "+item );
        // The test matches "http" anywhere in the string, so https addresses also load unchanged.
        // Only values without it get the prefix.
        if (item.contains("http")){
            Glide.with(getContext())

                    .load(item)
                    .into((ImageView) helper.getView(R.id.img));
        }else{
            Glide.with(getContext())

                    .load("http://"+item)
                    .into((ImageView) helper.getView(R.id.img));
        }

    }
}
