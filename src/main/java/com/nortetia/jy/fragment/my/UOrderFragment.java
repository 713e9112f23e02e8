/*
 * Lists the user's orders for one order state, which the caller passes as the first argument. Each
 * onResume builds a request carrying that state and the user token. onOrdersResult renders a
 * YOrderListBean reply into the list, or falls back to the empty panel or a toast, and
 * onRequestFailed shows the network-error panel. Tapping pay on an order opens YPayActivity for
 * result code 1002. A result of 100 from it moves the shared order pager to page 1.
 */
package com.nortetia.jy.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.OrderPayRequest;
import com.nortetia.jy.adapter.mine.YOrderListAdapter;
import com.nortetia.jy.adapter.mine.YPayActivity;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.mine.YOrderListBean;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class UOrderFragment extends BaseFragment {

    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Order state filter, taken from the first argument. It is sent as the "state" request
     * parameter and also passed to the list adapter.
     */
    private int state;
    private int secondArg;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UOrderFragment.
     */
    public static UOrderFragment newInstance(int param1, int param2) {
        UOrderFragment fragment = new UOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay screen launched from the list uses request code 1002. If that screen
        // returns 100, page 1 of the shared pager is selected, and the null check covers the case
        // where no pager has been stored in Constants.
        if (requestCode == 1002) {
            if (resultCode == 100) {
                if (Constants.ORDERPAGER != null) {
                    Constants.ORDERPAGER.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, state stays 0 and that value is sent as the filter.
        if (getArguments() != null) {
            state = getArguments().getInt(ARG_PARAM1);
            secondArg = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the pay screen, so a
        // paid order no longer shows under the old state.
        loadOrders();
    }

    /**
     * 获取订单列表
     */
    public void loadOrders() {
        // The request object gets this fragment, and the token is read from the hosting activity
        // through returnToken.
        OrderPayRequest orderPayRequest = new OrderPayRequest(this);
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        orderPayRequest.listOrders(returnToken(getActivity()), map);
    }

    public void onOrdersResult(Object object) {
        // The loading indicator is dismissed before the null check, so it is hidden even when a
        // late reply arrives after the views were unbound and the rest is skipped.
        dismissLoading();
        if (dataQuestionBank == null) {
            return;
        }
        // A reply of any other type is ignored apart from hiding the loader.
        if (object instanceof YOrderListBean) {
            YOrderListBean bean = (YOrderListBean) object;
            Log.i("xxxxx", JSON.toJSONString(object));
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 means success; for any other code the server message is shown as a toast and
            // the current list stays as it is.
            if (code == 0) {
                List<YOrderListBean.DataBean> orders = bean.getData();
                // A null or empty data list shows the empty panel instead of an empty
                // RecyclerView.
                if (orders != null && orders.size() > 0) {
                    dataQuestionBank.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    // A new adapter and layout manager are set on every reply, replacing the
                    // previous ones.
                    final YOrderListAdapter adapter = new YOrderListAdapter(getContext(), orders, state);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                    dataQuestionBank.setAdapter(adapter);
                    adapter.setOnItemClickListener(new YOrderListAdapter.OrderListItemClickListener() {
                        @Override
                        public void onSubmitClick(View view, int position, double price) {
                            //支付
                            int order_id = orders.get(position).getOrder_id();
                            Intent intent2 = new Intent(getContext(), YPayActivity.class);
                            intent2.putExtra("orderid", order_id);
                            intent2.putExtra("price", price);
                            intent2.putExtra("bill_no", orders.get(position).getOrder_num());
                            // The request code must stay 1002 to match the check in
                            // onActivityResult.
                            startActivityForResult(intent2, 1002);
                        }
                    });
                } else {
                    showEmpty();
                }
            } else {
                ToastUtil.showToast(getContext(), msg);
            }
        }
    }

    /**
     * The error text is not used; the panel wording comes only from the connectivity check in
     * showNetError.
     */
    public void onRequestFailed(String s) {
        dismissLoading();
        showNetError();
    }

    public void showNetError() {
        // The null check skips the panel when the views are already unbound. The wording and image
        // depend on whether the device currently has a network connection.
        if (textOne == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    /**
     * Has no unbound-view guard, so it must only run while views are bound; onOrdersResult calls
     * it only after its own null check. The hint text color it sets is not reset by showNetError.
     */
    public void showEmpty() {
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
        retry.setVisibility(View.GONE);
    }


    /**
     * net_lin is bound to this method as well, but only the retry id is handled, so taps elsewhere
     * on the panel do nothing.
     */
    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                loadOrders();
                break;
        }
    }

    /**
     * The status panel starts hidden until a reply or failure decides what to show.
     */
    @Override
    protected void initData() {
        netLin.setVisibility(View.GONE);
    }
}
