/*
 * Shows a user's orders as rows. Each row has the order number, a nested list of sub-orders drawn
 * by YOrderItemAdapter, a total amount and a pay button. The total is the sum of the sub-order
 * prices in hundredths, and how it is shown depends on the order state. The constructor's type
 * argument can override the button and show a completion icon instead. Tapping the pay button
 * reports the row position and the converted amount to OrderListItemClickListener.onSubmitClick.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YOrderListBean;
import com.nortetia.jy.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class YOrderListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<YOrderListBean.DataBean> dataList;
    /**
     * When this is 1, every row is shown as paid: the pay label changes, the pay button is hidden
     * and the completion icon appears, whatever the order state.
     */
    private final int type;
    /**
     * 声明OrderListItemClickListener接口
     */
    private OrderListItemClickListener listener;

    public YOrderListAdapter(Context context, List<YOrderListBean.DataBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof OrderListViewHolder) {
            final YOrderListBean.DataBean dataBean = dataList.get(position);
            ((OrderListViewHolder) viewHolder).orderIdView.setText("订单编号:" + dataBean.getOrder_num());
            // Sum in hundredths of all sub-order prices; it stays 0 when there are no sub-orders.
            // For example, 1999 and 500 sum to 2499, which is shown as 24.99. A negative sum takes
            // the same branch as zero.
            int money = 0;
            List<YOrderListBean.DataBean.OrderCertiListBean> list = null;
            if (dataBean.getSub_order_list() != null) {
                list = dataBean.getSub_order_list();
                for (int i = 0; i < list.size(); i++) {
                    money = money + list.get(i).getPrice();
                }

            }
            // Only a positive total sets the amount text and the pay button; for a zero total the
            // amount text is cleared and the button hidden.
            if (money > 0) {
                // The amount is the sum divided by 100 through Arith.divide2. It is final so the
                // click listener below can capture it.
                final double price = Arith.divide2(money, 100.0, 2);
                DecimalFormat df = new DecimalFormat("0.00");
                String priceStr = df.format(price);
                ((OrderListViewHolder) viewHolder).moneyView.setText(dataBean.getState() == 0 ? "需支付： " + priceStr : "支付金额： " + priceStr);
                // Only state 0 uses the 需支付 prefix and shows the button. Any other state uses 支付金额
                // and hides the button, so a recycled row never keeps another order's button.
                if (dataBean.getState() == 0) {
                    ((OrderListViewHolder) viewHolder).submitView.setVisibility(View.VISIBLE);
                    ((OrderListViewHolder) viewHolder).submitView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click passes the converted two-decimal amount, not the raw sum
                            // in hundredths.
                            listener.onSubmitClick(v, position, price);
                        }
                    });
                } else {
                    ((OrderListViewHolder) viewHolder).submitView.setVisibility(View.GONE);
                }
            } else {
                ((OrderListViewHolder) viewHolder).moneyView.setText("");
                ((OrderListViewHolder) viewHolder).submitView.setVisibility(View.GONE);
            }

            // A new sub-adapter is built on every bind. With no sub-order list the adapter is set
            // to null, so a recycled row does not show another order's items.
            if (dataBean.getSub_order_list() != null) {
                YOrderItemAdapter subAdapter = new YOrderItemAdapter(context, dataBean.getSub_order_list());
                LinearLayoutManager subManager = new LinearLayoutManager(context);
                ((OrderListViewHolder) viewHolder).subRecycler.setLayoutManager(subManager);
                ((OrderListViewHolder) viewHolder).subRecycler.setAdapter(subAdapter);
            } else {
                ((OrderListViewHolder) viewHolder).subRecycler.setAdapter(null);
            }

            // This check runs after the state logic, so for type 1 it hides any button the state
            // branch made visible. For other types only the completion icon is reset, and payView
            // is left unchanged.
            if (type == 1) {
                ((OrderListViewHolder) viewHolder).payView.setText("已支付:");
                ((OrderListViewHolder) viewHolder).submitView.setVisibility(View.GONE);
                ((OrderListViewHolder) viewHolder).completeIcon.setVisibility(View.VISIBLE);
            } else {
                ((OrderListViewHolder) viewHolder).completeIcon.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_order, viewGroup, false);

        return new YOrderListAdapter.OrderListViewHolder(view, i);
    }

    /**
     * 回调的方法，传递监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OrderListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once per holder; subRecycler hosts the nested sub-order list.
     */
    class OrderListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView subRecycler;
        private final TextView orderIdView;
        private final TextView submitView;
        private final TextView moneyView;
        private final ImageView completeIcon;
        TextView payView;

        public OrderListViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            subRecycler = itemView.findViewById(R.id.recycler_view);
            orderIdView = itemView.findViewById(R.id.order_id);
            submitView = itemView.findViewById(R.id.submit);
            moneyView = itemView.findViewById(R.id.money);
            payView = itemView.findViewById(R.id.pay);
            completeIcon = itemView.findViewById(R.id.iv_order_complete);
        }
    }

    /**
     * 订单列表点击事件接口
     */
    public interface OrderListItemClickListener {
        void onSubmitClick(View v, int position, double price);
    }
}
