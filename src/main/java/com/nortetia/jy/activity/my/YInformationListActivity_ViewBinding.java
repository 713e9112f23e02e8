/*
 * Connects the views of YInformationListActivity's layout to the activity's fields, and sends
 * clicks on the back button, the recycler view and the retry label to the activity's
 * onViewClicked. The constructor looks up each view by id under the given root and casts it to the
 * field's type. It keeps the three clickable views in its own fields so that unbind can detach
 * their listeners later. unbind may run once: it nulls every field it set, and any later call
 * throws IllegalStateException.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.FrameLayout;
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

public class YInformationListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private YInformationListActivity target;
    /**
     * Held only so unbind can clear the listener set on it; the recycler and retry views below are
     * kept for the same reason.
     */
    private View viewImBack;
    private View viewRecycler;
    private View viewRetry;

    public YInformationListActivity_ViewBinding(final YInformationListActivity target, View source) {
        this.target = target;
        // The description string goes into the library's error when the id is missing from source,
        // naming both the field and the method that needed it.
        View view2 = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view2, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view2;
        // DebouncingOnClickListener ignores further clicks until the re-enable posted after the
        // last one has run on the main thread, so a burst of taps reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        // The click listener is attached to the whole RecyclerView, not to its items, and its
        // events go to the same onViewClicked, which tells sources apart by view id.
        View view3 = Utils.findRequiredView(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView' and method 'onViewClicked'");
        target.collectCourseRecyclerView = Utils.castView(view3, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
        this.viewRecycler = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view4, R.id.retry, "field 'retry'", TextView.class);
        this.viewRetry = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading the field into a local lets the null check and the clearing work on one
        // reference.
        YInformationListActivity target = this.target;
        if (target != null) {
            // Cleared before everything else, so a second unbind takes the throw path below.
            this.target = null;
            target.imBack = null;
            target.index = null;
            target.toolbarTitles = null;
            target.toolbarTitle = null;
            target.toolbarRightTest = null;
            target.collectCourseRecyclerView = null;
            target.collectCourseFoot = null;
            target.collectCourseRefreshLayout = null;
            target.collectCourseFragment = null;
            target.imgNet = null;
            target.textOne = null;
            target.textTwo = null;
            target.retry = null;
            target.netLin = null;
            // Listeners are removed through the held views rather than the activity's fields,
            // because those fields were nulled just above.
            this.viewImBack.setOnClickListener(null);
            this.viewImBack = null;
            this.viewRecycler.setOnClickListener(null);
            this.viewRecycler = null;
            this.viewRetry.setOnClickListener(null);
            this.viewRetry = null;
            return;
        }
        // Reached when unbind runs again, since target is null after the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
