/*
 * Performs the address-book calls for two screens. The edit screen adds, edits and deletes
 * addresses, and can ask a parsing service to split free text into address fields; the list screen
 * fetches the saved addresses. Calls go through RxJavaDataImp, and each reply is read as text. A
 * session-expired reply goes to the owning screen's startLogin. Any other reply is parsed with
 * Gson and passed to handleResponse on the edit screen or handleAddressResult on the list screen.
 * Whichever constructor ran sets only one screen field, so every callback checks for null, and
 * parse failures are only printed.
 */
package com.nortetia.jy.api2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.EditAddressActivity;
import com.nortetia.jy.activity.my.MyAddressActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.mine.RecognizeAddressListBean;
import com.nortetia.jy.bean.mine.YAddressListBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddressRequest {
    /**
     * Set by the first constructor. It receives add, edit, delete and parse outcomes through
     * handleResponse, and transport failures through showNetError.
     */
    private EditAddressActivity editAddressActivity;
    /**
     * Set by the second constructor; it receives the saved-address list and failures loading it.
     */
    private MyAddressActivity myAddressActivity;
    private RxJavaDataImp dataImp;

    public AddressRequest(EditAddressActivity activity) {
        this.editAddressActivity = activity;
        this.dataImp = new RxJavaDataImp();
    }
    public AddressRequest(MyAddressActivity activity) {
        this.myAddressActivity = activity;
        this.dataImp = new RxJavaDataImp();
    }

    /**
     * Sends datas to an external address parser without the session headers that the other calls
     * pass. The reply is parsed as a RecognizeAddressListBean for the edit screen.
     */
    public void parseAddress(Map<String,Object> datas){
        dataImp.getData("https://kzaddress2.market.alicloudapi.com/api/address/parse?AppCode=YOUR_APP_CODE", datas, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // The failure message goes to the edit screen without being logged, unlike the
                // other calls in this class.
                if (editAddressActivity!=null){
                    editAddressActivity.showNetError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();

                    // 检查是否是session过期的响应
                    if (!TextUtils.isEmpty(string) && ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (myAddressActivity != null) {
                            myAddressActivity.startLogin(myAddressActivity, errorMessage);
                        }
                        return;
                    }

                    RecognizeAddressListBean recognizeAddressListBean = new Gson().fromJson(string, RecognizeAddressListBean.class);
                    if (editAddressActivity != null) {
                        editAddressActivity.handleResponse(recognizeAddressListBean);
                    }
                } catch (Exception e) {
                    // None of the handlers in this class call BaseApp.netErrors, so a malformed
                    // reply is only printed and the screen gets no callback.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts the new address fields in datas with the session headers; the outcome comes back to
     * the edit screen as a GlobalBean.
     */
    public void addAddress(Map<String,Object> headers,Map<String,Object> datas){
        dataImp.postDatas("http://student.api.learning.example/stu-center/student_info/add_addr", headers, datas, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (editAddressActivity!=null){
                    editAddressActivity.showNetError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag","onNext: "+string);
                    // An empty body ends the handler with no callback at all, so the edit screen
                    // is told of neither success nor failure.
                    if (!TextUtils.isEmpty(string)){

                        // 检查是否是session过期的响应
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (editAddressActivity != null) {
                                editAddressActivity.startLogin(BaseApp.activity, errorMessage);
                            }
                            return;
                        }

                        GlobalBean globalBean = new Gson().fromJson(string, GlobalBean.class);
                        if (editAddressActivity!=null){
                            editAddressActivity.handleResponse(globalBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the saved addresses with only the session headers, and passes the parsed list to the
     * list screen's handleAddressResult.
     */
    public void listAddresses(Map<String,Object> headers){
        dataImp.getDataH("http://student.api.learning.example/stu-center/student_info/list_addr", headers, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (myAddressActivity!=null){
                    // Failures here go to the list screen's onError, while the edit-screen calls
                    // use showNetError.
                    myAddressActivity.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body){
                try {
                    String string = body.string();
                    Log.e("tag","onNextnnnnnn: "+string);
                    // Same empty-body rule as the edit calls: an empty reply reaches the list
                    // screen as nothing at all.
                    if (!TextUtils.isEmpty(string)){

                        // 检查是否是session过期的响应
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (myAddressActivity != null) {
                                myAddressActivity.startLogin(BaseApp.activity, errorMessage);
                            }
                            return;
                        }

                        YAddressListBean addressListBean = new Gson().fromJson(string,YAddressListBean.class);
                        if (myAddressActivity!=null){
                            myAddressActivity.handleAddressResult(addressListBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Matches addAddress step for step apart from the endpoint. Add, edit and delete all deliver a
     * GlobalBean to the same handleResponse, so the bean alone does not say which call produced
     * it.
     */
    public void editAddress(Map<String,Object> headers,Map<String,Object> datas){
        dataImp.postDatas("http://student.api.learning.example/stu-center/student_info/edit_addr", headers, datas, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (editAddressActivity!=null){
                    editAddressActivity.showNetError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag","onNext: "+string);
                    if (!TextUtils.isEmpty(string)){

                        // 检查是否是session过期的响应
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (editAddressActivity != null) {
                                editAddressActivity.startLogin(BaseApp.activity, errorMessage);
                            }
                            return;
                        }

                        GlobalBean globalBean = new Gson().fromJson(string, GlobalBean.class);
                        if (editAddressActivity!=null){
                            editAddressActivity.handleResponse(globalBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reports only to the edit screen. An instance built with MyAddressActivity gets no callback
     * for a delete, whether it succeeds or fails.
     */
    public void deleteAddress(Map<String,Object> headers,Map<String,Object> datas){
        dataImp.postDatas("http://student.api.learning.example/stu-center/student_info/del_addr", headers, datas, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (editAddressActivity!=null){
                    editAddressActivity.showNetError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag","onNext: "+string);
                    if (!TextUtils.isEmpty(string)){

                        // 检查是否是session过期的响应
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (editAddressActivity != null) {
                                editAddressActivity.startLogin(BaseApp.activity, errorMessage);
                            }
                            return;
                        }

                        GlobalBean globalBean = new Gson().fromJson(string, GlobalBean.class);
                        if (editAddressActivity!=null){
                            editAddressActivity.handleResponse(globalBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
