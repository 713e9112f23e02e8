package com.nortetia.jy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.CourseResoureBean;

public class CourseResouceAdapter extends BaseQuickAdapter<CourseResoureBean.DateBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseResoureBean.DateBean.ListBean listBean) {

        baseViewHolder.setText(R.id.name,listBean.getS_name());
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; it passes layout id
     * 0 and no initial list.
     */
    protected CourseResouceAdapter() {
        super(0, null);
        // 3.x binds child clicks when a holder is created, so the ids are registered here, not in convert.
        addChildClickViewIds(R.id.ready_study);
        addChildClickViewIds(R.id.cancel_coll);
    }
}
