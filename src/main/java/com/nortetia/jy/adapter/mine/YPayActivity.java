/*
 * Shows an order's price and lets the user pay for it with Alipay (the default) or WeChat. On
 * submit, onViewClicked sends the order id and a pay type through OrderPayRequest, and
 * onPayResponse handles the reply. A PayBean reply is turned into an Alipay order string and run
 * through PayTask on a worker thread, and its result comes back to the main thread through
 * payHandler. A NewWXPayBean reply is copied into a PayReq and handed to the WeChat SDK. After an
 * Alipay success the activity sets result code 100 and closes.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.OrderPayRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.NewWXPayBean;
import com.nortetia.jy.bean.PayBean;
import com.nortetia.jy.bean.PayResult;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.ValueUtils;

import java.util.HashMap;
import java.util.Map;

public class YPayActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    //orderid
    private long orderId;
    /**
     * Chosen payment method: 1 means Alipay (the zhifubao icon is selected) and 0 means WeChat.
     * initDU sets 1, so Alipay is preselected, and submit maps this value to the pay_type sent to
     * the server.
     */
    private int payType = 0;
    private IWXAPI wxApi;
    private String billNo;

    /**
     * The Handler is created while the activity is constructed on the main thread, so messages
     * posted from payWithAlipay's worker thread are handled on the UI thread, where toasts,
     * setResult and finish can run. It handles only what == 10, and payWithAlipay must use the
     * same value.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" closes the screen with result 100, and "6001" only shows a
                    // cancel toast. Any other status leaves the screen open with no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(YPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("tag", "handleMessage: "+"成功");
                        getIntent().putExtra("type", 2);
                        setResult(100);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(YPayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }


    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so this must not run on the main thread;
     * onPayResponse calls it from a new Thread. The result map is not touched here but forwarded
     * to payHandler.
     */
    private void payWithAlipay(String orderInfo) {
        PayTask alipay = new PayTask(this);
        // 调用支付接口
        Map<String, String> result = alipay.payV2(orderInfo, true);

        // obtainMessage takes a pooled Message already targeted at payHandler; what = 10 is the
        // case handleMessage matches on.
        Message msg = payHandler.obtainMessage();
        msg.what = 10;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_pay;
    }

    @Override
    protected void initDU() {
        // The order id is read as an int extra and widened into the long field. A missing extra
        // gives 0. finish() only schedules the close, so the lines below still run in that case.
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderid",0);
        billNo = intent.getStringExtra("bill_no");
        if (orderId == 0) {
            ToastUtil.showToast(this, "参数异常");
            finish();
        }
        Log.e("tag", "initData: "+orderId);
        // A missing price shows as "0.0". Concatenating a double with an empty string always
        // prints a decimal point, so for example 12 is shown as "12.0".
        double price = intent.getDoubleExtra("price",0);
        money.setText(price+"");

        // Same selection state as tapping the zhifubao icon, so the screen opens with Alipay
        // chosen.
        payType = 1;
        zhifubao.setBackgroundResource(R.mipmap.select);
        chZhifu.setBackgroundResource(R.drawable.moren);
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("安全支付");
    }




    /**
     * One handler for all five bound views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.im_back, R.id.zhifubao, R.id.submit, R.id.lin_wx, R.id.lin_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.zhifubao:
                payType = 1;
                zhifubao.setBackgroundResource(R.mipmap.select);
                chZhifu.setBackgroundResource(R.drawable.moren);
                break;
            case R.id.submit:
                // The stored login token goes into the Authorization header, and the body carries
                // the order id and pay type for the request.
                String token = PrefsManager.getInstance(YPayActivity.this).getString("token");
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);

                Map<String, Object> body = new HashMap<>();
                OrderPayRequest orderPayRequest = new OrderPayRequest(this);
                body.put("order_id",orderId);
                // payType 1 (Alipay) sends pay_type 2 through genQrPay, and every other value
                // sends pay_type 1 through genWxPay.
                if (payType == 1){
                    body.put("pay_type",2);
                    orderPayRequest.genQrPay(header,body);
                }else {
                    body.put("pay_type",1);
                    orderPayRequest.genWxPay(header,body);
                }
                break;
            case R.id.lin_wx:
                payType = 0;
                zhifubao.setBackgroundResource(R.drawable.moren);
                chZhifu.setBackgroundResource(R.mipmap.select);
                break;
            case R.id.lin_zhi:
                break;
        }
    }

    /**
     * Handles either reply type by its runtime class; any other object is ignored. For both types,
     * code 0 means proceed, and any other code shows the reply's message as a toast.
     */
    public void onPayResponse(Object response) {
        if (response instanceof PayBean) {
            PayBean payBean = (PayBean) response;
            String msg = payBean.getData();
            int code = payBean.getCode();
            if (code == 0){
                // The PayBean's data field is converted into the order string that payV2 expects.
                // The "refsh" preference is set to "1" before payment starts, whatever the payment
                // outcome.
                String finalOrderInfo = ValueUtils.toPayString(msg);
                PrefsManager.getInstance(YPayActivity.this).putString("refsh","1");
                new Thread(() -> payWithAlipay(finalOrderInfo)).start();
            }else {
                ToastUtil.showToast(YPayActivity.this, msg);
            }
        } else if (response instanceof NewWXPayBean) {
            //微信
            NewWXPayBean payBean = ((NewWXPayBean) response);
            int code = payBean.getCode();
            NewWXPayBean.DataBean data = payBean.getData();
            String msg = payBean.getMsg();
            int code1 = payBean.getCode();
            if (code == 0) {
                if (code1 == 1 && !TextUtils.isEmpty(msg) ){
                    ToastUtil.showToast(YPayActivity.this, msg);
                    return;
                }
                if (data != null) {
                    // Overwrites the shared static Constants.APP_ID with the appid from this reply
                    // before the WeChat API is created and registered with it.
                    Constants.APP_ID = data.getAppid();
                    wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID); //初始化微信api
                    wxApi.registerApp(Constants.APP_ID); //注册appId
                    // Stops before building the request when WeChat is not installed, so sendReq
                    // is only reached with the app present.
                    if (!wxApi.isWXAppInstalled()) { //判断微信是否被安装
                        Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.e("tag", "onScuess: " + Constants.APP_ID);
                    PayReq request = new PayReq();
                    request.appId = data.getAppid();
                    request.partnerId = data.getPartnerid();
                    request.prepayId = data.getPrepayid();

                    // packageValue is always the fixed string "Sign=WXPay". The other fields are
                    // copied unchanged from the server reply, and sendReq hands them to WeChat
                    // without returning a payment result here.
                    request.packageValue = "Sign=" + "WXPay";
                    request.nonceStr = data.getNoncestr();
                    request.timeStamp = data.getTimestamp();
                    request.sign = data.getSign();
                    wxApi.sendReq(request);
                }
            } else {
                ToastUtil.showToast(YPayActivity.this, msg);
            }
        }
    }

    public void onTextResult(String url) {
    }

}
