/*
 * Screen for a list of playback courses. It supplies its layout resource through
 * getActivityLayoutId and declares view fields that its binding class fills by ID.
 */
package com.nortetia.jy.activity.livestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;

public class YPlaybackCourseListActivity extends BaseActivity {
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    /**
     * The fields are package-private rather than private, so the binding class in the same package
     * can assign and clear them directly.
     */
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_playback_course_list;
    }

    @Override
    protected void initDU() {
    }

    @Override
    protected void initVU() {
    }
}
