/*
 * Shows downloaded courses as a vertical list with one row per course and a trailing footer row,
 * each course row holding a nested list of its subjects. On each bind, a course row gets a fresh
 * YAlreadyDownloadTwoAdapter built from that course's subject data. A click on a subject row
 * passes that subject's download list, title and id up through the nested adapter's callback to
 * this adapter's OnSubjectClickListener. The listener has to be set with setSubjectClickListener
 * before any subject row is clicked.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.NewDownLoadInfo;

import java.util.List;

public class YAlreadyDownloadAdapter extends RecyclerView.Adapter{
    private List<NewDownLoadInfo.CourseBeanList> courseList;
    private OnItemClickListener onItemClickListener;//RecyclerView  Item点击事件监听接口
    public Context context;
    private OnSubjectClickListener  subjectClickListener;
    public YAlreadyDownloadAdapter(List<NewDownLoadInfo.CourseBeanList> courseList, Context context){
        this.courseList = courseList;
        this.context = context;
    }
    public YAlreadyDownloadAdapter setSubjectClickListener(OnSubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // One extra position is reserved for the footer, so 3 courses give 4 items, and the footer
        // sits at position 3.
        return courseList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        //在这里判断是否需要增加FootView

        if(position+1==getItemCount()){
            return 1;
        }
        // Course rows fall back to RecyclerView's default view type, which onCreateViewHolder
        // treats as "not 1".
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer holder is already filled in its constructor, so only course holders are bound
        // here.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder ViewHolder = (CourseViewHolder) holder;

            String courseTitie = courseList.get(position).getCourseTitle();
            ViewHolder.titleText.setText(courseTitie);
            List<NewDownLoadInfo.CourseBeanList.SubjectListData>  subjectListData = courseList.get(position).getSubjectListData();
            // A course with null subject data keeps whatever nested adapter a recycled holder last
            // had.
            if (subjectListData != null){
                // A new nested adapter and layout manager are made on every bind, so a reused row
                // never shows another course's subjects.
                YAlreadyDownloadTwoAdapter tewAdapter = new YAlreadyDownloadTwoAdapter(subjectListData,context);
                ViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                ViewHolder.recyclerView.setAdapter(tewAdapter);
                tewAdapter.setClickListener(new YAlreadyDownloadTwoAdapter.OnSubjectClickListener() {
                    @Override
                    public void onClick2(List<DownloadInfo> downloadInfos,int index,String title, String subjectId) {
                        // The outer course position is sent on instead of the nested row index, so
                        // the receiver gets the course index together with the subject's
                        // downloads, title and id.
                        subjectClickListener.onSubjectClick(downloadInfos,position,title,subjectId);
                    }
                });
            }

        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 comes only from getItemViewType for the last position.
        if(viewType==1){
            // The footer is inflated without a parent, so its root layout params are not taken
            // from the RecyclerView.
            View v = View.inflate(context, R.layout.foot_item_layout, null);//加载底部布局
            return new FootViewHolder(v);

        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_already_download, viewGroup, false);//加载自己写的Item布局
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
     * The footer is fixed in its "no more" state: the progress bar and loading text are hidden and
     * only the completion text shows.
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
            loadComplete.setText("没有更多了~");
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener{
    }
    public interface OnSubjectClickListener{
        void onSubjectClick(List<DownloadInfo> downloadInfos,int index ,String title, String subjectId);
    }

}
