/*
 * Backs a RecyclerView of downloaded videos that ends in a fixed footer row, and drives the edit,
 * select-all and delete controls passed into the constructor. A checkedStates list runs alongside
 * downloadInfos with one Boolean per video, and each method that adds or removes entries changes
 * both lists together. In selection mode the row click handler toggles a flag and calls
 * updateButtons to refresh the delete count and the select-all label. deleteAndRefresh then
 * removes the checked videos and their files, refreshes the buttons and hides the controls once
 * nothing is left. Outside selection mode a row click opens NewSpeedPlayActivity for that local
 * file.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程列表适配器
 */
public class YDownloadCourseListAdapter extends RecyclerView.Adapter {
    private List<DownloadInfo> downloadInfos;//要加载的视频列表数据
    public Context context;//这是上下文
    private DownloadItemClickListener itemClickListener;//条目点击
    private final TextView editButton;//编辑
    private final TextView selectAllButton;//全选
    private final TextView deleteButton;//删除
    private final RelativeLayout bottomLayout;//底部布局
    //记录每个条目的状态
    private List<Boolean> checkedStates = new ArrayList<>();
    /**
     * Set only through setEditMode and used only to swap the play icon for the checkbox; the click
     * handler picks its branch from the edit button's text instead.
     */
    private boolean editMode;//是否编辑模式

    public YDownloadCourseListAdapter(List<DownloadInfo> downloadInfos, Context context, TextView editButton, TextView selectAllButton, TextView deleteButton, RelativeLayout bottomLayout) {
        this.downloadInfos = downloadInfos;
        this.context = context;
        this.editButton = editButton;
        this.selectAllButton = selectAllButton;
        this.deleteButton = deleteButton;
        this.bottomLayout = bottomLayout;
        if (downloadInfos != null) {
            // 初始化checkedStates
            for (int i = 0; i < downloadInfos.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    public interface DownloadItemClickListener {


    }
    //删除选中条目对应的数据，刷新列表
    private void deleteSelected() {
        int deletedCount = 0; // 用于统计删除的数据条数
        // 循环遍历downloadInfos列表
        for (int i = 0; i < downloadInfos.size(); i++) {
            // 检查是否选中
            if (checkedStates.get(i) != null && checkedStates.get(i)) {
                // 获取要删除的Info对象
                DownloadInfo info = downloadInfos.get(i);
                // 删除已下载的视频 删除视屏和信息
                DownloadController.deleteDownloadingInfo(info, true);
                Log.i("dwdemo", "删除已下载视频成功：");
                // 从列表中移除要删除的数据
                downloadInfos.remove(i);
                // 从checkedStates列表中移除相应的状态
                checkedStates.remove(i);
                // 统计删除的数据条数
                deletedCount++;
                // 由于删除了一个元素，索引需要调整
                i--;
            }
        }

        // A full refresh rebinds every visible row, so click listeners capture positions that
        // match the shortened list.
        notifyDataSetChanged(); // 通知适配器数据发生改变

        // 如果没有数据被删除，则弹出提示
        if (deletedCount == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }
    //全选
    public void selectAll() {
        // setAllChecked already restyles the buttons; the refresh makes each visible checkbox and
        // background match the new flags.
        setAllChecked(true);

        notifyDataSetChanged();
    }
    //重新设置列表数据
    public void setData(List<DownloadInfo> downloadInfos) {
        // The caller's list is kept by reference, so later deletions remove items from that same
        // list object.
        this.downloadInfos = downloadInfos;

        if (checkedStates != null) {
            // All flags are rebuilt as false, so replacing the data also clears any selection.
            checkedStates.clear();
        }
        // 初始化checkedStates
        if (downloadInfos != null) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                checkedStates.add(false);
            }
        }

        notifyDataSetChanged();
    }

    //设置编辑模式
    public void setEditMode(boolean isEditMode) {
        // Flags are not cleared here, so a selection from an earlier edit session remains until
        // deselectAll or setData resets it.
        this.editMode = isEditMode;

        notifyDataSetChanged();
    }
     //取消选择
    public void deselectAll() {
        setAllChecked(false);

        notifyDataSetChanged();
    }
     //设置所有条目的选中状态
    public void setAllChecked(boolean checked) {
        // Loops over downloadInfos.size() but writes into checkedStates, relying on both lists
        // having the same length; set changes values without resizing.
        for (int i = 0; i < downloadInfos.size(); i++) {
            checkedStates.set(i, checked);
        }

        updateButtons();
    }

    // 更新按钮状态的方法
    public int updateButtons() {

        // Counts the checked flags and returns that number after restyling the buttons. Example: 2
        // of 5 checked gives 删除(2), enabled in the datadeepprogressbar colour, and the label 全选;
        // all 5 checked gives 取消全选. With an empty list both counts are 0, which also gives 取消全选.
        int checkedCount = 0;
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    checkedCount++;
                }
            }
        }

        // 更新删除按钮的文本和状态
        if (checkedCount > 0) {
            deleteButton.setText("删除(" + checkedCount + ")");
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deleteButton.setText("删除");
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
        }

        // 更新全选按钮的文本
        if (downloadInfos.size() == checkedCount) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
        return checkedCount;
    }
    //删除选中数据，更新按钮状态和ui列表
    public int deleteAndRefresh() {
        // Buttons and empty state are computed after deletion, from the shortened lists; the
        // remaining video count is returned.
        deleteSelected();
        updateButtons();
        updateEmptyState();
        return downloadInfos.size();
    }
   //判断当前列表是否存在数据，要是不存在，则隐藏底部布局和编辑按钮
    public void updateEmptyState() {
        // Acts only on an empty list and never shows the controls again. Resetting the edit button
        // to 编辑 also takes the row click handler out of selection mode, since that handler checks
        // for the text 取消.
        if (downloadInfos != null && downloadInfos.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
            editButton.setText("编辑");
            editButton.setVisibility(View.GONE);
        }
    }
    //视频列表数量+1
    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 videos give 4 rows, positions 0 to 2 for videos and 3
        // for the footer.
        return downloadInfos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is position == size, the footer's index; it gets type 1, which onCreateViewHolder
        // maps to FootViewHolder, and all other rows get the default type.
        if (position + 1 == downloadInfos.size() + 1) {

            return 1;
        }
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder item = (ItemViewHolder) holder;
            //视频标题
            String title = downloadInfos.get(position).getTitle();
            DownloadInfo info = downloadInfos.get(position);//从列表中获取数据信息
            item.titleText.setText(title);
            String recordSchedule = downloadInfos.get(position).getSchedule();

            // Holders are recycled, so the blank text is set explicitly; otherwise an earlier
            // row's progress would remain.
            if (TextUtils.isEmpty(recordSchedule) || recordSchedule.equals("0")) {
                item.watchedText.setText("");
            } else {
                //显示播放记录
                item.watchedText.setText(("已看:") + recordSchedule + "%");
            }
            //视频时长
            String videoTime = info.getVideoTime();
            if (videoTime != null) {
                // Integer.parseInt throws NumberFormatException unless videoTime is a plain
                // decimal integer.
                int i = Integer.parseInt(videoTime);
                String timeString = DateUtil.formatDuration(i);
                item.durationText.setText("时长:" + timeString);
            }
            //获取视频大小
            long end1 = info.getEnd();
            Log.e("tag", "refreshData:1111111 end1" + end1 + title +"====" + Formatter.formatFileSize(context, end1));

            // getEnd is formatted as a byte count; zero or negative values show nothing.
            if (end1 > 0){
                item.speedText.setText(Formatter.formatFileSize(context, end1));
            }else {
                item.speedText.setText("");
            }

            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection mode is detected from the edit button's text. The new flag is the
                    // inverse of the checkbox's current state; flag, background and checkbox are
                    // then aligned before updateButtons recounts.
                    if (editButton.getText().equals("取消")){//取消
                        checkedStates.set(position, !item.checkBox.isChecked());
                        if (checkedStates.get(position)){
                            item.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.u_collect_course_list_checked_img));
                        }else {
                            item.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.u_collect_course_list_unchecked_img));
                        }
                        item.checkBox.setChecked(checkedStates.get(position));
                        // 更新按钮状态
                        updateButtons();
                    }else {//跳转到播放
                        DownloadInfo downloadInfo = downloadInfos.get(position);
                        //跳转到播放器
                        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", downloadInfo.getVideoId());//视频的vid
                        intent.putExtra("isLocalPlay", true);//是否离线回放
                        intent.putExtra("videoTitle", downloadInfo.getTitle());//视频标题
                        intent.putExtra("format", downloadInfo.getFormat());
                        intent.putExtra("downloadInfo", downloadInfo);
                        intent.putExtra("downloadPosition", position);//在下载列表中的位置
                        intent.putExtra("time", (downloadInfo.getCurrentTime()) / 1000);
                        intent.putExtra("path", downloadInfo.getDownloadPath());
                        context.startActivity(intent);
                    }
                }
            });

            // State and background are reapplied from checkedStates on every bind, so a recycled
            // holder does not keep another row's selection.
            item.checkBox.setChecked(checkedStates.get(position));
            if (checkedStates.get(position)) {
                item.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.u_collect_course_list_checked_img));
            } else {
                item.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.u_collect_course_list_unchecked_img));
            }



            // Hiding the checkbox outside edit mode leaves its flag in checkedStates unchanged.
            if (editMode) {
                item.playImage.setVisibility(View.GONE);
                item.checkBox.setVisibility(View.VISIBLE);

            } else {
                item.playImage.setVisibility(View.VISIBLE);
                item.checkBox.setVisibility(View.GONE);

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the footer; it is inflated without a parent, while video rows take layout
        // params from the parent without being attached.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.foot_item_layout, null);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_download_course_list, parent, false);
        return new ItemViewHolder(view);
    }

    //设置点击事件
    public void setOnItemClickListener(DownloadItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //底部
    static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView loadingText;
        private RelativeLayout footLayout;
        private ProgressBar progressBar;
        private TextView completeText;

        /**
         * The footer always shows the fixed text 没有更多了~, with its progress bar and loading text
         * hidden.
         */
        public FootViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.mtv_foot);
            loadingText = itemView.findViewById(R.id.load_text);
            completeText = itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);
            completeText.setVisibility(View.VISIBLE);
            completeText.setText("没有更多了~");


        }
    }


    /**
     * The checkBox field is found by the id collect_course_list_unchecked_img; the adapter sets
     * both its checked state and its background drawable.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;//标题
        TextView watchedText;//播放记录
        TextView durationText;//时长
        TextView speedText;//视频大小
        ImageView playImage;//播放
        ImageView checkedImage;
        CheckBox checkBox;
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.collect_course_list_text);
            watchedText = itemView.findViewById(R.id.collect_course_list_look);
            durationText = itemView.findViewById(R.id.collect_course_list_time);
            speedText = itemView.findViewById(R.id.collect_course_list_internet_speed);
            playImage = itemView.findViewById(R.id.collect_course_list_play_img);
            checkedImage = itemView.findViewById(R.id.collect_course_list_checked_img);
            checkBox = itemView.findViewById(R.id.collect_course_list_unchecked_img);



        }
    }
}
