/*
 * Binds a list of downloaded videos to rows showing a title and a checked or unchecked icon. It
 * also keeps three outside controls in step with the selection: a confirm button, a select-all
 * label and a select-all icon. The selection itself lives on each HuodeVideoInfo through
 * isSelectedDownload(), which this class only reads. So whatever code toggles that flag must call
 * notifyDataSetChanged for the rows and controls to redraw.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideoAdapter extends BaseAdapter {
	private List<HuodeVideoInfo> videos;
	private Context context;
	private final TextView confirmButton;
	private final TextView selectAllButton;
	private final ImageView selectAllIcon;
	/**
	 * The list is kept by reference, so items added, removed or reselected elsewhere show up on
	 * the next getCount or getView.
	 */
	public DownloadedVideoAdapter(Context context, List<HuodeVideoInfo> videos, TextView selectAllButton, ImageView selectAllIcon, TextView confirmButton) {
		this.context = context;
		this.videos = videos;
		this.selectAllButton = selectAllButton;
		this.selectAllIcon = selectAllIcon;
		this.confirmButton = confirmButton;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HuodeVideoInfo video = videos.get(position);
		DownloadedViewHolder holder;
		// Recycled rows reuse the holder stored in the view tag, so the findViewById lookups only
		// run when a row is first inflated.
		if (convertView == null) {
			holder = new DownloadedViewHolder();
			convertView = View.inflate(context, R.layout.new_item_downloaded_video, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (DownloadedViewHolder) convertView.getTag();
		}


		holder.titleView.setText(video.getVideoTitle());

		// 判断此视频是否被选中
		if (video.isSelectedDownload()) {
			holder.checkIcon.setImageResource(R.mipmap.collect_course_list_checked_img);
		} else {
			holder.checkIcon.setImageResource(R.mipmap.collect_course_list_unchecked_img);
		}
		// Every row bind rescans the whole list and only adds true values, so s.size() is the
		// number of selected videos. For example, with 5 videos of which 2 are selected, confirm
		// is enabled and select-all shows "全选" with the unchecked icon.
		final List<Boolean> s = new ArrayList<Boolean>();
		for (int i = 0; i < videos.size(); i++) {
			boolean isCheck = videos.get(i).isSelectedDownload();
			if (isCheck) {
				s.add(isCheck);
			}
		}
		if (s.size() > 0) {
			confirmButton.setEnabled(true);
			confirmButton.setBackgroundResource(R.drawable.download_btn);
		} else {
			confirmButton.setEnabled(false);
			confirmButton.setBackgroundResource(R.drawable.no_origin_submit);
		}

		// The select-all label flips to "取消全选" only when every video is selected; for example 3 of
		// 3 selected shows the checked icon.
		if (s.size() == videos.size()) {
			selectAllButton.setText("取消全选");

			selectAllIcon.setImageResource(R.mipmap.collect_course_list_checked_img);
		} else {
			selectAllButton.setText("全选");
			selectAllIcon.setImageResource(R.mipmap.collect_course_list_unchecked_img);
		}

		return convertView;
	}

	public class DownloadedViewHolder {
		public TextView titleView;
		public ImageView checkIcon;

	}
}
