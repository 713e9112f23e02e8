/*
 * Lists hand-out entries by name and reports row taps to a listener registered through
 * setOnItemClickListener. setItems swaps the whole list and redraws. onBindViewHolder fills an
 * item_hand_outs row and attaches a click listener that carries the bound position.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.HandOutBean;

import java.util.List;

public class HandOutAdapter extends RecyclerView.Adapter {
    public interface OnHandOutClickListener {
        void onItemClick(View view, int i);
    }

    private OnHandOutClickListener listener;
    private List<HandOutBean.ListBean> items;
    public Context context;

    public HandOutAdapter(List<HandOutBean.ListBean> list,Context context) {
        this.items = list;
        this.context = context;
    }

    /**
     * Keeps the given list reference as is and redraws every row, since no finer change
     * information is available.
     */
    public void setItems(List<HandOutBean.ListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    final class HandOutViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public HandOutViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        HandOutViewHolder holder = (HandOutViewHolder) parent;
        holder.nameText.setText(items.get(position).getName());
        // A new listener is attached on every bind, carrying the position captured at bind time.
        // setOnItemClickListener must have been called before any row is tapped, because the
        // listener is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });    //绑定单击事件

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ViewGroup, int index) {
        View item = LayoutInflater.from(ViewGroup.getContext()).inflate(R.layout.item_hand_outs, ViewGroup, false);
        return new HandOutViewHolder(item);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnHandOutClickListener onItemClickListener) {
        listener = onItemClickListener;
    }
}
