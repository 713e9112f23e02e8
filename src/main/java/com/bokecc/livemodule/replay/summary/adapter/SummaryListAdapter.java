/*
 * Binds chapter items to rows that show a formatted start time and a title, and tracks which
 * single row is highlighted. The selection is held both in each item's select flag and in
 * currentSelectPosition. selectItem clears every flag, sets one and redraws the whole list.
 * setList resets the selection and picks the first row, and selectItemByTime maps a playback time
 * to the chapter that contains it. A tap selects its row before the click listener is called.
 */
package com.bokecc.livemodule.replay.summary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SummaryListAdapter extends RecyclerView.Adapter<SummaryListAdapter.SummaryViewHolder> {

    private OnItemClickListener onItemClickListener;
    private LayoutInflater mInflater;

    /**
     * setList stores the given list itself, so the caller's items are the ones whose select flags
     * change.
     */
    private List<SummaryItemBean> list;

    private Context context;

    private static final String TAG = "SummaryListAdapter";

    final class SummaryViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;

        SummaryViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_summary_time);
            title = view.findViewById(R.id.tv_summary_title);
        }
    }

    public SummaryListAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // setList may store null, which shows an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, final int pos) {
        final SummaryItemBean summaryItemBean = list.get(pos);

        // Holders are recycled, so the old text is cleared first; otherwise a row with an empty
        // title would keep the title of the item it showed before.
        resetItemLayout(holder);

        if (summaryItemBean != null) {
            if (!TextUtils.isEmpty(summaryItemBean.getTitle())) {
                holder.title.setText(summaryItemBean.getTitle());
            }
            holder.time.setText(TimeUtil.getFormatTime(summaryItemBean.getTime()));
            if (summaryItemBean.isSelect()) {
                holder.title.setTextColor(context.getResources().getColor(R.color.text_list_item_select));
                holder.time.setTextColor(context.getResources().getColor(R.color.text_list_item_select));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.text_primary));
                holder.time.setTextColor(context.getResources().getColor(R.color.text_primary));
            }
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the position captured at bind time. Selecting first moves the highlight
                // before the listener is told about the tap.
                selectItem(pos);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, summaryItemBean);
                }
            }
        });
    }

    private void resetItemLayout(SummaryViewHolder holder) {
        holder.title.setText("");
        holder.time.setText("");
        holder.title.setTextColor(context.getResources().getColor(R.color.text_primary));
    }


    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_summary_list, parent, false);
        SummaryViewHolder holder = new SummaryViewHolder(view);
        return holder;
    }

    /**
     * -1 means no row is selected, and it lets setList force selectItem(0) to run.
     */
    private int currentSelectPosition = -1;

    /**
     * 选择当前位置
     *
     * @param position
     */
    public void selectItem(int position) {
        Log.i(TAG, "selectItem:" + position);
        // Selecting the row that is already selected skips the redraw, so repeated time updates
        // inside one chapter do nothing.
        if (currentSelectPosition == position) {
            return;
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            currentSelectPosition = position;
            // position must lie within the list, because it is used as an index without any check.
            list.get(position).setSelect(true);
            // Every row is rebound, so both the old highlight and the new one are redrawn.
            notifyDataSetChanged();
        }
    }


    /**
     * 根据规则找出当前时间的位置
     * 规则：当前时间大于当前位置初始时间  小于 下一个事件的初始时间
     *
     * @param time
     */
    public void selectItemByTime(long time) {
        // Starting at 0 means that a time before the first chapter still selects the first row.
        int selectPosition = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The items must be in ascending time order: the loop keeps the last item whose
                // start is at or before time and stops at the first later one. With starts 0, 60
                // and 120, a time of 90 selects index 1, and a time of 120 selects index 2.
                if (time >= list.get(i).getTime()) {
                    selectPosition = i;
                } else {
                    break;
                }
            }
            selectItem(selectPosition);
        }
    }

    public void setList(List<SummaryItemBean> list) {
        this.list = list;
        // 新列表需要重新选中并刷新
        currentSelectPosition = -1;
        // Only a non-empty list gets a selection, and selectItem then redraws the list.
        if (list != null && list.size() > 0) {
            selectItem(0);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, SummaryItemBean summaryItemBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
