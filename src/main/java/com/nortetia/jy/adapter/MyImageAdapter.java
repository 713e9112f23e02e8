package com.nortetia.jy.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jy.R;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter(int prompt, List<String> lists) {
        super(R.layout.item_img, lists);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.e("tag", "convert: "+item );
        if (item.contains("http")){
            Glide.with(f)

                    .load(item)
                    .into((ImageView) helper.b(R.id.img));
        }else{
            Glide.with(f)

                    .load("http://"+item)
                    .into((ImageView) helper.b(R.id.img));
        }
        helper.a(R.id.img);

    }
}
