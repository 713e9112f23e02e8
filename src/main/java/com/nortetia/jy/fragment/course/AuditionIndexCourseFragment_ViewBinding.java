/*
 * Binds an AuditionIndexCourseFragment to its layout with ButterKnife. Ten views are looked up
 * under source, type-checked and stored in the fragment's fields. Two further views,
 * tv_course_audition_index_empty_null and tv_course_audition_index_go, get only a debounced click
 * listener that forwards to onViewClicked. unbind clears the fields and those two listeners, and
 * throws if called again.
 */
package com.nortetia.jy.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class AuditionIndexCourseFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null guards against a second unbind.
     */
    private AuditionIndexCourseFragment target;

    private View emptyNullView;

    private View goView;

    public AuditionIndexCourseFragment_ViewBinding(final AuditionIndexCourseFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, makes the lookup throw with the quoted field
        // name, so the layout must contain every one of these ids.
        target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_audition_index, "field 'courseRecordRecyclerView'", RecyclerView.class);
        target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.foot_course_audition_index, "field 'courseRecordFoot'", ClassicsFooter.class);
        target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_audition_index, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
        target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.rl_course_audition_index_empty_null, "field 'courseRecordEmptyRl'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl_course_audition_index, "field 'rl'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        // The chained assignment keeps the view in emptyNullView for unbind and in view for the
        // listener; no fragment field receives it.
        emptyNullView = view = Utils.findRequiredView(source, R.id.tv_course_audition_index_empty_null, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        goView = view = Utils.findRequiredView(source, R.id.tv_course_audition_index_go, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuditionIndexCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners are removed afterwards through emptyNullView and goView, which do not
        // depend on these fields, so nulling the fields first is harmless.
        target.courseRecordRecyclerView = null;
        target.courseRecordFoot = null;
        target.courseRecordRefreshLayout = null;
        target.courseRecordEmptyRl = null;
        target.rl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        emptyNullView.setOnClickListener(null);
        emptyNullView = null;

        goView.setOnClickListener(null);
        goView = null;
    }
}
