/*
 * Lists question categories with their question counts. The first row also shows a header with the
 * total of all counts. When the category list is empty, getItemCount still reports one row, and
 * that row shows a zero total with the category part hidden.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.IntroduceBean;

import java.util.List;

public class YIntroduceAdapter extends RecyclerView.Adapter {

    private Context context;
    private final List<IntroduceBean.DataBean.TqTypeListBean> dataList;
    /**
     * Running total used by the header. It is reset on each bind of position 0.
     */
    private int totalCount = 0;

    public YIntroduceAdapter(Context context, List<IntroduceBean.DataBean.TqTypeListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row is still bound.
        if (dataList.size()>0) {
            return dataList.size();
        }else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final YIntroduceAdapter.IntroduceViewHolder holder = (IntroduceViewHolder) viewHolder;

        if (dataList.size()>0) {
            holder.listLayout.setVisibility(View.VISIBLE);
            holder.topicView.setText(dataList.get(i).getName());
            holder.quantityView.setText("共" + dataList.get(i).getNum() + "题");
            // Only position 0 shows the total header. Later rows hide it explicitly, because a
            // recycled holder may still have it visible.
            if (i == 0) {
                holder.allLayout.setVisibility(View.VISIBLE);

                // The total is reset before summing because position 0 can be bound many times.
                // For example, counts 10, 5 and 3 give 18 and the text 共18题. The text is rewritten
                // on every loop pass, but only the final sum remains.
                totalCount = 0;
                for (int j = 0; j < dataList.size(); j++) {
                    totalCount = totalCount + dataList.get(j).getNum();
                    holder.allNumView.setText("共" + totalCount + "题");
                    holder.allTestView.setText("题目总数量");
                }
            } else {
                holder.allLayout.setVisibility(View.GONE);
            }

        }else {
            // Placeholder row for an empty list: the header shows 共0题 and the category line is
            // hidden. dataList is not indexed on this path, so nothing is read from the empty
            // list.
            holder.allNumView.setText("共0题");
            holder.allTestView.setText("题目总数量");
            holder.allLayout.setVisibility(View.VISIBLE);
            holder.listLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.intrduce_item, viewGroup, false);

        return new YIntroduceAdapter.IntroduceViewHolder(view, i);
    }

    class IntroduceViewHolder extends RecyclerView.ViewHolder {
        private final TextView topicView;
        private final TextView quantityView;
        private final TextView allTestView;
        private final TextView allNumView;
        private final RelativeLayout allLayout;
        private final RelativeLayout listLayout;

        public IntroduceViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            topicView = itemView.findViewById(R.id.data_test_paper_item_topic);
            quantityView = itemView.findViewById(R.id.data_test_paper_item_quantity);
            allTestView = itemView.findViewById(R.id.data_test_all);
            allNumView = itemView.findViewById(R.id.data_all_num);
            allLayout = itemView.findViewById(R.id.re_all);
            listLayout = itemView.findViewById(R.id.re_list);
        }
    }
}
