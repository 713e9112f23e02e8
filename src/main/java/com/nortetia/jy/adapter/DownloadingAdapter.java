/*
 * Backs a list of active downloads held in a shared CopyOnWriteArrayList of DownloadOperator. A
 * parallel checkStates list holds one selection flag per position. In normal mode a row tap goes
 * to DownloadController.parseItemClick; in edit mode it toggles that row's flag, and
 * updateSelectionState recounts the flags to drive the delete and select-all buttons. getView and
 * setAllChecked index checkStates by operator position, so resetCheckStates must be called
 * whenever the operator list changes size. Deletions go through
 * DownloadController.deleteDownloadingInfo, followed by fragment refresh calls.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.inter.DeleteFile;
import com.bokecc.vod.view.DeleteFileDialog;
import com.nortetia.jy.R;
import com.nortetia.jy.fragment.video.DownloadingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadingAdapter extends BaseAdapter {

	/**
	 * Held by reference to the caller's list, so getCount and getView always reflect its current
	 * contents.
	 */
	private CopyOnWriteArrayList<DownloadOperator> operators;
	private Context context;
	private boolean editMode;// 判断是否处于编辑状态
	// 是否选中 根据list集合的size每个位置一个值
	private List<Boolean> checkStates = new ArrayList<Boolean>();
	private final TextView deleteButton;
	private final RelativeLayout emptyLayout;
	/**
	 * Replaced by a new dialog on every long press, so it refers only to the most recently shown
	 * one.
	 */
	public DeleteFileDialog deleteDialog;

	private DownloadingFragment fragment;
	private TextView editButton;
	private final TextView selectAllButton;

	public DownloadingAdapter(DownloadingFragment fragment, Context context, CopyOnWriteArrayList<DownloadOperator> operators,TextView editButton, TextView selectAllButton,TextView deleteButton, RelativeLayout emptyLayout) {
		this.context = context;
		this.operators = operators;
		this.editButton = editButton;
		this.selectAllButton = selectAllButton;
		this.deleteButton = deleteButton;
		this.emptyLayout = emptyLayout;
		this.fragment = fragment;
		// 重置状态
		resetCheckStates(operators);
	}
	/**
	 * Maps the operator status codes to display labels. Any other code returns null, which
	 * TextView.setText shows as empty text.
	 */
	private String statusLabel(int status) {
		switch (status) {
			case 100 :
				return "等待中";
			case 200 :
				return "下载中";
			case 300 :
				return "已暂停";
			case 400 :
				return "已完成";
		}
		return null;
	}

	/**
	 * 设置EditButton
	 */
	public void setEditButton(TextView textView) {
		this.editButton = textView;
	}

	/**
	 * 设置/重置checkStates的值 为checkBox的状态加入list
	 */
	public void resetCheckStates(CopyOnWriteArrayList<DownloadOperator> list) {
		// Rebuilds one false flag per operator. A null list leaves checkStates empty, and any
		// later getView would then fail on checkStates.get.
		checkStates.clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				checkStates.add(false);
			}
		}
	}

	/**
	 * 可以共外面调用，设置编辑模式 true||false
	 */
	public void setEditMode(boolean editMode) {
		// Only the flag changes here, and existing selections are kept. The refresh makes getView
		// swap the action icon for the checkbox, or back.
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	/**
	 * 判断是否处于编辑模式
	 */
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * 提供方法进行全选
	 */
	public void selectAll() {
		setAllChecked(true);
		notifyDataSetChanged();
	}

	/**
	 * 全部选中或者全部取消选中
	 * 
	 * @param isChecked
	 *            true选中，false取消选中
	 */
	public void setAllChecked(boolean isChecked) {
		// Loops over operators.size() but writes into checkStates, so checkStates must already
		// hold at least that many entries.
		for (int i = 0; i < operators.size(); i++) {
			checkStates.set(i, isChecked);
		}
		updateSelectionState();
	}

	/**
	 * 取消全选
	 */
	public void deselectAll() {
		setAllChecked(false);
		notifyDataSetChanged();
	}

	/**
	 * 更新选中的数量,同时改变两个State(底部删除按钮和全选按钮)
	 * 
	 * @return 选择数量
	 */
	public int updateSelectionState() {
		// Counts the true flags and reflects the count on both buttons. For example, with 4
		// operators and 2 checked, delete reads "删除(2)" and is enabled, and select-all reads "全选".
		// With 4 of 4 checked, select-all reads "取消全选".
		int delBtnState = 0;
		// 刷新显示，刷新删除按钮的显示（数量）
		if (checkStates != null) {
			for (int i = 0; i < checkStates.size(); i++) {
				if (checkStates.get(i)) {
					delBtnState++;
				}
			}
		}
		if (delBtnState > 0) {
			deleteButton.setText("删除(" + delBtnState + ")");
			deleteButton.setEnabled(true);
			deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
		} else {
			deleteButton.setText("删除");
			deleteButton.setEnabled(false);
			deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
		}

		// 刷新显示，刷新全选按钮的显示
		if (operators.size() == delBtnState) {
			selectAllButton.setText("取消全选");
		} else {
			selectAllButton.setText("全选");
		}
		return delBtnState;
	}

	/**
	 * 删除选中的，并同时更改数据
	 */
	public void removeSelected() {
		// The deletion runs first so that the recount and the empty check see the flags left after
		// removal.
		deleteChecked();
		updateSelectionState();
		hideIfEmpty();
	}

	/**
	 * Acts only when the operator list is empty. It then sets emptyLayout to GONE and, when
	 * ConfigUtil.DOWNLOADING equals 2, resets the edit button text.
	 */
	public void hideIfEmpty() {
		if (operators!=null && operators.size() == 0) {
			emptyLayout.setVisibility(View.GONE);
			if(ConfigUtil.DOWNLOADING == 2){
				if (editButton != null) {
					editButton.setText("编辑");
				}
			}
		}
	}

	/**
	 * 删除所有选中的
	 */
	private void deleteChecked() {
		int deleteCount = 0;
		// When a checked flag is removed, the following flags shift down one slot. Stepping i back
		// makes the loop re-read slot i instead of skipping the flag that moved into it.
		for (int i = 0; i < operators.size(); i++) {
			if (checkStates.get(i) != null && checkStates.get(i)) {
				DownloadOperator operator = operators.get(i);
				checkStates.remove(i);
				DownloadController.deleteDownloadingInfo(operator,false);
				i--;
				deleteCount++;
			}
		}
		// The toast only reports that nothing was selected; the fragment refresh below still runs.
		if (deleteCount == 0) {
			Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
		}
		// refreshData is called before onDeleteCompleted.
		fragment.refreshData();
		fragment.onDeleteCompleted();
	}

	@Override
	public int getCount() {
		return operators.size();
	}

	@Override
	public Object getItem(int position) {
		return operators.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// checkStates.get(position) further down throws if checkStates is shorter than operators.
		final DownloadOperator operator = operators
				.get(position);
		DownloadingViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_downloading, null);
			TextView down_title = (TextView) convertView.findViewById(R.id.download_title);
			TextView down_status = (TextView) convertView.findViewById(R.id.download_status);
			TextView down_speed = (TextView) convertView.findViewById(R.id.download_speed);
			ImageView down_coverView = (ImageView) convertView.findViewById(R.id.iv_video_cover);
			TextView down_pro = (TextView) convertView.findViewById(R.id.download_progress);
			ImageView down_iva = (ImageView) convertView.findViewById(R.id.download_center_imga);
			ImageView down_ivb = (ImageView) convertView.findViewById(R.id.download_center_imgb);
			ProgressBar down_pb = (ProgressBar) convertView.findViewById(R.id.download_progressBar);
			// The progress bar runs from 0 to 100, and the operator's bar value is cast to int
			// before it is set.
			down_pb.setMax(100);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.download_center_imgd);

			LinearLayout lin = (LinearLayout) convertView.findViewById(R.id.lin_all);
			holder = new DownloadingViewHolder();
			holder.progressBar = down_pb;
			holder.progressView = down_pro;
			holder.speedView = down_speed;
			holder.statusView = down_status;
			holder.titleView = down_title;
			holder.coverView = down_coverView;
			holder.actionIcon = down_iva;
			holder.secondaryIcon = down_ivb;
			holder.checkBox = checkBox;
			holder.itemLayout = lin;
			convertView.setTag(holder);
		} else {
			holder = (DownloadingViewHolder) convertView.getTag();
		}
		holder.titleView.setText(operator.getVodDownloadBean().getFileName());

		 holder.statusView.setText(statusLabel(operator.getStatus()));
		 Log.e("tag", "getView:ddddd "+statusLabel(operator.getStatus()));
		 // Status 200 is the downloading state. Only it shows the speed, uses the red text colour
		 // and the pause icon; every other status clears the speed text and shows the download
		 // icon.
		 if (operator.getStatus()== 200){
			 holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_E12931));
			 holder.speedView.setTextColor(ContextCompat.getColor(context, R.color.color_E12931));
			 holder.speedView.setText(operator.getSpeed(context));
			 holder.progressView.setText(operator.getDownloadProgressText(context));
			 Log.e("tag", "getView: "+operator.getDownloadProgressText(context)+"====="+(int)operator.getDownloadProgressBarValue()+"==="+operator.getSpeed(context));
			 holder.progressBar.setProgress((int)operator.getDownloadProgressBarValue());
		 	holder.actionIcon.setImageResource(R.mipmap.course_suspend_img);
		 }else {
			 holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A3A5A6));
			 holder.speedView.setText("");
			 Log.e("tag", "getViewss: "+operator.getDownloadProgressText(context)+"====="+(int)operator.getDownloadProgressBarValue()+operator.getSpeed(context));
			 holder.progressView.setText(operator.getDownloadProgressText(context));
			 holder.progressBar.setProgress((int)operator.getDownloadProgressBarValue());
			 holder.actionIcon.setImageResource(R.mipmap.course_download_img);
		 }

		// The check mark is drawn with a background picked from checkStates; the CheckBox's
		// checked state follows it too, since a tap toggles from isChecked().
		if (checkStates.get(position)) {
			holder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
		} else {
			holder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
		}
		holder.checkBox.setChecked(checkStates.get(position));
		// In edit mode the checkbox takes the place of the action icon in the row.
		if (editMode) {
			holder.actionIcon.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.actionIcon.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		}
		// The click listener needs an effectively final reference, and holder is assigned in two
		// branches, so it is copied here first.
		final DownloadingViewHolder finalHolder = holder;
		// The listener is set again on every bind, so a recycled row always acts on its current
		// position and operator.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditMode()) {
					Log.e("tag", "onClick: 选择");

					// The new flag is the opposite of the checkbox state set during binding. For
					// example, if the flag is false, the box is unchecked, so a tap stores true
					// and shows the checked picture.
					checkStates.set(position,!finalHolder.checkBox.isChecked());
					if (checkStates.get(position)) {
						finalHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
					} else {
						finalHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
					}
					finalHolder.checkBox.setChecked(checkStates.get(position));
					updateSelectionState();
				} else {
					// Outside edit mode the tap goes to the download controller for this operator,
					// and then the fragment reloads its data.
					DownloadController.parseItemClick(operator);
					fragment.refreshData();
				}
				// refreshState runs after a tap in either mode.
				fragment.refreshState();
			}
		});
		holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// Confirming deletes only this row's operator, whatever the edit mode or selection
				// flags, and leaves checkStates unchanged.
				deleteDialog = new DeleteFileDialog(fragment.getContext(), new DeleteFile() {
					@Override
					public void deleteFile() {
						DownloadController.deleteDownloadingInfo(operator, false);
						fragment.refreshState();
						fragment.refreshData();
					}
				});
				deleteDialog.show();

				// Returning true consumes the long press, so the row's click listener
				// does not fire when the finger lifts.
				return true;
			}
		});

		return convertView;
	}



	/**
	 * Caches the row's child views so a recycled row can be rebound without repeating the
	 * findViewById calls.
	 */
	public class DownloadingViewHolder {
		public TextView titleView;
		public TextView statusView;
		public TextView speedView;
		public ImageView coverView;
		public TextView progressView;
		public ImageView actionIcon;
		public ImageView secondaryIcon;
		public ProgressBar progressBar;
		public CheckBox checkBox;
		public LinearLayout itemLayout;
	}
}
