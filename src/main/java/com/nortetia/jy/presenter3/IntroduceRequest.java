/*
 * Fetches a paper's introduction for PaperIntroduceActivity. The reply body is parsed with Gson
 * into an IntroduceBean and passed to onDataReceived. Transport errors go to onRequestError, while
 * read or parse failures call BaseApp.netErrors instead.
 */
package com.nortetia.jy.presenter3;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.PaperIntroduceActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.mine.IntroduceBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 试卷介绍请求
 */
public class IntroduceRequest {

    private PaperIntroduceActivity activity;

    private RxJavaDataImp dataModel;

    /**
     * Holds the current request's Disposable. onSubscribe replaces it with a fresh container each
     * time, so it only ever tracks the latest call.
     */
    private CompositeDisposable disposables;

    public IntroduceRequest(PaperIntroduceActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    public void loadIntroduce(Map<String, Object> map, Map<String, Object> map2) {
        // Both maps come from the caller, and nothing is added to them here.
        dataModel.getData("http://student.api.learn.example/stu-center/question/misc_type", map,map2,new Observer(){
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
                Log.i("error", e.getMessage() + "==========");
                if (activity!=null){
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    // The body is parsed without any session-expiry or data-null check, so any
                    // JSON object, even an error reply, becomes an IntroduceBean.
                    IntroduceBean introduceBean = new Gson().fromJson(string, IntroduceBean.class);
                    //只在这里进行数据显示
                    if (activity!=null){
                        activity.onDataReceived(introduceBean);
                    }
                } catch (Exception e) {
                    // A read or parse failure never reaches onRequestError. It is printed and
                    // reported through BaseApp.netErrors.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }
}
