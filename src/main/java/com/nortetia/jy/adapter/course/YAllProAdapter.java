/*
 * Shows one row per interest category, each with the category name and a nested flexbox list of
 * its projects. Every bind builds a new YAllDetailAdapter over that category's projects and the
 * whole category list, and hands it the shared submit button and activity. That is how the
 * three-pick limit and the submission span all categories. The new detail adapter's constructor
 * clears the checked flags on the project list it receives, and its binds then apply picks again
 * from the saved like_list preference.
 */
package com.nortetia.jy.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YInterestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目分类列表适配器
 */
public class YAllProAdapter extends RecyclerView.Adapter {

    List<YInterestBean.DataBean> projectTypes;
    List<YInterestBean.DataBean> pendingTypes;
    Context context;

    private OnItemClickListener itemClickListener;
    private int itemMode;
    private final TextView submitButton;
    private final Activity activity;

    public YAllProAdapter(List<YInterestBean.DataBean> projectTypes, Context context ,int itemMode, TextView submitButton, Activity activity) {
        this.projectTypes = projectTypes;
        this.context = context;
        this.itemMode = itemMode;
        this.submitButton = submitButton;
        this.activity = activity;
        pendingTypes = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return projectTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // currentHolder is overwritten by every bind, so it only ever refers to the row bound most
        // recently.
        currentHolder = (TypeRowHolder) holder;
        final YInterestBean.DataBean d = projectTypes.get(position);
        d.getId();
        String name = d.getName();


        currentHolder.nameText.setText(name);
        List<YInterestBean.DataBean.ProIdNewListBean> types =d.getProject_list();
        YAllDetailAdapter adapter = new YAllDetailAdapter(context, types,projectTypes,submitButton,activity);
        // Tags flow left to right and wrap onto new lines. Scrolling is left to the outer list, so
        // the nested list does not scroll on its own.
        FlexboxLayoutManager gridManager = new FlexboxLayoutManager(context, FlexDirection.ROW,FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }
        };
        currentHolder.recycler.setLayoutManager(gridManager);
        currentHolder.recycler.setAdapter(adapter);

    }

    private TypeRowHolder currentHolder;

    class TypeRowHolder extends RecyclerView.ViewHolder{

        private final TextView nameText;
        private final TextView changeText;
        private final RecyclerView recycler;

        public TypeRowHolder(View view){
            super(view);
            nameText = view.findViewById(R.id.name);
            changeText = view.findViewById(R.id.change);
            recycler = view.findViewById(R.id.recyc);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with a null parent, so the layout parameters on the layout's root
        // are not applied against the RecyclerView.
        View view = inflater.inflate(R.layout.item_u_allpro, null);
        RecyclerView.ViewHolder viewHolder = new YAllProAdapter.TypeRowHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int id, String name);
    }
}
