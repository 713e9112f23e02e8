/*
 * Fills the nested rows of one order, one row per sub-order, with the class name, the project name
 * and a price. The price is stored in hundredths and shown with two decimals. YOrderListAdapter
 * creates a fresh instance for every order row it binds.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YOrderListBean;
import com.nortetia.jy.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class YOrderItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<YOrderListBean.DataBean.OrderCertiListBean> orderList;
    /**
     * 声明OrderItemClickListener接口
     */
    private OrderItemClickListener listener;

    public YOrderItemAdapter(Context context, List<YOrderListBean.DataBean.OrderCertiListBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof OrderItemViewHolder) {
            // The class name is split on colons, and the length of the piece before the first
            // colon marks where the span starts. For example, "Basic:Weekend" gives 5, so the span
            // runs from ":Weekend" to the end. A name with no colon gives an empty span, because
            // both bounds then equal the full length.
            String className = orderList.get(i).getClass_name();

            SpannableStringBuilder builder = new SpannableStringBuilder(className);
            String[] splits = className.split("\\:");
            int length1 = splits[0].length();
            int length2 = className.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    Color.parseColor("#6B6B75"));
            builder.setSpan(colorSpan, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((OrderItemViewHolder) viewHolder).projectNameView.setText("班型:" + builder);

            // A null or empty project_name hides its own line, nameView.
            String project_name = orderList.get(i).getProject_name();
            if (TextUtils.isEmpty(project_name)) {
                ((OrderItemViewHolder) viewHolder).nameView.setVisibility(View.GONE);
            } else {
                ((OrderItemViewHolder) viewHolder).nameView.setVisibility(View.VISIBLE);
            }
            ((OrderItemViewHolder) viewHolder).nameView.setText("项目名称:" + project_name);

            // getPrice is divided by 100 through Arith.divide2, with 2 as its third argument.
            // DecimalFormat "0.00" then forces exactly two decimals, so 1999 shows as ￥19.99 and
            // 500 as ￥5.00.
            double money = Arith.divide2(Double.valueOf(orderList.get(i).getPrice()), 100.0, 2);
            DecimalFormat df = new DecimalFormat("0.00");
            String price = df.format(money);
            ((OrderItemViewHolder) viewHolder).moneyView.setText("￥" + price);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent but does not attach, leaving that to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_order_item, viewGroup, false);

        return new YOrderItemAdapter.OrderItemViewHolder(view, i);
    }

    /**
     * 回调的方法，传递监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the price, project-name and class-name views of one sub-order row.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView moneyView;
        private final TextView nameView;
        TextView projectNameView;

        public OrderItemViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.money);
            nameView = itemView.findViewById(R.id.name);
            projectNameView = itemView.findViewById(R.id.pname);

        }
    }

    /**
     * 订单子item列表点击事件接口
     */
    public interface OrderItemClickListener {
    }
}
