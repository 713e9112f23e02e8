/*
 * Shows message categories as rows with a name, a title and an unread red dot. Row taps go to an
 * optional InformationItemClickListener, registered through setOnItemClickListener.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YInformationBean;

import java.util.List;

public class YInformationAdapter extends RecyclerView.Adapter {

    private List<YInformationBean.DataBean> dataList;
    public Context context;
    /**
     * 声明InformationItemClickListener接口
     */
    private InformationItemClickListener itemClickListener;

    public YInformationAdapter(List<YInformationBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast relies on onCreateViewHolder, which only builds InformationViewHolder.
        final InformationViewHolder holder = (InformationViewHolder) viewHolder;

        final YInformationBean.DataBean dataBean = dataList.get(position);
        holder.nameView.setText(dataBean.getName());
        holder.titleView.setText(dataBean.getTitle());

        // Only an un_read value of exactly 1 shows the dot. Any other value hides it with
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if (dataBean.getUn_read() == 1) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }


        // A new listener is set on every bind and replaces the one a recycled holder carried. It
        // reports the position captured at bind time and does nothing while no listener is
        // registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating from the parent's context with attachToRoot false lets RecyclerView add the
        // view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_information, viewGroup, false);
        return new InformationViewHolder(view);

    }

    /**
     * 回调的方法，传递监听
     *
     * @param listener
     */
    public void setOnItemClickListener(InformationItemClickListener listener) {
        // Bound rows read this field only when tapped, so a listener set after binding still
        // receives their taps.
        this.itemClickListener = listener;
    }

    final class InformationViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView titleView;
        ImageView redDot;

        public InformationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.system);
            titleView = itemView.findViewById(R.id.title);
            redDot = itemView.findViewById(R.id.iv_information_red);
        }

    }

    /**
     * 消息列表点击事件接口
     */
    public interface InformationItemClickListener {
        void onItemClick(View v, int position);
    }
}
