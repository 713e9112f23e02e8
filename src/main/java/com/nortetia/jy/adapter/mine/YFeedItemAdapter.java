/*
 * Shows a plain list of strings, one per row, in a single TextView per item.
 * setOnItemClickListener only stores a FeedItemClickListener; binding attaches no click handler,
 * and the interface declares no methods.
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

import java.util.List;

public class YFeedItemAdapter extends  RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    private FeedItemClickListener listener;

    public YFeedItemAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        // items must be non-null, because its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof FeedViewHolder){
            FeedViewHolder typeViewHolder = (FeedViewHolder)holder;
            // Each row shows the string at its position as-is.
            typeViewHolder.nameView.setText(items.get(position));

        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_feed_item, parent, false);
        return new FeedViewHolder(view, viewType);
    }

    class FeedViewHolder extends RecyclerView.ViewHolder{
        private final TextView nameView;

        public FeedViewHolder(View view, int type){
            super(view);
            nameView = view.findViewById(R.id.name);
        }
    }

    public void setOnItemClickListener(FeedItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 内部接口
     */
    public interface FeedItemClickListener {
    }
}
