/*
 * Lists the user's contracts in a RecyclerView, showing class name, bill number and a sign-state
 * label for each. onBindViewHolder turns the numeric sign state into a Chinese label, and only
 * signed contracts (state 2) show a view-agreement button. That button's click is passed to the
 * ItemClickListener registered through setOnItemClickListener, along with the row's position, so
 * the listener must be set before any such button is tapped.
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
import com.nortetia.jy.bean.ContractBean;

import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ContractBean.DataList> contracts;
    private ItemClickListener listener;

    public ContractListAdapter(Context context, List<ContractBean.DataList> contracts) {
        this.context = context;
        this.contracts = contracts;
    }

    @Override
    public int getItemCount() {
        // contracts must be non-null, because its size is read directly.
        return contracts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ContractViewHolder){
            final ContractViewHolder typeViewHolder = (ContractViewHolder)holder;
            final ContractBean.DataList contract = contracts.get(position);
            typeViewHolder.classNameView.setText(contract.getClass_name());
            typeViewHolder.billNumberView.setText("合同编号:"+contract.getBill_number());
            // States 1, 2, 3, 4, 5 and 7 each get their own label; any other value, including 6,
            // shows the fallback label "未知".
            final int state = contract.getSign_state();
            if(state == 1){
                typeViewHolder.stateView.setText("未签署");
            }else if(state == 2){
                typeViewHolder.stateView.setText("已签署");
            }else if(state == 3){
                typeViewHolder.stateView.setText("合同解约中");
            }else if(state == 4){
                typeViewHolder.stateView.setText("合同已解约");
            }else if(state == 5){
                typeViewHolder.stateView.setText("签署中");
            }else if(state == 7){
                typeViewHolder.stateView.setText("已拒签");
            }else{
                typeViewHolder.stateView.setText("未知");
            }
            // Only state 2 sets the button visible and attaches a handler; every other state hides
            // it, so a reused holder does not keep a stale button.
            if(state == 2){
                typeViewHolder.seeAgreeView.setVisibility(View.VISIBLE);
                typeViewHolder.seeAgreeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the final value captured at bind time, not the holder's
                        // current adapter position.
                        listener.onItemClick(view,position);
                    }
                });

            }else{
                typeViewHolder.seeAgreeView.setVisibility(View.GONE);
            }


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row layout's parameters without
        // adding the view to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_contract, parent, false);
        return new ContractViewHolder(view, viewType);
    }


    class ContractViewHolder extends RecyclerView.ViewHolder{
        TextView classNameView,billNumberView, stateView,seeAgreeView;
        public ContractViewHolder(View view, int type){
            super(view);
            classNameView = view.findViewById(R.id.tv_class_name);
            billNumberView = view.findViewById(R.id.tv_class_id);
            stateView = view.findViewById(R.id.tv_class_state);
            seeAgreeView = view.findViewById(R.id.tv_see_agree);

        }


    }
    /**
     * Stores one listener, replacing any earlier one.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 内部接口
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
