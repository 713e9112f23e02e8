/*
 * Shows collected courses grouped under their parent item: each row shows the item name and a
 * two-column grid of its classes, followed by one footer row. Binding a row builds a
 * YCollectCourseTwoAdapter for that item's class list. When a class is clicked, the nested adapter
 * saves the class id under "courseId", and then this adapter saves the parent item name under
 * "course" before calling its own OnClassClickListener. setClickListener must be called before any
 * class is tapped.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YCollProBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.List;

public class YCollectCourseAdapter extends RecyclerView.Adapter{
    private List<YCollProBean.DataBean> dataList;
    private OnItemClickListener itemClickListener;//RecyclerView  Item点击事件监听接口
    public Context context;
    private OnClassClickListener  clickListener;
    public YCollectCourseAdapter(List<YCollProBean.DataBean> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }
    public YCollectCourseAdapter setClickListener(OnClassClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // One extra position is reserved for the footer, so 2 groups give 3 items.
        return dataList.size()+1;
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
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder ViewHolder = (CourseViewHolder) holder;

            YCollProBean.DataBean mDataBean = dataList.get(position);
            ViewHolder.titleText.setText(mDataBean.getName());
            // The class list is passed to the nested adapter as it is.
            List<YCollProBean.DataBean.CollClassListBean>  mCollClassListBeans = dataList.get(position).getColl_class_list();
            YCollectCourseTwoAdapter tewAdapter = new YCollectCourseTwoAdapter(mCollClassListBeans,context);
            // Classes are laid out in two columns.
            ViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            // 复用的ViewHolder已有间距装饰时不再重复添加
            if (ViewHolder.recyclerView.getItemDecorationCount() == 0) {
                // The arguments are 2 columns, a spacing value of 10, and spacing included at the
                // edges.
                ViewHolder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10,  true));// 列数，间距，是否包含边缘
            }
            ViewHolder.recyclerView.setAdapter(tewAdapter);
            tewAdapter.setClickListener(new YCollectCourseTwoAdapter.OnClassClickListener() {
                @Override
                public void onClassClick(YCollProBean.DataBean.CollClassListBean collClassListBean, int id, String className) {

                    // The name is read from dataList at click time using the bound position, so it
                    // reflects the list as it stands when the tap happens.
                    String school_name = dataList.get(position).getName();
                    dataList.get(position).getId();
                    // This write comes after the nested adapter has stored "courseId", so both
                    // preference values are set before the outer listener runs.
                    PrefsManager.getInstance(DWApplication.getContext()).putString("course",school_name);
                    clickListener.onClassClick(collClassListBean,id,className);
                }
            });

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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course, viewGroup, false);//加载自己写的Item布局
        CourseViewHolder courseViewHolder = new CourseViewHolder(view);
        return courseViewHolder;
    }
    /**
     * 创建RecyclerView的ViewHolder
     */
    final class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView recyclerView;
        public CourseViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.collect_course_text);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
    /**
     * The footer always shows the "no more" text, with the progress bar and loading text hidden.
     */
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
     * The stored listener is not read by any method of this adapter.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
    }
    public interface OnClassClickListener{
        void onClassClick(YCollProBean.DataBean.CollClassListBean courseName, int index , String textName);
    }
}
