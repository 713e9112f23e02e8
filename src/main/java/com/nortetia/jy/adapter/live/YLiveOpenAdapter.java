/*
 * Shows open live sessions grouped by day, one row per group, with a date header above a nested
 * list of sessions. Each bind turns the group's time text into a header. If the year differs from
 * the current one, the full text is shown. For today it shows "今日直播". Otherwise it shows the part
 * after "年", with one leading zero removed. The group's sessions then go to a new
 * YLiveOpenTwoAdapter, laid out vertically in the row's inner RecyclerView.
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
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveOpenListSortBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

/**
 * 直播
 */

public class YLiveOpenAdapter extends RecyclerView.Adapter {
    private final Activity activity;

    public YLiveOpenAdapter(List<LiveOpenListSortBean> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    private List<LiveOpenListSortBean> items;
    public Context context;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // The time text must contain "年" with an integer before it. Without "年", split[1] throws
        // ArrayIndexOutOfBoundsException, and a non-numeric year throws NumberFormatException from
        // Integer.valueOf.
        String time = items.get(position).getTime();
        String[] split = time.split("年");
        boolean currentYear = DateUtil.isCurrentYear(Integer.valueOf(split[0]));
        String substring = split[1];
        // The today check runs on the full time text, while the year check uses only the part
        // before "年".
        boolean todayChinese = DateUtil.isTodayChinese(time);

        // Only years matching the current one get the short form. Any other year shows the
        // unmodified time text, so the year stays visible.
        if (currentYear) {
            if (todayChinese) {
                substring = "今日直播";
                itemHolder.background.setText(substring);
            } else {
                // Only the first character is stripped, so a part starting "0X" displays as "X". A
                // part without a leading zero is shown as is.
                if (substring.startsWith("0")) {
                    substring = substring.substring(1);
                    itemHolder.background.setText(substring);
                } else {
                    itemHolder.background.setText(substring);
                }
            }
        } else{
            itemHolder.background.setText(time);
        }

        // A null session list leaves the inner RecyclerView with any adapter set by a previous
        // bind of this recycled holder.
        List<LiveOpenBean.ListBean> items1 = items.get(position).getList();
        if (items1 != null) {
            // The same context drives both the inner adapter and its LinearLayoutManager.
            YLiveOpenTwoAdapter yLiveOpenTwoAdapter = new YLiveOpenTwoAdapter(items1, context, activity);
            itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemHolder.recyclerView.setAdapter(yLiveOpenTwoAdapter);
            // OnChildClickListener declares no methods, so this anonymous listener has nothing to
            // implement.
            yLiveOpenTwoAdapter.setOnChildClickListener(new YLiveOpenTwoAdapter.OnChildClickListener() {
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_list, parent, false);
        return new ItemViewHolder(view);
    }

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
