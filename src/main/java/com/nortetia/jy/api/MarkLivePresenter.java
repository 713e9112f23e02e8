/*
 * Sends a mark request for one live stream and reports the outcome to the list adapter that built
 * the presenter. Each constructor keeps one adapter and creates the data model. markLive posts
 * headers and body through postDatas and parses the reply into RegistBean, then calls the first
 * non-null adapter, tested in a fixed order, with the bean or with the error message. No
 * session-expiry check is made, so any reply text goes straight to Gson.
 */
package com.nortetia.jy.api;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.adapter.course.YLiveStreamAdapter;
import com.nortetia.jy.adapter.live.YLiveOpenTwoAdapter;
import com.nortetia.jy.adapter.live.YLiveTwoAdapter;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 标记直播
 */
public class MarkLivePresenter {
    private RxJavaDataImp dataModel;
    private YLiveTwoAdapter liveTwoAdapter;
    private YLiveOpenTwoAdapter openTwoAdapter;
    private YLiveStreamAdapter liveStreamAdapter;
    private CompositeDisposable disposables;

    public MarkLivePresenter(YLiveStreamAdapter liveStreamAdapter) {
        this.liveStreamAdapter = liveStreamAdapter;
        dataModel = new RxJavaDataImp();
    }

    public MarkLivePresenter(YLiveTwoAdapter twoAdapter) {
        this.liveTwoAdapter = twoAdapter;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Both maps are handed unchanged to postDatas; the result arrives only through the adapter
     * callbacks below.
     */
    public void markLive(Map<String, Object> headers, Map<String, Object> body) {
        dataModel.postDatas("http://student.api.example/stu-center/live_stream/mark_live", headers, body, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call replaces the container, so only the latest request's Disposable is
                // kept.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object value) {
                handleBody((ResponseBody) value);
            }

            public void handleBody(ResponseBody value) {
                try {
                    String result = value.string();
                    // Malformed JSON throws here and is caught below, so no adapter callback runs
                    // for that reply.
                    RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                    if (liveTwoAdapter != null) {
                        liveTwoAdapter.handleBookResult(registBean);
                    } else if (liveStreamAdapter != null) {
                        liveStreamAdapter.onBookResult(registBean);
                    } else if (openTwoAdapter != null) {
                        openTwoAdapter.handleResult(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (liveTwoAdapter != null) {
                    liveTwoAdapter.showError(e.getMessage());
                } else if (liveStreamAdapter != null) {
                    // The stream adapter receives failures through onLiveStatus, while its success
                    // path is onBookResult.
                    liveStreamAdapter.onLiveStatus(e.getMessage());
                } else if (openTwoAdapter != null) {
                    openTwoAdapter.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
