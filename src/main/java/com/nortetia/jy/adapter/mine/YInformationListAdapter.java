/*
 * Lists individual messages, each with a formatted time, a title and a red dot for unread items.
 * Row taps are passed to an optional InformationListItemClickListener.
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
import com.nortetia.jy.bean.mine.YInformationListBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

public class YInformationListAdapter extends RecyclerView.Adapter {

    private List<YInformationListBean.DataBean> dataList;
    public Context context;
    /**
     * 声明InformationListItemClickListener接口
     */
    private InformationListItemClickListener itemClickListener;
    public YInformationListAdapter(List<YInformationListBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final InformationListViewHolder holder = (InformationListViewHolder) viewHolder;

        final YInformationListBean.DataBean dataBean = dataList.get(position);
        // The raw getAt value goes through DateUtil.formatChineseDateTime before it is displayed.
        String time = DateUtil.formatChineseDateTime(dataBean.getAt());
        holder.timeView.setText(time);
        holder.titleView.setText(dataBean.getTitle());

        // The flag works the other way round from un_read in the category list. Only is_read equal
        // to 1 hides the dot, with INVISIBLE keeping its space. Any other value, including 0,
        // shows the dot.
        if (dataBean.getIs_read() == 1){
            holder.redDot.setVisibility(View.INVISIBLE);
        }else {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the click listener left on a recycled row. The position captured is
        // the one from this bind, and taps are dropped while no listener is set.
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_information_list, viewGroup, false);
        return new InformationListViewHolder(view);

    }

    /**
     * 回调的方法，传递监听
     * @param listener
     */
    public void setOnItemClickListener(InformationListItemClickListener listener){
        // Rows read this field at tap time, so setting it after rows are bound still takes effect.
        this.itemClickListener = listener;
    }

    final class InformationListViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView titleView;
        ImageView redDot;

        /**
         * Looks up the time, title and dot views once, so later binds reuse them.
         */
        public InformationListViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.text_time);
            titleView = itemView.findViewById(R.id.rl_title);
            redDot = itemView.findViewById(R.id.iv_information_list_red);
        }

    }

    /**
     * 系统消息列表点击事件接口
     */
    public interface InformationListItemClickListener{
        void onItemClick(View v , int position);
    }
}
