/*
 * Shows interest groups, each with a name and a multi-line chooser of its projects, and keeps one
 * chosen project across all groups. The choice is stored in PrefsManager under inte_pid (group id)
 * and inte_list_pid (project id), and a bind reselects it when the row's group id matches. A tap
 * stores the new pair, sets chooseState to 1 and calls notifyDataSetChanged. Every row then
 * rebinds, clears its selections and shows only the stored choice. The choice is also reported
 * through InterestItemClickListener.onChoose.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YInterestBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YInterestAdapter extends RecyclerView.Adapter {

    Context context;
    List<YInterestBean.DataBean> dataList;
    private int layoutType;
    /**
     * Once this is 1, every later bind deselects all chooser items before reapplying the stored
     * choice.
     */
    private int chooseState;
    /**
     * Index of the last tapped project within its group's chooser.
     */
    private int selectedPosition;
    /**
     * Holder from the most recent bind; each onBindViewHolder call overwrites it.
     */
    private InterestViewHolder currentHolder;

    /**
     * 声明InterestItemClickListener接口
     */
    private InterestItemClickListener itemClickListener;

    public YInterestAdapter(List<YInterestBean.DataBean> dataList, Context context, int layoutType) {
        this.dataList = dataList;
        this.context = context;
        this.layoutType = layoutType;
    }

    /**
     * Triggers a full rebind so the new state reaches every visible row.
     */
    public void setChooseState(int state) {
        this.chooseState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (InterestViewHolder) holder;
        final YInterestBean.DataBean bean = dataList.get(position);
        final int projectId = bean.getId();
        final String name = bean.getName();
        currentHolder.nameView.setText(name);
        final List<YInterestBean.DataBean.ProIdNewListBean> projects = bean.getProject_list();

        final List<String> list = new ArrayList<>();
        // Chooser labels follow the order of the project list, so a chooser index is also an index
        // into projects.
        for (int i = 0; i < projects.size(); i++) {
            list.add(projects.get(i).getName());
            if (chooseState == 1) {
                ((InterestViewHolder) holder).chooseLayout.setItemSelected(i, false);
            }
        }
        ((InterestViewHolder) holder).chooseLayout.setList(list);
        String inte_pid = PrefsManager.getInstance(context).getString("inte_pid");
        String inte_list_pid = PrefsManager.getInstance(context).getString("inte_list_pid");
        // TextUtils.isEmpty covers both null and empty values, so the check is skipped when
        // nothing is stored. The Integer is unboxed before it is compared with projectId. For
        // example, a stored pair of 7 and 42 reselects the project with id 42, and only in the
        // group whose id is 7.
        if (!TextUtils.isEmpty(inte_pid) && Integer.valueOf(inte_pid) == projectId) {
            for (int j = 0; j < projects.size(); j++) {
                if (Integer.valueOf(inte_list_pid) == projects.get(j).getId()) {
                    ((InterestViewHolder) holder).chooseLayout.selectItem(j);
                }
            }
        }

        ((InterestViewHolder) holder).chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {
                selectedPosition = position;
                int project_id =  projects.get(position).getId();
                String project_name = projects.get(position).getName();
                // The pair is written before setChooseState, so the rebind that call schedules
                // reads the new group and project ids.
                PrefsManager.getInstance(context).putString("inte_pid", "" + projectId);

                PrefsManager.getInstance(context).putString("inte_list_pid", "" + project_id);
                setChooseState(1);
                itemClickListener.onChoose(project_id, project_name);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_subject, null);
        return new InterestViewHolder(view);
    }
    /**
     * 回调的方法，传递监听
     *
     * @param listener
     */
    public void setOnItemClickListener(InterestItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class InterestViewHolder extends RecyclerView.ViewHolder {

        private final MultiLineChooseLayout chooseLayout;
        private final TextView nameView;
        private final TextView changeView;

        public InterestViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            changeView = itemView.findViewById(R.id.change);
            // The chooser view that holds the project labels of this group.
            chooseLayout = itemView.findViewById(R.id.floow);
        }
    }

    /**
     * 感兴趣的项目列表点击事件接口
     */
    public interface InterestItemClickListener {
        void onChoose(int project_id, String name);
    }
}
