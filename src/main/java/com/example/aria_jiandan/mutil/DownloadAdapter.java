/*
 * Shows Aria download tasks in a RecyclerView, one row per single download or download group, each
 * with a progress bar, a state button, a delete link and a selection checkbox. indexMap maps each
 * entity's key to its list position: the URL for single downloads and the group hash for groups.
 * Full binds go through bindDownloadItem. Payload updates from updateEntityByKey go through
 * refreshProgress, which only sets speed, size and progress. Row clicks turn the entity's state
 * into create, resume or stop calls on Aria, and checkbox changes keep selectedEntities, the
 * select-all box and the count text in step.
 */
package com.example.aria_jiandan.mutil;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.example.aria_jiandan.Base.adapter.AbsHolder;
import com.arialyy.frame.base.adapter.AbsRVAdapter;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.View.HorizontalProgressBarWithNumber;
import com.example.aria_jiandan.View.SubStateLinearLayout;
import com.example.aria_jiandan.util.EntityValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务适配器
 */
public class DownloadAdapter extends AbsRVAdapter {
    /**
     * Key-to-position index used by updateEntity and updateEntityByKey. It is filled in the
     * constructor and rebuilt only in updateEntity's state-7 branch.
     */
    private Map<String, Integer> indexMap = new ConcurrentHashMap<>();
    private final RecyclerView recyclerView;
    private final TextView countText;
    private final CheckBox selectAllBox;
    private final TextView selectAllText;
    private final RelativeLayout bottomLayout;
    /**
     * When false, binding hides every row checkbox. setShowCheck changes it and rebinds all rows.
     */
    private boolean showCheck;
    /**
     * Entities the user has ticked. Compared with items.size() to drive the select-all box.
     */
    protected List<AbsEntity> selectedEntities = new ArrayList<>();
    /**
     * Non-null while a 3-second list refresh is pending, so at most one timer runs at a time.
     */
    private CountDownTimer completeTimer;



    public DownloadAdapter(Context context, List<AbsEntity> data, RecyclerView recyclerView, TextView countText, CheckBox selectAll, TextView selectAllText, RelativeLayout bottomLayout) {
        super(context, data);
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.selectAllBox = selectAll;
        this.selectAllText = selectAllText;
        this.bottomLayout = bottomLayout;
        int i = 0;
        for (AbsEntity entity : data) {
            // Positions follow list order. If two entities share a key, the later position wins.
            // For example, two groups with equal hashes at 0 and 1 both map to 1.
            indexMap.put(getEntityKey(entity), i++);
        }
    }


    /**
     * Scans the key set with equals and returns the stored position, or -1 when the key is absent.
     */
    private synchronized int indexOfKey(String key) {
        for (String k : indexMap.keySet()) {
            if (k.equals(key)) {
                return indexMap.get(k);
            }
        }
        return -1;
    }






    /** 刷新进度条 */
    private void refreshProgress(ItemHolder holder, AbsEntity entity) {
        // 下载或进度发生变化
        holder.speedText.setText(entity.getConvertSpeed());
        // Task types 7 and 8 take their percentage straight from the entity and hide the size
        // text. Every other type computes the percentage from bytes.
        if (entity.getTaskType() == 7 || entity.getTaskType() == 8
        ) {
            holder.progressBar.setProgress(entity.getPercent());
            holder.fileSizeText.setVisibility(View.GONE);
            holder.progressText.setText(holder.progressBar.getProgress() + "%");
        } else {
            // 文件总大小

            long size = entity.getFileSize();
            long currentLocation = entity.getCurrentProgress();
            // The zero-size guard avoids division by zero. Example: 500 of 2000 bytes gives
            // 500*100/2000 = 25.
            int p = size == 0 ? 0 : (int) (currentLocation * 100 / size);
            holder.fileSizeText.setText(CommonUtil.formatFileSize(size));
            holder.progressBar.setProgress(p);
            holder.progressText.setText(holder.progressBar.getProgress() + "%");
        }
    }

    /**
     * 获取系统颜色
     */
    private int resolveColor(int i) {
       // Reads from the system Resources, so only framework ids such as android.R.color values
       // resolve here.
       return Resources.getSystem().getColor(i);
    }




    /**
     * 绑定下载项
     */
    private void bindDownloadItem(ItemHolder holder, final AbsEntity entity) {
        // Button text and colour are chosen by state. -1/0 show start in green, 1 shows done, 2/3
        // show resume in blue, and 4/5/6 show pause in red. Any other state keeps an empty label
        // in green.
        String text = "";
        int color = android.R.color.holo_green_light;
        // Binding only sets the views; tasks are created or resumed from the click listener.
        switch (entity.getState()) {
            case -1:
            case 0:
                text = "开始";
                break;
            case 1:
                holder.progressBar.setProgress(100);
                text = "完成";
                break;

            case 2:
            case 3:
                Log.e("tag", "恢复: 1");
                color = android.R.color.holo_blue_light;
                text = "恢复";
                break;
            case 4:
            case 5:
            case 6:
                color = android.R.color.holo_red_light;
                text = "暂停";
                break;
            default:
                break;
        }

// 文件总大小
        long size = entity.getFileSize();
// 当前进度位置
        long currentLocation = entity.getCurrentProgress();
//当前百分比 = 当前进度 / 文件大小
        int p = size == 0 ? 0 : (int) (currentLocation * 100 / size);
        holder.downloadButton.setText(text);
        holder.downloadButton.setTextColor(resolveColor(color));
        // Overwrites the bar with the byte-based percentage for every state, including the 100 set
        // for state 1.
        holder.progressBar.setProgress(p);
        holder.progressText.setText(holder.progressBar.getProgress() + "%");
        DownloadItemClickListener clickListener = new DownloadItemClickListener(entity);
        // Anything that is not a DownloadEntity is cast to DownloadGroupEntity for its alias.
        String s = isDownloadEntity(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
        holder.nameText.setText(s);
        holder.speedText.setText(entity.getConvertSpeed());
        holder.fileSizeText.setText(CommonUtil.formatFileSize(size));
        // Follows selectedEntities, with the previous listener detached first.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectedEntities.contains(entity)) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.moren));
        }
        if (showCheck) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);

        }
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the row and then cancels the task through cancelTask. indexMap is left
                // as it was.
                items.remove(entity);
                notifyDataSetChanged();
                cancelTask(entity);
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking adds the entity, and when every item is selected the select-all box is
                // checked and labelled cancel. Unticking removes it and resets the select-all box
                // unless the counts still match.
                if (isChecked) {
                    holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
                    selectedEntities.add(entity);
                    if (selectedEntities.size() == items.size()) {
                        selectAllBox.setChecked(true);
                        selectAllText.setText("取消");
                        selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
                    }
                    countText.setText("共" + selectedEntities.size() + "个");

                } else {
                    if (selectedEntities != null) {
                        selectedEntities.remove(entity);
                        if (selectedEntities.size() == items.size()) {
                            selectAllBox.setChecked(true);
                            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
                        } else {
                            selectAllBox.setChecked(false);
                            selectAllText.setText("全选");
                            selectAllBox.setBackground(context.getResources().getDrawable(R.drawable.moren));
                        }
                        countText.setText("共" + selectedEntities.size() + "个");
                    }
                    holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.moren));

                }
            }
        });
        // A bind showing 100% starts a timer unless one is pending. After 3 s it replaces items
        // with Aria's not-complete single downloads, dropping finished rows and group entities.
        // Interval equals duration, so onTick has no work.
        if (holder.progressText.getText().equals("100%") && completeTimer == null) {
            CountDownTimer countDownTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long l) {


                }

                @Override
                public void onFinish() {
                    completeTimer = null;
                    // Reloads from Aria's list of not-complete single downloads, so finished rows
                    // and group entities vanish from the adapter.
                    List<DownloadEntity> normalTask = Aria.download(this).getAllNotCompleteTask();
                    if (items != null) {
                        items.clear();

                        if (items != null && normalTask != null) {
                            items.addAll(normalTask);
                        }
                    } else items.addAll(normalTask);
                    notifyDataSetChanged();

                }
            };
            completeTimer = countDownTimer;
            countDownTimer.start();
        }
        // Each bind attaches a fresh listener holding this row's entity.
        holder.clickLayout.setOnClickListener(clickListener);

    }
    /**
     * The key format matches what indexMap stores: the URL for DownloadEntity, the group hash for
     * DownloadGroupEntity, and an empty string for any other type.
     */
    private String getEntityKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }

        return "";
    }


    private boolean isDownloadEntity(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    private void cancelTask(AbsEntity entity) {
        // Entities that EntityValidator rejects are left alone. Types 1 and 7 cancel as plain
        // downloads, 2 as a group, 3 as FTP and 4 as an FTP directory. Other types do nothing.
        if (!EntityValidator.isValid(entity)) return;
        switch (entity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(getContext()).load(entity.getId()).cancel(true);
                break;
            case 2:
                Aria.download(getContext()).loadGroup(entity.getId()).cancel(true);
                break;
            case 3:
                Aria.download(getContext()).loadFtp(entity.getId()).cancel(true);
                break;
            case 4:
                Aria.download(getContext()).loadFtpDir(entity.getId()).cancel(true);
                break;
        }
    }

    private void resumeTask(AbsEntity entity) {
        // Uses the same type-to-loader mapping as cancelTask.
        switch (entity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(getContext()).load(entity.getId()).resume(true);
                break;
            case 2:
                Aria.download(getContext()).loadGroup(entity.getId()).resume(true);
                break;
            case 3:
                Aria.download(getContext()).loadFtp(entity.getId()).resume(true);
                break;
            case 4:
                Aria.download(getContext()).loadFtpDir(entity.getId()).resume(true);
                break;
        }
    }

    /**
     * Reached from the click listener when the id is negative, so loading is by key or, for
     * groups, by their URL list rather than by id. Type 4 creates nothing.
     */
    private void createTask(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(getContext()).load(entity.getKey()).create();
                break;
            case 2:
                Aria.download(getContext()).loadGroup(((DownloadGroupEntity) entity).getUrls()).create();
                break;
            case 3:
                Aria.download(getContext()).loadFtp(entity.getKey()).create();
                break;
        }
    }

    private void stopTask(AbsEntity entity) {
        if (!EntityValidator.isValid(entity)) return;
        // Handles types 1, 7, 2 and 3. FTP directory tasks (type 4) are not stopped here.
        switch (entity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(getContext()).load(entity.getId()).stop();
                break;
            case 2:
                Aria.download(getContext()).loadGroup(entity.getId()).stop();
                break;
            case 3:
                Aria.download(getContext()).loadFtp(entity.getId()).stop();
                break;
        }
    }

    /**
     * Caches the row views once per holder so binding does not look them up again.
     */
    class ItemHolder extends AbsHolder {

        HorizontalProgressBarWithNumber progressBar;
        Button downloadButton;
        TextView speedText;
        TextView fileSizeText;
        TextView deleteText;
        TextView nameText;
        TextView progressText;
        RelativeLayout clickLayout;

        CheckBox checkBox;


        ItemHolder(View itemView) {
            super(itemView);
            progressBar = (HorizontalProgressBarWithNumber) itemView.findViewById(R.id.progressBar);
            downloadButton = (Button) itemView.findViewById(R.id.bt);
            speedText = (TextView) itemView.findViewById(R.id.speed);
            fileSizeText = (TextView) itemView.findViewById(R.id.fileSize);
            deleteText = (TextView) itemView.findViewById(R.id.del);
            nameText = (TextView) itemView.findViewById(R.id.name);
            progressText = (TextView) itemView.findViewById(R.id.progress);
            clickLayout = (RelativeLayout) itemView.findViewById(R.id.re_click);
            // The checkbox is taken through AbsHolder.getView, while the other views use
            // findViewById.
            checkBox = getView(R.id.checkbox);
        }
    }

    /**
     * Group rows add a child list view on top of the single-row views.
     */
    class ChildHolder extends ItemHolder {

        SubStateLinearLayout childList;

        ChildHolder(View itemView) {
            super(itemView);
            childList = (SubStateLinearLayout) itemView.findViewById(R.id.child_list);
        }
    }


    @Override
    protected int getItemLayout(int type) {
        // View type 1 (single download) and 2 (group) get their own layouts. Any other type falls
        // back to a framework two-line item.
        if (type == 1) {
            return R.layout.item_simple_download;
        } else if (type == 2) {
            return R.layout.item_group_download;
        }
        return android.R.layout.simple_list_item_2;
    }



    @Override
    protected AbsHolder createViewHolder(View convertView, int viewType) {
        // Returns null for view types other than 1 and 2.
        return createHolderForType(convertView, viewType);
    }

    /**
     * 更新实体
     */
    public synchronized void updateEntity(AbsEntity entity) {
// State 7 removes the entity, rebuilds indexMap from the shifted list and rebinds everything. Any
// other state replaces the entity in place.
if(entity.getState()==7) {
    items.remove(entity);
    // Key索引更新
    indexMap.clear();
    int i = 0;
    for (AbsEntity data : items) {
        indexMap.put(getEntityKey(data), i++);
    }
    notifyDataSetChanged();
}else {

        // Looked up by getEntityKey. The size check skips positions that no longer exist in items.
        int position = indexOfKey(getEntityKey(entity));
        if (position == -1 || position >= items.size()) return;
        items.set(position, entity);

        // No payload, so bindDownloadItem runs in full.
        notifyItemChanged(position);
    }
}





    @Override
    protected void onBindViewHolder(AbsHolder absHolder, int position, Object item) {
        // Full rebinds always go to bindDownloadItem.
        bindItemView((ItemHolder) absHolder, position, (AbsEntity) item);
    }

    @Override
    protected void onBindViewHolderPayload(AbsHolder absHolder, int position, Object item, List payloads) {
        bindItemPartial((ItemHolder) absHolder, position, (AbsEntity) item, payloads);
    }

    protected void bindItemView(final ItemHolder holder, int position, final AbsEntity entity) {
        bindDownloadItem(holder, entity);

    }

    protected void bindItemPartial(ItemHolder holder, int position, AbsEntity item, List<Object> payloads) {
        // The first payload is the new entity, as passed by updateEntityByKey, and only progress
        // views are refreshed from it.
        refreshProgress(holder, (AbsEntity) payloads.get(0));

    }

    public void setAllChecked(boolean allChecked) {
        selectedEntities.clear();
        // Clearing first keeps duplicates out. The full rebind then redraws every checkbox from
        // the new selection.
        if (allChecked) selectedEntities.addAll(items);
        countText.setText("共" + selectedEntities.size() + "个");
        notifyDataSetChanged();
    }


    /**
     * Returns the number of rows left after removing the selected ones.
     */
    public int removeSelected() {
        // selectedEntities is cleared once the removed tasks are cancelled.
        items.removeAll(selectedEntities);

        notifyDataSetChanged();
        // Runs after the rows are gone from items, so cancelTask still receives each removed
        // entity.
        for (int i = 0; i < selectedEntities.size(); i++) {
            cancelTask(selectedEntities.get(i));
        }
        // The comparison uses the remaining items. For example, 2 selected out of 4 leaves 2 items
        // and 2 selected, so the bar hides.
        if (selectedEntities.size() == items.size()) {
            bottomLayout.setVisibility(View.GONE);
        }
        selectedEntities.clear();
        return items.size();
    }


    /**
     * Holder type matches getItemViewType: 1 gives ItemHolder, 2 gives ChildHolder, anything else
     * gives null.
     */
    protected ItemHolder createHolderForType(View convertView, int viewType) {
        if (viewType == 1) {
            return new ItemHolder(convertView);
        } else if (viewType == 2) {
            return new ChildHolder(convertView);
        }
        return null;
    }



    /**
     * Looks up by entity.getKey(), which must equal the key stored in indexMap for the row to
     * update. Passing the entity as payload routes the bind through bindItemPartial.
     */
    public synchronized void updateEntityByKey(AbsEntity entity) {
        int position = indexOfKey(entity.getKey());
        if (position == -1 || position >= items.size()) return;
        items.set(position, entity);
        notifyItemChanged(position,entity);
    }


    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns 1 for single downloads, 2 for groups and -1 for anything else.
        AbsEntity entity = items.get(position);
        if (entity instanceof DownloadEntity) {
            return 1;
        } else if (entity instanceof DownloadGroupEntity) {
            return 2;
        }
        return -1;
    }


    /**
     * 处理事件
     */
    private class DownloadItemClickListener implements View.OnClickListener {
        /**
         * Captured at bind time, so a click acts on the entity as it was when the row was last
         * bound.
         */
        private AbsEntity entity;

        DownloadItemClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Idle, resumable and states 5 and 6 either create the task (negative id means none
            // exists yet) or resume it. State 1 reloads the list. State 4 stops the task.
            switch (entity.getState()) {

                case -1:
                case 0:
                case 2:
                case 3:
                case 5:
                case 6:
                    if (entity.getId() < 0) {
                        createTask(entity);
                    } else {
                        resumeTask(entity);
                    }
                    break;
                case 1:
                    // As in the completion timer, this replaces items with Aria's not-complete
                    // single downloads.
                    List<DownloadEntity> normalTask = Aria.download(this).getAllNotCompleteTask();
                    Aria.download(this).getAllCompleteTask();
                    if (items != null) {
                        items.clear();

                        if (items != null && normalTask != null) {
                            items.addAll(normalTask);
                        }
                    } else items.addAll(normalTask);
                    notifyDataSetChanged();

                    Log.d("DownloadAdapter", "任务已完成");
                    break;
                case 4:
                    stopTask(entity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies stopTask to each row, so invalid entities and type 4 are skipped.
     */
    public void stopAll() {
        for (AbsEntity entity : items) {
            stopTask(entity);
        }
    }

    /**
     * Applies resumeTask to each row in list order.
     */
    public void resumeAll() {
        for (AbsEntity entity : items) {
            resumeTask(entity);
        }
    }



}
