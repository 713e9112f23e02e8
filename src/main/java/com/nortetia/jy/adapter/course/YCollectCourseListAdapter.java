/*
 * Lists collected items, each with a check image and a play image, followed by a footer row, and
 * supports editing to select several items and delete them together. checkedStates holds one
 * Boolean per data row at the same index. Row taps, select-all and deselect-all change it, and
 * updateSelectedCount then sets the text and state of the delete and select-all buttons. A delete
 * runs deleteSelected, then prepareDelete, then requestDelete, which sends the checked ids to
 * CollectCoursePresenter. onDeleteResult then removes the checked rows, and finishIfEmpty closes
 * the activity once no rows are left.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.course.YCollectCourseListActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.mine.YCollListBean;
import com.nortetia.jy.presenter.study.CollectCoursePresenter;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCollectCourseListAdapter extends RecyclerView.Adapter{
    /**
     * This list is kept the same length as dataList, with index i holding the checked state of
     * data row i.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    private List<YCollListBean.DataBean> dataList;
    private OnItemClickListener itemClickListener;//RecyclerView  Item监听接口
    public Context context;
    private TextView editButton;
    private TextView selectAllButton;
    private TextView deleteButton;
    private RelativeLayout bottomLayout;
    /**
     * This is filled by prepareDelete and read by requestDelete, so requestDelete relies on
     * prepareDelete having run first.
     */
    private ArrayList<Integer> selectedIds; // 用于存储选中的ID
    private boolean isEditing;
    private YCollectCourseListActivity activity;
    public YCollectCourseListAdapter(YCollectCourseListActivity activity, List<YCollListBean.DataBean> dataList, Context context,
                                     TextView editButton, TextView selectAllButton, TextView deleteButton, RelativeLayout bottomLayout){
        this.dataList = dataList;
        this.context = context;
        this.editButton = editButton;
        this.selectAllButton = selectAllButton;
        this.deleteButton =  deleteButton;
        this.bottomLayout = bottomLayout;
        this.activity = activity;
        // Every row starts unchecked. Rows added to dataList later get no entry here.
        if (dataList != null){
            for (int i =0 ;  i < dataList.size() ; i++){
                checkedStates.add(false);
                //选中状态数据赋初值
            }
        }
    }

    /**
     * Rebinding every row is needed so each row swaps between showing its play image and its check
     * image.
     */
    public void setEditMode(boolean editing) {
        this.isEditing = editing;
        notifyDataSetChanged();
    }
    //设置全选，单选时控制操作按钮颜色等
    public int updateSelectedCount(){
        int selectedCount =  0;//选中条数记录
        if (checkedStates != null){
            for ( int i = 0; i< checkedStates.size(); i++){
                if (checkedStates.get(i)){
                    selectedCount++;//选中++
                }
            }
        }
        //在主线程更新UI
        int finalSelectedCount = selectedCount;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalSelectedCount > 0) {
                    deleteButton.setText("删除(" + finalSelectedCount + ")");
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
                } else {
                    deleteButton.setText("删除");
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
                }
                if (dataList.size() == finalSelectedCount){
                    selectAllButton.setText("取消全选");
                }else {
                    selectAllButton.setText("全选");
                }
            }
        });
        // The count is returned at once, even though the button updates are only queued.
        return selectedCount;
    }


    @Override
    public int getItemCount() {
        // The extra position is the footer row.
        return dataList.size()+1 ;
    }
    @Override
    public int getItemViewType(int position) {
        //在这里判断是否需要增加FootView
        if(position+1==getItemCount()){
            return 1;
        }
        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            YCollListBean.DataBean mDataBean = dataList.get(position);
            viewHolder.titleText.setText(mDataBean.getColl_name());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit mode is read from the edit button's label rather than from isEditing,
                    // so the two have to stay in step.
                    if (editButton.getText().equals("取消")) {
                        // The image tag mirrors the stored state, which is set at bind time and
                        // after each toggle, so both branches flip the same value.
                        if (viewHolder.checkImage.getTag() == null) {
                            //标签为空时取反当前选中状态
                            checkedStates.set(position, !checkedStates.get(position));
                        } else {
                            //标签非空时取反
                            checkedStates.set(position, !((Boolean) viewHolder.checkImage.getTag()));
                        }
                        Log.e("tag", "onClick: " + position + "===" + dataList.get(position).getColl_name());
                        Boolean isChecked = checkedStates.get(position);
                        if (isChecked == null) {
                            return;
                        }
                        // The buttons are refreshed before the image changes, and the count
                        // already includes this toggle.
                        updateSelectedCount();
                        if (isChecked) {
                            viewHolder.checkImage.setImageResource(R.mipmap.u_collect_course_list_checked_img);
                        } else {
                            viewHolder.checkImage.setImageResource(R.mipmap.u_collect_course_list_unchecked_img);
                        }
                        // The tag is kept equal to the new state so that the next tap flips it
                        // correctly.
                        viewHolder.checkImage.setTag(checkedStates.get(position));

                    } else {
                        //非编辑状态时回调点击监听
                        if (itemClickListener != null) {
                            itemClickListener.OnItemClick(view, position);
                        }
                    }
                }
            });
            // A recycled holder takes its check image and tag from checkedStates, so selection
            // survives scrolling.
            viewHolder.checkImage.setTag(checkedStates.get(position));
            if (checkedStates.get(position)){
                viewHolder.checkImage.setImageResource(R.mipmap.u_collect_course_list_checked_img);
            }else {
                viewHolder.checkImage.setImageResource(R.mipmap.u_collect_course_list_unchecked_img);
            }
            //根据当前状态（编辑/取消）设定item的选择或播放状态
            if (isEditing) {
                viewHolder.playImage.setVisibility(View.GONE);
                viewHolder.checkImage.setVisibility(View.VISIBLE);
            } else {

                viewHolder.playImage.setVisibility(View.VISIBLE);
                viewHolder.checkImage.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Gathers the getColl_sid value of every checked row into a new selectedIds list, then starts
     * the delete request.
     */
    private void prepareDelete() {

        //需要删除的（被选中的）
        List<Integer> selectedIdsTemporary = new ArrayList<>();
        //挑选选中的放入临时数组，再放入结果数组
        for (int i = 0 ; i < dataList.size() ; i++){
            if (checkedStates.get(i) != null && checkedStates.get(i) == true){
                selectedIdsTemporary.add(dataList.get(i).getColl_sid());
            }
        }
        selectedIds = new ArrayList<>();
        for (int i = 0 ; i < selectedIdsTemporary.size() ; i++){
            selectedIds.add(selectedIdsTemporary.get(i));
        }
        requestDelete();//进行删除操作
    }
    //全选,其实就把所有的设置为true就行了
    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }
    //设置所有项的选中状态
     public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < dataList.size(); i++) {
            checkedStates.set(i, isChecked); // 更新复选框状态数组
        }
        updateSelectedCount(); // 更新选中项计数
    }

    //取消全选
     public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }
    //删除
    public  void deleteSelected() {
        prepareDelete();
    }
    //请求删除
    public void requestDelete() {
        PrefsManager prefsManager = PrefsManager.getInstance(context);
        String token = prefsManager.getString("token");
        String ids="";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            String seq = sb.length()==0 ? selectedIds.get(i).toString():","+selectedIds.get(i).toString();
            sb = sb.append(seq);
        }
        ids = sb.toString();
        CollectCoursePresenter collectCoursePresenter = new CollectCoursePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> map_bodu = new HashMap<>();
        map_bodu.put("play_ids", ids);
        collectCoursePresenter.deleteCollect(map,map_bodu);
    }
    //删除结果反馈
    public void onDeleteResult(Object data){
        // Rows are removed only when the response is a GlobalBean with code 0. Any other response
        // leaves the list as it is.
        if (data instanceof  GlobalBean && ((GlobalBean) data).getCode() == 0){
            //移除所有选中的数据
            int removed = 0;
            // Both lists lose index i together, and i is stepped back so the row that moves into
            // slot i is checked too. For example, states [true, true, false] remove rows 0 and 1
            // and leave 1 row, with removed equal to 2.
            for (int i = 0 ;  i < dataList.size(); i++){
                if (checkedStates.get(i) != null && checkedStates.get(i) == true){
                    dataList.remove(i);
                    checkedStates.remove(i);
                    removed++;
                    i--;
                }
            }
            final int finalRemoved = removed;
            //在主线程刷新列表
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    if (finalRemoved == 0){
                        Toast.makeText(context,"没有选中的要删除的数据",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // This resets the delete label to "删除" when nothing checked remains.
            updateSelectedCount();//更新操作区的按钮颜色和相关信息
            finishIfEmpty();//列表为空时退出页面

        }
    }

    public void onDeleteFailed(String message){
    }

    //当列表为空时退出当前页面
    public void finishIfEmpty(){
        // A null list is not treated as empty.
        if (dataList != null && dataList.size() == 0) {
            // After a 1000 ms delay, the bottom bar and edit button are hidden, the edit label is
            // reset, and the activity is closed.
            bottomLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomLayout.setVisibility(View.GONE);
                    editButton.setText("编辑");
                    editButton.setVisibility(View.GONE);
                    activity.finish();
                }
            }, 1000);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only the footer position yields type 1.
        if(viewType==1){
            View v = View.inflate(context, R.layout.foot_item_layout, null);//加载底部布局
            return new FootViewHolder(v);

        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course_list, viewGroup, false);//加载自己写的Item布局
        ItemViewHolder Holder = new ItemViewHolder(view);
        return Holder;
    }

    /**
     * 创建RecyclerView的ViewHolder
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView playImage;
        ImageView checkImage;
        RelativeLayout rowLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.collect_course_list_text);
            checkImage = (ImageView) itemView.findViewById(R.id.btn);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rela);
            playImage = (ImageView) itemView.findViewById(R.id.collect_course_list_play_img);
        }
    }
    static class FootViewHolder extends RecyclerView.ViewHolder{
        private ProgressBar progressBar;
        private TextView loadText;
        private TextView loadComplete;
        private RelativeLayout footLayout;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            loadText = (TextView) itemView.findViewById(R.id.load_text);
            loadComplete = (TextView) itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);
            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("没有更多了～");
        }
    }
    /**
     * This listener is only called for taps outside edit mode.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClick(View v, int position);
    }
}
