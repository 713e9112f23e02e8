/*
 * Posts a request for skilled-question data on behalf of PreviousPastActivity and returns the
 * parsed PreviousPastBean to it. loadSkilled sends params and headers through
 * RxJavaDataImp.postDatas. The Observer's handleResponse reads the body once and routes expired
 * sessions to startLogin; otherwise it parses the reply and forwards it to onDataLoaded. Network
 * errors reach the activity through onLoadFailed, while read or parse exceptions are only printed.
 */
package com.nortetia.jy.presenter3;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.PreviousPastActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.topic.PreviousPastBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PreviousPastPresenter {
    /**
     * Final and null-checked before each callback, so a presenter built with null still runs the
     * request but delivers nothing.
     */
    private final PreviousPastActivity activity;
    private RxJavaDataImp dataImp;
    private CompositeDisposable disposables;

    public PreviousPastPresenter(PreviousPastActivity activity) {
        this.activity = activity;
        dataImp = new RxJavaDataImp();
    }

    public void loadSkilled(Map<String, Object> params, Map<String, Object> headerMap) {
        // Uses postDatas rather than the getData call the sibling loaders use, so params travel
        // with a POST.
        dataImp.postDatas("http://api.edu-app.example/stu-center/question/skilled", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Replaced on every subscription, so it only ever holds the latest request's
                // Disposable.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (activity != null) {
                    activity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    // Read once, because a ResponseBody stream cannot be consumed twice.
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (activity != null) {
                            activity.startLogin(BaseApp.activity, errorMessage);
                        }
                        // Skipping the parse here means onDataLoaded is never called for an
                        // expired session.
                        return;
                    }
                    Gson gson = new Gson();
                    PreviousPastBean mChapter = gson.fromJson(string, PreviousPastBean.class);
                    if (activity != null) {
                        activity.onDataLoaded(mChapter);
                    }
                } catch (Exception e) {
                    // Read and Gson failures end here without any activity callback.
                    e.printStackTrace();
                }
            }
        });
    }

}
