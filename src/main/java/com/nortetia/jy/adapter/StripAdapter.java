/*
 * onBindViewHolder shows each bar's count, sets the bar view's height as a share of maxCount and
 * writes its label, adding the week's end date when periodType is 1. setData, setMaxCount and
 * setWeekLabels supply the data. Only setData notifies, so values from the other two appear after
 * the next setData or rebind.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.YChartBean;
import com.nortetia.jy.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bars of the exercise-record chart, laid out horizontally: one bar per day, week or month
 * with its count above and its label below. Bar heights are scaled against maxCount, the top of the
 * y-axis that YDoRecodeActivity.drawChart draws beside the list.
 */
public class StripAdapter extends RecyclerView.Adapter {

    /**
     * Height of the bar area; drawChart spreads its six axis labels over the same 196dp, and the
     * span from 0 to maxCount covers four of its five steps.
     */
    private static final float CHART_HEIGHT_DP = 196f;

    private Context context;
    private List<YChartBean.DataBean> items;
    /**
     * Week ends (the Sundays), parallel to the week starts held as bar labels; used when periodType
     * is 1.
     */
    private List<YChartBean.DataBean> weekLabels = new ArrayList<>();
    /**
     * Top of the scale until setMaxCount replaces it; counts above it are drawn at full height.
     */
    private int maxCount = 80;
    /**
     * 0 = day, 1 = week, 2 = month.
     */
    private int periodType;

    public StripAdapter(ArrayList<YChartBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Replaces the bars and the period they stand for, and redraws every bar.
     */
    public void setData(List<YChartBean.DataBean> items, int periodType) {
        this.items = items;
        this.periodType = periodType;
        notifyDataSetChanged();
    }

    public void setWeekLabels(List<YChartBean.DataBean> weekLabels) {
        this.weekLabels = weekLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_strip, viewGroup, false);
        return new StripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StripViewHolder holder = (StripViewHolder) viewHolder;
        YChartBean.DataBean item = items.get(position);
        int count = item.getCount();
        // A count of zero or less shows no number.
        holder.countText.setText(count > 0 ? String.valueOf(count) : "");

        // Four fifths of 196 dp is 156.8 dp, converted by ClickUtil.dip2px; this is the height a
        // bar at maxCount reaches.
        int fullHeight = ClickUtil.dip2px(context, CHART_HEIGHT_DP * 4 / 5);
        // The multiplication is done in long so it cannot overflow; example: fullHeight 470 and
        // maxCount 80 give 235 for a count of 40, 470 for a count of 120 (capped at 80), and
        // maxCount 0 gives 0 for every bar.
        int height = maxCount > 0 ? (int) ((long) fullHeight * Math.min(count, maxCount) / maxCount) : 0;
        ViewGroup.LayoutParams params = holder.bar.getLayoutParams();
        params.height = height;
        holder.bar.setLayoutParams(params);

        String label = item.getDate();
        // A week bar is labelled with its first and last day, e.g. "3.04" over "~3.10".
        if (periodType == 1 && weekLabels != null && position < weekLabels.size()) {
            // weekLabels is matched by position; a null or shorter list leaves the bar with only
            // its start date.
            label = label + "\n~" + weekLabels.get(position).getDate();
        }
        holder.dateText.setText(label);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class StripViewHolder extends RecyclerView.ViewHolder {
        private final TextView countText;
        private final View bar;
        private final TextView dateText;

        public StripViewHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(R.id.count);
            bar = itemView.findViewById(R.id.view);
            dateText = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
