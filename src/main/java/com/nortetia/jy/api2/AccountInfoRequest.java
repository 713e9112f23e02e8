/*
 * Sends the student account calls for three screens (account cancellation, base-info update and
 * avatar upload) through RxJavaDataImp, and routes each parsed reply back to whichever screen
 * built the object. Each constructor fills exactly one screen field and leaves the others null, so
 * every callback null-checks all of them and only the constructing screen is reached. Every reply
 * follows the same path. onNext casts to an OkHttp ResponseBody and the body text is read once. A
 * session-expired reply is sent to the screen's startLogin with the server's message. Anything
 * else is parsed with Gson and handed to the screen's result method.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.AccountCancellationActivity;
import com.nortetia.jy.activity.my.UpdateInfoActivity;
import com.nortetia.jy.activity.my.YNickActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AccountInfoRequest {
    /**
     * Each constructor creates its own instance, so two request objects never share one.
     */
    private RxJavaDataImp dataImp;
    /**
     * Only one of these three screen fields is non-null, set by whichever constructor ran; every
     * callback tests each field before calling it.
     */
    private AccountCancellationActivity cancelActivity;
    private UpdateInfoActivity updateInfoActivity;
    private YNickActivity nickActivity;

    public AccountInfoRequest(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        dataImp = new RxJavaDataImp();
    }

    public AccountInfoRequest(AccountCancellationActivity activity) {
        this.cancelActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    public AccountInfoRequest(YNickActivity nickActivity) {
        this.nickActivity = nickActivity;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Issues the cancellation with only the session headers and no body fields. A transport
     * failure is only logged, so the cancel screen gets no callback in that case.
     */
    public void cancelAccount(Map<String,Object> headers){
        dataImp.getDataH("http://student.api.learning.example/stu-center/account/cancel_account",
                headers, new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, and concatenation then logs the text null
                        // followed by the marker instead of throwing.
                        Log.i("errors",e.getMessage()+"==========");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // string() reads the whole body and closes it. The text is kept in a
                            // local and reused for both the session check and the Gson parse,
                            // because a second read of the body would fail.
                            String string = body.string();

                            // 检查是否是session过期的响应
                            if (ApiResponseUtil.isSessionExpired(string)) {
                                String errorMessage = ApiResponseUtil.getErrorMessage(string);
                                if (cancelActivity != null) {
                                    cancelActivity.startLogin(BaseApp.activity, errorMessage);
                                }
                                // Returning here keeps an expiry reply from also being parsed as a
                                // GlobalBean and delivered as an ordinary result.
                                return;
                            }

                            GlobalBean globalBean = new Gson().fromJson(string, GlobalBean.class);
                            if (cancelActivity != null) {
                                cancelActivity.onCancelResult(globalBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A read or JSON parse failure is treated as a network error through
                            // BaseApp.netErrors instead of being passed to the screen.
                            BaseApp.netErrors();
                        }
                    }
                });
    }

    /**
     * Posts datas with the session headers. Both the profile screen and the nickname screen use
     * this call, so each branch notifies both fields; only the one set by the constructor is
     * non-null.
     */
    public void updateBaseInfo(Map<String,Object> datas,Map<String,Object> headers){
        dataImp.postDatas("http://student.api.learning.example/stu-center/student_info/set_base_info",
                headers, datas, new Observer() {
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
                        // The profile screen receives the failure through onError and the nickname
                        // screen through onUpdateError.
                        if (updateInfoActivity!=null){
                            updateInfoActivity.onError(e.getMessage());
                        }
                        if (nickActivity!=null){
                            nickActivity.onUpdateError(e.getMessage());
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
                                if (updateInfoActivity!=null){
                                    updateInfoActivity.startLogin(BaseApp.activity, errorMessage);
                                }
                                if (nickActivity!=null){
                                    nickActivity.startLogin(BaseApp.activity, errorMessage);
                                }
                                return;
                            }

                            GlobalBean globalBean = new Gson().fromJson(string, GlobalBean.class);
                            if (updateInfoActivity!=null){
                                updateInfoActivity.handleResult(globalBean);
                            }
                            if (nickActivity!=null){
                                nickActivity.onUpdateResult(globalBean);
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }
                });
    }
    /**
     * Sends a single multipart part with no session headers, unlike the other two calls. Only the
     * profile screen is notified; an instance built for the nickname or cancel screen gets no
     * callback from this upload.
     */
    public void uploadAvatar(MultipartBody.Part avatar){
        dataImp.uploadFile("1", avatar, new Observer() {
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
                if (updateInfoActivity!=null){
                    updateInfoActivity.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body){
                try {
                    String string = body.string();
                    // The raw reply is logged before any check, so it appears in the log even when
                    // parsing later fails.
                    Log.e("tag","onNext: "+string);

                    // 检查是否是session过期的响应
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (updateInfoActivity!=null){
                            updateInfoActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    // Parsed as UploadFileBean rather than GlobalBean, then passed to the same
                    // handleResult entry point that updateBaseInfo uses.
                    UploadFileBean fileBean = new Gson().fromJson(string, UploadFileBean.class);
                    if (updateInfoActivity!=null){
                        updateInfoActivity.handleResult(fileBean);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }
}
