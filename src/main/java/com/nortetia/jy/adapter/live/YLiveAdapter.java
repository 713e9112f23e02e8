/*
 * Shows a list of live-lesson groups, where each row holds its own nested vertical list. Binding a
 * row hides the row's header text. When the group's list is non-null, it builds a new
 * YLiveTwoAdapter for that list and attaches it, with a fresh LinearLayoutManager, to the row's
 * inner RecyclerView. The activity given to the constructor is used for both the inner adapter and
 * the layout manager.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.live.LiveItemBean;
import com.nortetia.jy.bean.live.YLiveListBean;

import java.util.List;

public class YLiveAdapter extends RecyclerView.Adapter {
    public YLiveAdapter(List<YLiveListBean> items, Context context, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    private List<YLiveListBean> items;
    private OnItemClickListener itemClickListener;
    private Activity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The header is set to GONE on every bind, so rows in this list show only their nested
        // items and never a date heading.
        itemHolder.background.setVisibility(View.GONE);

        List<LiveItemBean> items1 = items.get(position).getList();
        // With a null group list nothing is attached here, so a recycled holder keeps whatever
        // inner adapter an earlier bind left on it.
        if (items1 != null) {
            // A new inner adapter and layout manager are created on each bind rather than reused
            // from the holder.
            YLiveTwoAdapter yLiveTwoAdapter = new YLiveTwoAdapter(items1, activity);
            itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
            itemHolder.recyclerView.setAdapter(yLiveTwoAdapter);
            // LiveBookListener declares no methods here, so this anonymous listener has nothing to
            // implement.
            yLiveTwoAdapter.setBookListener(new YLiveTwoAdapter.LiveBookListener() {

            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_list, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Caches the header TextView and the nested RecyclerView from item_u_list so each bind avoids
     * repeating findViewById.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView background;
        RecyclerView recyclerView;
        public ItemViewHolder(View itemView) {
            super(itemView);

            background = (TextView) itemView.findViewById(R.id.collect_course_background);
            recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface OnItemClickListener {

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
