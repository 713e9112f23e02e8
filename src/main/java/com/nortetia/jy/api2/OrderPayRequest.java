/*
 * Handles the student order list and payment-order creation for an order-list fragment and a
 * payment screen. Each constructor sets one of the two screen fields. The list call reports only
 * to the fragment, and both payment calls report only to the payment screen. Replies follow one
 * path: the body text is read, a session-expired reply is sent to startLogin, and anything else is
 * parsed with Gson into that call's bean and handed on. Each subscription also stores its
 * Disposable in the disposables field.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.adapter.mine.YPayActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.NewWXPayBean;
import com.nortetia.jy.bean.PayBean;
import com.nortetia.jy.bean.mine.YOrderListBean;
import com.nortetia.jy.fragment.my.UOrderFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderPayRequest {
    private YPayActivity payActivity;
    private UOrderFragment orderFragment;
    private RxJavaDataImp dataImp;
    /**
     * Replaced by a new CompositeDisposable in every onSubscribe, so it holds only the Disposable
     * of the most recently started call.
     */
    private CompositeDisposable disposables;
    int pageSize = 15;

    public OrderPayRequest(YPayActivity payActivity) {
        this.payActivity = payActivity;
        dataImp = new RxJavaDataImp();
    }

    public OrderPayRequest(UOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Fetches orders using both headers and datas. Results go to the fragment's onOrdersResult and
     * transport failures to its onRequestFailed.
     */
    public void listOrders(Map<String,Object> headers,Map<String,Object> datas){
        dataImp.getData("http://student.api.learning.example/stu-center/my_order/list_v2", headers,datas, new Observer() {
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (orderFragment!=null){
                    orderFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body){
                try {
                    String string = body.string();
                    // The raw reply is logged before the session check, so expired-session replies
                    // are visible in the log too.
                    Log.e("tag","onNext: "+string);

                    // 检查是否是session过期的响应
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (orderFragment != null) {
                            orderFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    YOrderListBean orderListBean = new Gson().fromJson(string, YOrderListBean.class);
                    if (orderFragment!=null){
                        orderFragment.onOrdersResult(orderListBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure to read or parse the body is shown as a network error through
                    // BaseApp.netErrors and does not reach the fragment.
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Posts data to create a payment order and parses the reply as PayBean. Transport failures
     * reach the payment screen as plain message text through onTextResult.
     */
    public void genQrPay(Map<String,Object> headers,Map<String,Object> data){
        dataImp.postDatas("http://student.api.learning.example/new_crm/pay/gen_qr_mobile_stu", headers, data, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (payActivity!=null){
                    payActivity.onTextResult(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body){
                try {
                    String string = body.string();

                    // 检查是否是session过期的响应
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (payActivity != null) {
                            payActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    PayBean payBean = new Gson().fromJson(string,PayBean.class);
                    if (payActivity!=null){
                        payActivity.onPayResponse(payBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Posts to the same endpoint as genQrPay with the same headers and data. Only the reply type
     * differs: it is parsed as NewWXPayBean and sent to the same onPayResponse.
     */
    public void genWxPay(Map<String,Object> headers,Map<String,Object> data){
        dataImp.postDatas("http://student.api.learning.example/new_crm/pay/gen_qr_mobile_stu", headers, data, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (payActivity!=null){
                    payActivity.onTextResult(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body){
                try {
                    String string = body.string();

                    // 检查是否是session过期的响应
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (payActivity != null) {
                            payActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    NewWXPayBean wxPayBean = new Gson().fromJson(string, NewWXPayBean.class);
                    if (payActivity!=null){
                        payActivity.onPayResponse(wxPayBean);
                    }
                    // Logged only after onPayResponse returns, so an exception thrown by the
                    // screen skips this log and is handled by the catch below.
                    Log.e("tag","onNext: "+string);
                }catch (Exception e){
                    e.printStackTrace();
                    // Logs the exception text in addition to the stack trace before raising the
                    // generic network error.
                    Log.e("tag","onNextwx: "+e.getMessage());
                    BaseApp.netErrors();
                }
            }
        });
    }
}
