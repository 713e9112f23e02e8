/*
 * Fills the nested subject list inside one downloaded-course row, showing each subject's title and
 * video count. YAlreadyDownloadAdapter creates it per course row and sets its
 * OnSubjectClickListener. A tap on a row sends that subject's download list, position, title and
 * id to the listener. There is no footer, and setClickListener has to be called before rows can be
 * tapped.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.NewDownLoadInfo;

import java.util.List;

public class YAlreadyDownloadTwoAdapter extends RecyclerView.Adapter{
    private List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectList;
    private YAlreadyDownloadTwoAdapter.OnItemClickListener itemClickListener;//RecyclerView  Item点击事件监听接口
    public Context context;
    private YAlreadyDownloadTwoAdapter.OnSubjectClickListener  clickListener;
    public YAlreadyDownloadTwoAdapter(List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectListData, Context context){
        this.subjectList = subjectListData;
        this.context = context;
    }
    public YAlreadyDownloadTwoAdapter setClickListener( YAlreadyDownloadTwoAdapter.OnSubjectClickListener  clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // There is no footer row, so the count equals the number of subjects.
        return subjectList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder only ever returns SubjectViewHolder.
        SubjectViewHolder ViewHolder = (SubjectViewHolder) holder;

        // These values are read into finals at bind time, so the click callback reports the data
        // as it was when the row was bound.
        final String title = subjectList.get(position).getSubjecttitle();
        final int num = subjectList.get(position).getNum();
        final String subjectId = subjectList.get(position).getSubjectId();
        final List<DownloadInfo> downloadInfos = subjectList.get(position).getDownloadInfos();

        ViewHolder.titleText.setText(title);
        // For example, a num of 4 shows "4个视频".
        ViewHolder.numberText.setText(num + "个视频");
        // Item点击事件监听接口  实现
        ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is this nested row's index, and the parent adapter replaces it with the
                // course position before sending it on.
                clickListener.onClick2(downloadInfos,position,title,subjectId);
            }
        });

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_already_download_two, viewGroup, false);//加载自己写的Item布局
        SubjectViewHolder ViewHolder = new SubjectViewHolder(view);
        return ViewHolder;
    }
    /**
     * 创建RecyclerView的ViewHolder
     */
    final class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView numberText;
        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.collect_course_titie);
            numberText = (TextView) itemView.findViewById(R.id.collect_course_number);
        }
    }
    /**
     * The stored listener is not read by any method of this adapter.
     */
    public void setOnItemClickListener(YAlreadyDownloadTwoAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
    }
    public interface OnSubjectClickListener{
        void onClick2(List<DownloadInfo> downloadInfos,int index ,String title, String subjectId);
    }
}
