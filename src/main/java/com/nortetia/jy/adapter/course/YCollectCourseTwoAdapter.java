/*
 * Fills the two-column grid of classes inside one collected-item row. Each cell shows the class
 * name, with the year in front when the year is not zero. A tap saves the class id under
 * "courseId" in preferences and then passes the class bean, id and display name to the
 * OnClassClickListener. YCollectCourseAdapter sets that listener and adds its own "course"
 * preference before passing the tap on.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YCollProBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.List;

public class YCollectCourseTwoAdapter extends RecyclerView.Adapter{
    private List<YCollProBean.DataBean.CollClassListBean> classList;
    private OnItemClickListener itemClickListener;//RecyclerView  Item点击事件监听接口
    public Context context;
    private OnClassClickListener  clickListener;
    public YCollectCourseTwoAdapter(List<YCollProBean.DataBean.CollClassListBean> ListBean, Context context){
        this.classList = ListBean;
        this.context = context;
    }
    public YCollectCourseTwoAdapter setClickListener(OnClassClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // There is no footer row, so the count equals the number of classes.
        return classList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The check always passes because onCreateViewHolder only creates ClassViewHolder.
        if (holder instanceof ClassViewHolder) {
            ClassViewHolder ViewHolder = (ClassViewHolder) holder;

            YCollProBean.DataBean.CollClassListBean mcollClassListBean = this.classList.get(position);
            int year = this.classList.get(position).getYear();
            // A year of 0 means no prefix. Any other year is joined to the front of the name with
            // no separator, so year 3 and name "X" give "3X".
            String title = year == 0 ? mcollClassListBean.getName() : (year + mcollClassListBean.getName());
            ViewHolder.titleText.setText(title);
            ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id is read from classList at click time using the bound position.
                    int id = classList.get(position).getId();
                    // The id is stored as a decimal string before the listener runs, so the
                    // parent's handler can already read "courseId".
                    PrefsManager.getInstance(DWApplication.getContext()).putString("courseId",""+id);
                    // This builds the same title as the bound text, using the year captured at
                    // bind time.
                    String className = year == 0 ? classList.get(position).getName() : year +classList.get(position).getName();

                    clickListener.onClassClick(mcollClassListBean,id,className);
                }
            });

        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course_two, viewGroup, false);//加载自己写的Item布局
        ClassViewHolder ViewHolder = new ClassViewHolder(view);
        return ViewHolder;
    }
    /**
     * 创建RecyclerView的ViewHolder
     */
    final class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView numberText;
        public ClassViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.collect_course_titie);
            numberText = (TextView) itemView.findViewById(R.id.collect_course_number);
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
        void onClassClick(YCollProBean.DataBean.CollClassListBean collClassListBean,int id ,String className);
    }
}
