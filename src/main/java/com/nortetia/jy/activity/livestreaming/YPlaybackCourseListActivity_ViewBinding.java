/*
 * Connects a YPlaybackCourseListActivity to its inflated layout. The constructor resolves eleven
 * view IDs from the given root and writes each one into the matching activity field, and unbind
 * sets those same fields back to null. The binding keeps the activity as target only until unbind
 * runs, and a null target is what marks the binding as already cleared.
 */
package com.nortetia.jy.activity.livestreaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class YPlaybackCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind depends on this.
     */
    private YPlaybackCourseListActivity target;

    public YPlaybackCourseListActivity_ViewBinding(YPlaybackCourseListActivity yPlaybackCourseListActivity, View view) {
        this.target = yPlaybackCourseListActivity;
        // Each lookup throws if the ID is missing or the view is not of the given class, so a
        // layout that lacks any of these views fails at bind time rather than on first use.
        yPlaybackCourseListActivity.copySowCatalogueImg = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
        yPlaybackCourseListActivity.copySowCatalogueTitle = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
        yPlaybackCourseListActivity.copySowCatalogueRl = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
        yPlaybackCourseListActivity.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_recycler_view, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
        yPlaybackCourseListActivity.copySowCatalogueFoot = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
        yPlaybackCourseListActivity.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(view, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
        yPlaybackCourseListActivity.imgNet = Utils.findRequiredViewAsType(view, R.id.img_net, "field 'imgNet'", ImageView.class);
        yPlaybackCourseListActivity.textOne = Utils.findRequiredViewAsType(view, R.id.text_one, "field 'textOne'", TextView.class);
        yPlaybackCourseListActivity.textTwo = Utils.findRequiredViewAsType(view, R.id.text_two, "field 'textTwo'", TextView.class);
        yPlaybackCourseListActivity.retry = Utils.findRequiredViewAsType(view, R.id.retry, "field 'retry'", TextView.class);
        // No click listeners are set here, so unbind only has fields to clear.
        yPlaybackCourseListActivity.netLin = Utils.findRequiredViewAsType(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YPlaybackCourseListActivity yPlaybackCourseListActivity = this.target;
        // Nulling target before the fields means a second unbind call skips this block and ends at
        // the exception below.
        if (yPlaybackCourseListActivity != null) {
            this.target = null;
            yPlaybackCourseListActivity.copySowCatalogueImg = null;
            yPlaybackCourseListActivity.copySowCatalogueTitle = null;
            yPlaybackCourseListActivity.copySowCatalogueRl = null;
            yPlaybackCourseListActivity.copySowCatalogueRecyclerView = null;
            yPlaybackCourseListActivity.copySowCatalogueFoot = null;
            yPlaybackCourseListActivity.copySowCatalogueRefreshLayout = null;
            yPlaybackCourseListActivity.imgNet = null;
            yPlaybackCourseListActivity.textOne = null;
            yPlaybackCourseListActivity.textTwo = null;
            yPlaybackCourseListActivity.retry = null;
            yPlaybackCourseListActivity.netLin = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
