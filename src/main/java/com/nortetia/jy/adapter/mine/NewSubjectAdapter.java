/*
 * Lists subject groups, each with a name and a MultiLineChooseLayout of its subject names, plus a
 * change button shown only on the first group when subjectType is above 1. refresh swaps in a new
 * list and a selection mode: mode 1 preselects each group's first subject, and any other mode
 * preselects the subject whose s_id matches the stored "new_sid" preference. Item taps and
 * change-button taps are sent to the SubjectClickListener, which must be set before the user
 * interacts.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class NewSubjectAdapter extends RecyclerView.Adapter {
    private NewSubjectAdapter.SubjectClickListener listener;
    Context context;
    List<YProjectBean.DataBean.TprojListBean> subjects;
    /**
     * Overwritten on every bind, so it refers to the holder bound most recently, not to a
     * particular row.
     */
    private NewSubjectAdapter.SubjectViewHolder holder;
    private int subjectType;
    /**
     * Starts at 0 (any value other than 1) until refresh sets it, so the initial list uses the
     * stored-sid selection.
     */
    private int mode;
    /**
     * Records the most recent subject index tapped in any group.
     */
    private int selectedIndex;

    public NewSubjectAdapter(List<YProjectBean.DataBean.TprojListBean> subjects,Context context,int subjectType) {
        this.subjects = subjects;
        this.context = context;
        this.subjectType = subjectType;
    }

   /**
    * Replaces the list reference and mode together, then redraws every row so the new mode's
    * preselection takes effect.
    */
   public void refresh(List<YProjectBean.DataBean.TprojListBean> subjects,int mode){
        this.subjects = subjects;
        this.mode = mode;
        notifyDataSetChanged();
   }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        this.holder = (SubjectViewHolder)holder;
        YProjectBean.DataBean.TprojListBean bean = subjects.get(position);
        this.holder.nameView.setText(bean.getName());
        List<YProjectBean.DataBean.TprojListBean.SubjectListBean> list = bean.getSubject_list();
        // Collects the subject names in order, so index i in the chooser matches list.get(i).
        List<String> items = new ArrayList<String>();
        for(int i=0; i < list.size(); i++){
            items.add(list.get(i).getS_name());
        }
        // For example, with subjectType 2 only row 0 shows the change button; with subjectType 1
        // no row does.
        if(position == 0 && subjectType > 1){
            this.holder.changeView.setVisibility(View.VISIBLE);
        }else{
            this.holder.changeView.setVisibility(View.GONE);
        }

        this.holder.floorView.setList(items);
        if(mode == 1){
            this.holder.floorView.selectItem(0);
        }else{
            String sid = PrefsManager.getInstance(context).getString("new_sid");
            // Calls selectItem for each subject whose s_id string equals the stored id, so a group
            // with no match gets no preselection.
            for(int i=0; i < list.size(); i++){
                if(sid.equals(String.valueOf(list.get(i).getS_id()))){
                    this.holder.floorView.selectItem(i);
                }
            }
        }

        this.holder.floorView.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                // This position is the subject's index within the chooser; it shadows the row
                // position, which is not passed here.
                selectedIndex = position;
                listener.onSubjectSelected(position,name);
            }
        });
        this.holder.changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row position captured at bind time together with the tapped view.
                listener.onSubjectChangeClick(position,view);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_subject, null);
        return new NewSubjectAdapter.SubjectViewHolder(view);
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder{
        private final TextView nameView;
        private final TextView changeView;
        private final MultiLineChooseLayout floorView;

        public SubjectViewHolder(View view){
            super(view);
            nameView = view.findViewById(R.id.name);
            changeView = view.findViewById(R.id.change);
            floorView = view.findViewById(R.id.floow);
        }

    }


    public void setOnItemClickListener(NewSubjectAdapter.SubjectClickListener listener) {
        this.listener = listener;
    }

    public interface SubjectClickListener {
        void onSubjectSelected(int position,String name);
        void onSubjectChangeClick(int position, View view);
    }
}
