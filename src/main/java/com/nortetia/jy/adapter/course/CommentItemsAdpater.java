/*
 * Shows comment entries in a RecyclerView, with each row inflated from the comment layout and
 * filled with the entry's time, text and user name. The list stays empty until setComments
 * supplies entries, and that call also refreshes every row. A tap on any row is passed straight to
 * the listener from setOnItemClickListener, so a listener must be set before rows can be tapped.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.LinkInfoBean;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentItemsAdpater extends RecyclerView.Adapter{

    private List<LinkInfoBean.CommentBean.SonBean> comments;
    private Context context;
    private OnItemClickListener itemClickListener = null;
    public CommentItemsAdpater(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the RecyclerView itself adds the row to the parent when it is
        // shown.
        View view = inflater.inflate(R.layout.comment_layout, parent, false);
        return new CommentViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder ,final int position) {
        bindHolder((CommentViewHolder) holder, position);
    }

    public void bindHolder(CommentViewHolder holder, final int position) {
        holder.timeText.setText(comments.get(position).getComment_time());
        holder.descText.setText(comments.get(position).getComment_text());
        holder.nameText.setText(comments.get(position).getUser_name());
        // A new listener replaces the old one each time a recycled holder is rebound, so a tap
        // reports the position from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setComments is
        // called.
        return comments == null ? 0 : comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView descText;
        TextView nameText;
        TextView timeText;

        public CommentViewHolder(View itemView,int viewType) {
            super(itemView);
            descText = itemView.findViewById(R.id.desc);
            nameText = itemView.findViewById(R.id.name);
            timeText = itemView.findViewById(R.id.time);
        }
    }

    public void setComments(List<LinkInfoBean.CommentBean.SonBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
