/*
 * Lists practice records in a RecyclerView, one item_u_recode row per TTnlogListBean, showing the
 * formatted time, the sname value and a label for the record's type id. Rows come from the
 * constructor list or from setRecords, which replaces the list and redraws all rows. A tap on a
 * row's lin_recode container passes the view and position to the listener set with
 * setOnItemClickListener. The handler calls that listener with no null check.
 */
package com.nortetia.jy.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.YRecodeBean;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

public class YRecodeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<YRecodeBean.DataBean.TTnlogListBean> records;
    private RecodeItemClickListener itemClickListener;


    /**
     * records is stored by reference and must be non-null, since getItemCount calls size() on it.
     */
    public YRecodeAdapter(Context context, List<YRecodeBean.DataBean.TTnlogListBean> records) {
        this.context = context;
        this.records = records;
    }


    public void setRecords(List<YRecodeBean.DataBean.TTnlogListBean> records){
        this.records=records;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder only ever creates RecodeViewHolder, so this check passes for every
        // row.
        if (viewHolder instanceof RecodeViewHolder) {
            RecodeViewHolder holder = (RecodeViewHolder) viewHolder;
            // getAt() goes through DateUtil.formatMinute, and the returned string is shown as it
            // is.
            String time = DateUtil.formatMinute(records.get(position).getAt());
            holder.timeText.setText(time);

            holder.nameText.setText(records.get(position).getSname());

            // The project field of item_u_recode is hidden for every record.
            holder.projectText.setVisibility(View.GONE);

            // Type ids 1, 2 and 3 each map to a fixed label. Any other id leaves whatever text the
            // layout or a recycled holder already holds.
            int type = records.get(position).getType_id();
            if (type==1){
                holder.typeText.setText("历年真题");
            }else if (type == 2) {
                holder.typeText.setText("章节练习题");
            } else if (type == 3) {
                holder.typeText.setText("模拟题");
            }


            // The listener captures the bind-time position, so a tap reports where the row was
            // when it was last bound.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without adding it, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_recode, parent, false);
        RecodeViewHolder viewHolder = new RecodeViewHolder(view, type);
        return viewHolder;
    }

    class RecodeViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeText;
        private final TextView nameText;
        private final TextView projectText;
        private final TextView typeText;
        private final LinearLayout layout;

        /**
         * All five views are looked up once here, so binding only has to set their content.
         */
        public RecodeViewHolder(View view, int viewType) {
            super(view);
            timeText= (TextView) view.findViewById(R.id.time);
            typeText = (TextView) view.findViewById(R.id.type);
            projectText = (TextView) view.findViewById(R.id.project);
            nameText = (TextView) view.findViewById(R.id.name);
            layout = (LinearLayout) view.findViewById(R.id.lin_recode);
        }
    }




    public interface RecodeItemClickListener{
        void onItemClick(View v ,int pos);
    }

    public void setOnItemClickListener(RecodeItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
