/*
 * Binds each YWrongBankBean SqListBean to a layout_zhen row with its name and total and sets a 20
 * dp left margin on the row's image. Each bound item is logged. R.id.re is registered so that taps
 * on it reach the base adapter's child click listener.
 */
package com.nortetia.jy.adapter.topic;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.topic.YWrongBankBean;

import java.util.List;

public class YWrongItemAdapter extends BaseQuickAdapter<YWrongBankBean.DataBean.SqListBean, BaseViewHolder> {
    public YWrongItemAdapter(int layoutResId, List<YWrongBankBean.DataBean.SqListBean> data) {
        super(R.layout.layout_zhen, data);
        // 3.x binds child clicks when a holder is created, so the ids are registered here, not in convert.
        addChildClickViewIds(R.id.re);
    }

    @Override
    protected void convert(BaseViewHolder helper, YWrongBankBean.DataBean.SqListBean item) {
        // The cast below relies on cir_img's parent in layout_zhen being a RelativeLayout; any
        // other parent throws ClassCastException on every bind.
        ImageView view = (ImageView) helper.getView(R.id.cir_img);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The margin is written into the view's current layout params object, which the cast above
        // returns.
        layoutParams.leftMargin = DensityUtil.dp2px(BaseApp.mContext, 20);

        // The total sits between fixed text, so 8 shows as the prefix, "8" and then the suffix.
        helper.setText(R.id.name, item.getName()).setText(R.id.num, "共" + item.getTotal() + "道");
        Log.e("tag","convert: "+item);
    }


}
