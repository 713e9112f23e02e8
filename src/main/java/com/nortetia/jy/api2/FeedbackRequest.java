/*
 * Sends feedback-screen network calls through RxJavaDataImp and routes each result to whichever
 * activity built the instance. One constructor binds a YFeedActivity for commitFeedback and
 * uploadFile, and the other binds a YFeedListActivity for getFeedList. Each call passes an
 * anonymous Observer whose onNext reads the raw ResponseBody as text and checks it with
 * ApiResponseUtil.isSessionExpired. It then either asks the bound activity to start login with the
 * server's error message, or parses the text with Gson into a bean and hands it to onResponse.
 * Transport errors go to onFailure.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.YFeedActivity;
import com.nortetia.jy.activity.my.YFeedListActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.bean.mine.YFeedListBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FeedbackRequest {
    /**
     * Set only by uploadFile's onSubscribe, which replaces it with a new container holding that
     * one subscription; nothing in this class disposes it.
     */
    private CompositeDisposable disposable;
    private RxJavaDataImp dataImp;
    /**
     * Exactly one of feedListActivity and feedActivity is non-null, depending on the constructor
     * used, and every callback null-checks before use, so results aimed at the unbound screen are
     * dropped.
     */
    private YFeedListActivity feedListActivity;
    private YFeedActivity   feedActivity;


    /**
     * Binds the submit screen; commitFeedback and uploadFile report to it.
     */
    public FeedbackRequest(YFeedActivity activity) {
        this.feedActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    /*******
     * 请求反馈
     */
    public void commitFeedback(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Posts the feedback with both maps; onSubscribe keeps no Disposable here and onComplete
        // does nothing, so all handling happens in onNext and onError.
        dataImp.postDatas("http://student.api.learning-platform.example/stu-center/feed_back/commit", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(Object o) {
                // The cast assumes RxJavaDataImp emits a ResponseBody; it sits outside
                // handleBody's try block, so a different type is not caught there.
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // If the throwable has no message, string concatenation logs "null" followed by
                // the equals signs, and onFailure receives null.
                Log.i("error", e.getMessage() + "==========");
                if (null != feedActivity)
                    feedActivity.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    // A ResponseBody can be consumed only once, so the text is read a single time
                    // into result and reused for both the session check and the parse.
                    String result = body.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    // Session expiry is checked before parsing, so an expired-session reply is
                    // never delivered as a GlobalBean; BaseApp.activity is the context handed to
                    // startLogin.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        if (feedActivity != null) feedActivity.startLogin(BaseApp.activity, message);

                    } else {
                        GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                        if (null != feedActivity)
                            feedActivity.onResponse(bean);
                    }
                } catch (Exception e) {
                    // Read or parse failures, including malformed JSON, are only printed; the
                    // activity receives neither onResponse nor onFailure.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the submitted-feedback list through getDataH with parameters only and delivers a
     * YFeedListBean to the list activity.
     */
    public void getFeedList(Map<String, Object> parameters) {
        dataImp.getDataH("http://student.api.learning-platform.example/stu-center/feed_back/list", parameters, new Observer() {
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
                if (null != feedListActivity)
                    feedListActivity.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        if (feedListActivity != null) feedListActivity.startLogin(BaseApp.activity, message);

                    } else {
                        YFeedListBean feedListBean = new Gson().fromJson(result, YFeedListBean.class);
                        if (null != feedListActivity)
                            feedListActivity.onResponse(feedListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the list screen; only getFeedList reports to it, so commitFeedback or uploadFile on
     * this instance still sends the request but discards its result.
     */
    public FeedbackRequest(YFeedListActivity activity) {
        this.feedListActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    public void uploadFile(MultipartBody.Part photo) {
        // The fixed first argument "1" is passed through to RxJavaDataImp.uploadFile unchanged.
        dataImp.uploadFile("1", photo, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription overwrites the shared field with a fresh container, so only
                // the latest upload's Disposable is held.
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != feedActivity)
                    feedActivity.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String pictureData = body.string();
                    if (ApiResponseUtil.isSessionExpired(pictureData)) {
                        String message = ApiResponseUtil.getErrorMessage(pictureData);
                        if (feedActivity != null)  feedActivity.startLogin(BaseApp.activity, message);

                    } else {
                        // Unlike the other handlers, the body is logged only on the non-expired
                        // branch.
                        Log.e("tag", "onNext: " + pictureData);
                        UploadFileBean uploadFileBean = new Gson().fromJson(pictureData, UploadFileBean.class);
                        if (feedActivity != null) {
                            // Delivered through onResponse, the same callback name commitFeedback
                            // uses for its GlobalBean.
                            feedActivity.onResponse(uploadFileBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
