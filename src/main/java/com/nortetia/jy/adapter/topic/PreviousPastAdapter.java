/*
 * Shows past-paper sets in a RecyclerView, one row per TpListBean, with its name, its question
 * total and an icon picked once per adapter by practiceType. Rows come from the list given to the
 * constructor or to setData, which swaps the list and redraws every row. A tap on a row goes, with
 * its position, to the listener set through setOnItemClickListener. The click handler calls that
 * listener with no null check, so it must be set before the first tap.
 */
package com.nortetia.jy.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.PreviousPastBean;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    Context context;
    private List<PreviousPastBean.DataBean.TpListBean> items;
    /**
     * Holds whichever holder was bound last, because onBindViewHolder overwrites it on every call,
     * so it does not stand for any one row.
     */
    private PastViewHolder holder;
    private PastItemClickListener itemClickListener;
    private int practiceType;//1写作 3模仿


    /**
     * The list is stored by reference and must be non-null, since getItemCount calls size() on it.
     */
    public PreviousPastAdapter(List<PreviousPastBean.DataBean.TpListBean> items, Context context,int practiceType) {
        this.context = context;
        this.items = items;
        this.practiceType=practiceType;
    }

    public void setData(List<PreviousPastBean.DataBean.TpListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        holder = (PastViewHolder) viewHolder;

        PreviousPastBean.DataBean.TpListBean item = items.get(position);
        holder.nameText.setText(item.getName());
        // The count label puts item.getTotal() between fixed text, so a total of 12 shows as the
        // prefix, "12" and then the suffix.
        holder.countText.setText("共" + item.getTotal() + "道");

        // Types 1 and 3 each set their own icon; any other type leaves whatever image the layout
        // or a recycled row already shows.
        if (practiceType==1){
            holder.avatar.setImageResource(R.mipmap.iv_writing);
        }else if (practiceType==3){
            holder.avatar.setImageResource(R.mipmap.iv_imitate);
        }

        // The number field of the shared layout_zhen row is hidden for every row here.
        holder.numberText.setVisibility(View.GONE);

       // A new listener is attached on each bind and reports the position captured at bind time.
       holder. itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates layout_zhen, whatever the view type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_zhen, null);
        PastViewHolder viewHolder = new PastViewHolder(view);

        return viewHolder;
    }

    class PastViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView nameText;
        private final TextView countText;
        private final TextView numberText;

        public PastViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.cir_img);
            nameText = (TextView) itemView.findViewById(R.id.name);
            countText = (TextView) itemView.findViewById(R.id.num);
            numberText = (TextView) itemView.findViewById(R.id.tv_ti_number);
        }
    }


    /**
     * Callback for row taps, where pos is the adapter position the row was bound at.
     */
    public interface PastItemClickListener{
        void onItemClick(View v ,int pos);
    }

    public void setOnItemClickListener(PastItemClickListener listener) {
        this.itemClickListener = listener;
    }


}
