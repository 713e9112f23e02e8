/*
 * Fetches downloadable handout data for one subject and passes the parsed HandOutBean to the
 * handout activity. The disposables field ties the request to the screen's life: onSubscribe fills
 * it, dispose() clears and nulls it, and handleBody drops any reply that arrives once it is null.
 * Calling dispose() when the activity goes away is therefore what keeps late replies from reaching
 * it.
 */
package com.nortetia.jy.presenter.study;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.jiangyi.NewJiangYiActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.HandOutBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter {

    private RxJavaDataImp model;
    private NewJiangYiActivity jiangYiView;
    private CompositeDisposable disposables;

    public JiangYiPresenter(NewJiangYiActivity jiangYiView) {
        this.jiangYiView = jiangYiView;
        model = new RxJavaDataImp();
    }

    /**
     * Clearing the composite disposes every subscription it holds, and nulling the field makes a
     * second call a no-op.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
            Log.e("tag", "stop: ");
        }
    }

    public void loadDownloadData(int subjectId, Map<String, Object> headerParams) {

        Map<String, Object> params = new HashMap<>();
        // The subject id is the only request parameter, and the headers come from the caller.
        params.put("subject_id", subjectId);

        model.postDatas("https://api.learning-center.example/stu-center/live_stream/download_data", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh composite is made on each subscription, so the field holds only the
                // latest request, and the checks that follow always pass on a new instance.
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
                // Errors reach the view even after dispose(), since only the onNext path consults
                // the field.
                Log.i("errors", e.getMessage() + "==========");

                if (jiangYiView != null) {
                    jiangYiView.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleBody(ResponseBody body) {
        try {
            // responses arriving after dispose() are ignored
            if (disposables == null) {
                return;
            }
            String response = body.string();
            Log.e("tag", "onNext: " + response);
            Gson gson = new Gson();
            HandOutBean handOutBean = gson.fromJson(response, HandOutBean.class);

            if (jiangYiView != null) {
                jiangYiView.onDataLoaded(handOutBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Read or parse failures raise the global network-error notice rather than calling
            // onLoadError.
            BaseApp.netErrors();
        }
    }
}
