/*
 * Connects the fragment's seven @BindView fields to views in its inflated layout, and sets them
 * back to null on unbind.
 */
package com.nortetia.jy.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;

public class YAlreadyDownloadFragment_ViewBinding implements Unbinder {
  private YAlreadyDownloadFragment target;

  /**
   * Looks up each id under source. findRequiredViewAsType throws IllegalStateException naming the
   * field when a view is missing or of another type, so the layout and the fields must match.
   */
  public YAlreadyDownloadFragment_ViewBinding(YAlreadyDownloadFragment target, View source) {
    this.target = target;

    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_download, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.foot_already_download, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_already_download, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNoDataAlready = Utils.findRequiredViewAsType(source, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YAlreadyDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
  }
}
