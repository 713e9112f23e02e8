/*
 * Shows each program group as a row with its name and a MultiLineChooseLayout of its subject
 * names. Subject picks and change-button taps go to one OnSubjectClickListener. Preselection
 * depends on the defaultSelect value passed to updateData: 1 selects each row's first subject, and
 * any other value selects the subject whose id equals the id stored under Constants.STUSELECT.
 * Only row 0 shows the change button, and only when columns is above 1.
 */
package com.nortetia.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YStuAllProAdapter extends RecyclerView.Adapter {
    List<YCourseProlistBean.DataBean> proList;
    Context context;
    private int defaultSelect;
    private int columns;

    public YStuAllProAdapter(List<YCourseProlistBean.DataBean> proList, Context context,int columns) {
        this.proList = proList;
        this.context = context;
        this.columns = columns;

    }

    // 更新数据并设置默认选中方式
    public void updateData(List<YCourseProlistBean.DataBean> message, int defaultSelect) {
        // Replaces the whole list and rebinds every row; defaultSelect stays 0 until this is first
        // called.
        this.proList = message;
        this.defaultSelect = defaultSelect;
        notifyDataSetChanged();
    }

    private OnSubjectClickListener itemClickListener;
    private SubjectViewHolder currentHolder;
    private int selectedIndex;

    @Override
    public int getItemCount() {
        return proList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Points only at the holder bound most recently, not at a selected row.
        currentHolder = (SubjectViewHolder) holder;

        String subject = proList.get(position).getName();
        currentHolder.nameText.setText(subject);

        List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = proList.get(position).getSubject_list();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            String s_name = subject_list.get(i).getS_name();
            stringList.add(s_name);
            Log.e("tag", "onBindViewHolder: "+subject_list.get(i).getS_name() );
        }
        // Hidden first because holders are recycled; only row 0 with more than one column shows it
        // again.
        currentHolder.changeButton.setVisibility(View.GONE);
        if (position==0) {
            if (columns>1){
                currentHolder.changeButton.setVisibility(View.VISIBLE);
            }
        }
        currentHolder.chooseLayout.setList(stringList);
        // With any value other than 1, the stored STUSELECT id decides the selection.
        if (defaultSelect==1){
            currentHolder.chooseLayout.select(0);
        }else {
            String stuSelect = PrefsManager.getInstance(context).getString(Constants.STUSELECT);
            // select is called for every subject whose id matches, and nothing is preselected when
            // none match.
            for (int i = 0; i < subject_list.size(); i++) {
                String s_id = String.valueOf(subject_list.get(i).getS_id());
                if (stuSelect.equals(s_id)) {
                    currentHolder.chooseLayout.select(i);
                }
            }
        }
        currentHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String s) {
                // A listener must be set before the first tap, because itemClickListener is called
                // without a null check.
                selectedIndex = index; // 更新当前选中的索引
                itemClickListener.onItemSelected(selectedIndex,s);
            }
        });

        currentHolder.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row position captured at bind time together with the tapped view.
                itemClickListener.onChangeClick(position, v);
            }
        });
    }


    class SubjectViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView changeButton;
        private final MultiLineChooseLayout chooseLayout;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            changeButton = itemView.findViewById(R.id.change);
            chooseLayout = itemView.findViewById(R.id.floow);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_subject, null);
        return new SubjectViewHolder(view);
    }

    // 接口监听
    public interface OnSubjectClickListener {
        void onItemSelected(int position,String s);

        void onChangeClick(int position, View view); // 点击更改按钮的回调方法
    }


    // 设置点击监听器的方法
    public void setOnItemClickListener(OnSubjectClickListener listener) {
        this.itemClickListener = listener;
    }
}
