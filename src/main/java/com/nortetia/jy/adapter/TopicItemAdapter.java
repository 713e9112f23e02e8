/*
 * Binds a list of chapter beans to grid cards. onCreateViewHolder inflates item_topic_grid, and
 * onBindViewHolder writes the bean's name into the card. Each holder's click handler passes the
 * card's current position and the clicked view to the listener set through setOnItemClickListener.
 * setData replaces the whole list and redraws every card.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.YTopicBean;

import java.util.List;

/**
 * Chapter cards of the question-bank home, shown two per row. Each card shows the chapter name; a
 * tap reports the position and the card view to the listener.
 */
public class TopicItemAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null, and getItemCount then reports 0 so no card is bound. The list is held by
     * reference, not copied.
     */
    private List<YTopicBean.DataBean.TpListBean> topics;
    /**
     * Read at click time, so a listener set after the cards are built still gets their taps. While
     * it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public TopicItemAdapter(List<YTopicBean.DataBean.TpListBean> topics, Context context) {
        this.topics = topics;
        this.context = context;
    }

    /**
     * Swaps in the whole list and redraws every card.
     */
    public void setData(List<YTopicBean.DataBean.TpListBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_grid, viewGroup, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicViewHolder holder = (TopicViewHolder) viewHolder;
        holder.nameText.setText(topics.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the tap happens rather than stored at bind,
                    // so the card reports its current place. NO_POSITION means the card has no
                    // place in the current layout, and the tap is dropped.
                    int position = getLayoutPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
