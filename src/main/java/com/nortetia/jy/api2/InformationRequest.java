/*
 * Fetches push-message data for two screens and routes results to whichever activity the
 * constructor bound. getInformation serves YInformationActivity, while getInformationList and
 * markAsRead serve YInformationListActivity. Each request gives RxJavaDataImp an anonymous
 * Observer whose onNext reads the body as text, ignores an empty reply and checks
 * ApiResponseUtil.isSessionExpired. It then either starts login with the server's message, or
 * parses the JSON with Gson and calls handleData. Read or parse failures print the stack trace and
 * call BaseApp.netErrors, and transport errors go to handleFailure.
 */
package com.nortetia.jy.api2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.YInformationActivity;
import com.nortetia.jy.activity.my.YInformationListActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.mine.YInformationBean;
import com.nortetia.jy.bean.mine.YInformationListBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class InformationRequest {
    /**
     * Only one of the two activity fields is set per instance, and every callback null-checks
     * before use.
     */
    private YInformationActivity informationActivity;
    private YInformationListActivity informationListActivity;
    private RxJavaDataImp dataImp;



    public InformationRequest(YInformationActivity activity) {
        this.informationActivity = activity;
        dataImp = new RxJavaDataImp();
    }


    /**
     * Uses getDataH with parameters only, unlike the list calls, which use getData with a second
     * field map.
     */
    public void getInformation(Map<String, Object> parameters) {
        dataImp.getDataH("http://student.api.learning-platform.example/stu-center/msg_push/first_layer", parameters, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Tries the list activity first and falls back to the detail activity; since only
                // one is ever set, the failure reaches whichever screen built this instance.
                if (null != informationListActivity)
                    informationListActivity.handleFailure(e.getMessage());
                else if (null != informationActivity)
                    informationActivity.handleFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNext: " + result);
                    // TextUtils.isEmpty is true for null or empty text, and in that case no
                    // callback fires, so the screen hears nothing for this response.
                    if (!TextUtils.isEmpty(result)) {
                        if (ApiResponseUtil.isSessionExpired(result)) {
                            String message = ApiResponseUtil.getErrorMessage(result);
                            if (informationActivity != null)
                                informationActivity.startLogin(BaseApp.activity, message);

                        } else {
                            // Parsing happens only after the expiry check, so handleData never
                            // receives an expired-session reply.
                            YInformationBean bean = new Gson().fromJson(result, YInformationBean.class);
                            if (null != informationActivity)
                                informationActivity.handleData(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures go to BaseApp.netErrors instead of the screen's
                    // handleFailure.
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Loads the message list with both maps; only the list activity receives the result, so an
     * instance built for YInformationActivity sends this request but drops its outcome.
     */
    public void getInformationList(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        dataImp.getData("http://student.api.learning-platform.example/stu-center/msg_push/list", parameters,fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // No fallback to informationActivity here, unlike getInformation.
                if (null != informationListActivity)
                    informationListActivity.handleFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNext: " + result);
                    if (!TextUtils.isEmpty(result)) {
                        if (ApiResponseUtil.isSessionExpired(result)) {
                            String message = ApiResponseUtil.getErrorMessage(result);
                            if (informationListActivity != null)
                                informationListActivity.startLogin(BaseApp.activity, message);

                        } else {
                            YInformationListBean bean = new Gson().fromJson(result, YInformationListBean.class);
                            if (null != informationListActivity)
                                informationListActivity.handleData(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Marks messages as read; on success the body is read only for the session check and is
     * otherwise discarded, so the list screen gets no success callback.
     */
    public void markAsRead(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        dataImp.getData("http://student.api.learning-platform.example/stu-center/msg_push/write_read", parameters,fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // The error goes straight to handleFailure without the log line the other requests
                // write.
                if (null != informationListActivity)
                    informationListActivity.handleFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        if (ApiResponseUtil.isSessionExpired(result)) {
                            String message = ApiResponseUtil.getErrorMessage(result);
                            if (informationListActivity != null)
                                informationListActivity.startLogin(informationListActivity, message);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Binds the list screen used by getInformationList and markAsRead, and by getInformation's
     * error fallback.
     */
    public InformationRequest(YInformationListActivity activity) {
        this.informationListActivity = activity;
        dataImp = new RxJavaDataImp();
    }
}
