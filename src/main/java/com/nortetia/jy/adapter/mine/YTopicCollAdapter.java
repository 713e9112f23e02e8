/*
 * Lists the names of collected topics, followed by one footer row that always reads "没有更多了～". The
 * item count is the topic count plus one, and getItemViewType marks the last position as the
 * footer, which onCreateViewHolder inflates from a separate layout. Tapping a topic row passes its
 * position to the TopicItemClickListener.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YTopicColl;

import java.util.List;

/**
 * class: YTopicCollAdapter
 */

public class YTopicCollAdapter extends RecyclerView.Adapter {
    /**
     * 1 tells the footer apart from topic rows, which get the default type 0 from
     * super.getItemViewType.
     */
    private final int VIEW_TYPE_FOOT = 1;

    private TopicItemClickListener itemClickListener;
    private Context context;
    private List<YTopicColl.DataBean> topics;

    public YTopicCollAdapter(Context context, List<YTopicColl.DataBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public int getItemCount() {
        int result = 0;
        // One extra row for the footer. For example, 3 topics give 4 rows: positions 0–2 are
        // topics and 3 is the footer. An empty list still shows the footer alone.
        result = topics.size() + 1;

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // This is the same as position == topics.size(). With 3 topics, only position 3 is the
        // footer.
        if (position + 1 == topics.size() + 1)//通过判断显示类型，来创建不同的View
            return VIEW_TYPE_FOOT;
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer holder needs no per-position binding, so it is skipped here.
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            YTopicColl.DataBean topic = topics.get(position);
            topicHolder.titleView.setText(topic.getSubject_name());
            // setOnItemClickListener must be called before any row is tapped, because the listener
            // is used without a null check. The position captured at bind time is the one
            // reported.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * 加载底部刷新试图
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;//刷新进度条
        private TextView loadTextView;//显示加载状态文件，如：正在加载。。。
        private TextView loadCompleteView;//显示加载完毕状态，如：没有更多数据了。。。
        private RelativeLayout footLayout;//底部刷新试图


        /**
         * The footer is fixed in its "no more data" state: the progress bar and loading text are
         * hidden, and only the completion text is shown.
         */
        public FootViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.mtv_foot);
            loadTextView = itemView.findViewById(R.id.load_text);
            loadCompleteView = itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadTextView.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);
            loadCompleteView.setVisibility(View.VISIBLE);
            loadCompleteView.setText("没有更多了～");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOT) {// 如果是最后一个item,则inflate这个layout
            // Inflated without a parent, so the root layout's size attributes are not applied;
            // RecyclerView gives the view its LayoutManager's default layout params instead.
            View layoutView = View.inflate(context, R.layout.foot_item_layout, null);
            return new FootViewHolder(layoutView);
        } else {
            View subView = LayoutInflater.from(context).inflate(R.layout.item_u_topic_item, parent, false);
            RecyclerView.ViewHolder holder = new TopicViewHolder(subView, viewType);
            return holder;
        }
    }


    public void setOnItemClickListener(TopicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView numView;

        public TopicViewHolder(View itemView, int viewType) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            numView = itemView.findViewById(R.id.num);
        }
    }

    /**
     * Receives the tapped row view and its adapter position, which is always a topic index and
     * never the footer position.
     */
    public interface TopicItemClickListener {
        void onItemClick(View view, int position);
    }
}
