/*
 * Lists trial courses in a RecyclerView. Each row shows the course name, an optional teacher line,
 * a cover image loaded through ImageLoader2 and a join button, with a divider under every row
 * except the last. The list passed to the constructor is used as it is. A tap on the join button
 * hands that row's bean and position to the JoinClassListener from setJoinListener, which returns
 * the adapter so it can be chained right after construction.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.IndexAuditionListBean;
import com.nortetia.jy.util.ImageLoader2;

import java.util.List;

public class CourseIndexAuditionAdapter extends RecyclerView.Adapter {


    public Context context;
    private ItemClickListener itemClickListener;
    private JoinClassListener joinListener;

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<IndexAuditionListBean.DataBean> items;

    public CourseIndexAuditionAdapter(List<IndexAuditionListBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public CourseIndexAuditionAdapter setJoinListener(JoinClassListener joinListener){
        this.joinListener = joinListener;
        return  this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AuditionViewHolder viewHolder = (AuditionViewHolder) holder;

        final IndexAuditionListBean.DataBean dataBean = items.get(position);
        viewHolder.titleText.setText(dataBean.getName());
        // A null or whitespace-only teacher hides the line with GONE so it takes no space; any
        // other value is shown. The VISIBLE branch is needed because a recycled holder may still
        // be hidden from an earlier row.
        if (dataBean.getTeacher()==null||dataBean.getTeacher().trim().length()==0){
            viewHolder.teacherText.setVisibility(View.GONE);
        }else{
            viewHolder.teacherText.setVisibility(View.VISIBLE);
            viewHolder.teacherText.setText(""+dataBean.getTeacher());
        }
        ImageLoader2.load(context,dataBean.getImg_url(),viewHolder.imageView);

        // With 4 items, only position 3 hides its divider. Both branches set visibility because
        // holders are reused across positions.
        if(position==(items.size()-1)){
            viewHolder.divider.setVisibility(View.GONE);
        }else{
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join listener is called without a null check, so setJoinListener must run
                // before any join button is tapped.
                joinListener.joinClass(dataBean,position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_audition_index,parent, false);
        RecyclerView.ViewHolder viewHolder = new AuditionViewHolder(view);
        return viewHolder;
    }

    final class AuditionViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView teacherText;
        ImageView imageView;
        TextView joinButton;
        View divider;
        public AuditionViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_course_audition_title);
            teacherText = itemView.findViewById(R.id.tv_course_audition_name);
            imageView = itemView.findViewById(R.id.iv_item_course_audition_index) ;
            joinButton = itemView.findViewById(R.id.tv_course_audition_immediately);
            divider = itemView.findViewById(R.id.view_course_audition_index) ;
        }
    }


    public interface JoinClassListener {
        void joinClass(IndexAuditionListBean.DataBean  bean,int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
    }
}
