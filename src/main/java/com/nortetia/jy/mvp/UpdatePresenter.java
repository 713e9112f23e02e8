/*
 * Asks the server whether a newer Android version exists and hands the parsed UpdateBean to
 * whichever screen built the presenter. Each constructor sets one view field and leaves the other
 * null, so the null checks in the callbacks route each result and error to that one screen, with
 * the home screen checked first. checkUpdate starts the request, the model calls onNext with the
 * raw body, and handleBody reads it and parses it with Gson.
 */
package com.nortetia.jy.mvp;

import com.google.gson.Gson;
import com.nortetia.jy.activity.AboutActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.UpdateBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpdatePresenter {

    private RxJavaDataImp model;
    private AboutActivity aboutView;
    private UHomeActivity homeView;

    public UpdatePresenter(AboutActivity aboutView) {
        this.aboutView = aboutView;
        model = new RxJavaDataImp();
    }

    public UpdatePresenter(UHomeActivity homeView) {
        this.homeView = homeView;
        model = new RxJavaDataImp();
    }


    public void checkUpdate(){
        Map<String, Object> mapParams = new HashMap<>();
        // The only query parameter is a fixed cid value, and this getData overload takes no header
        // map.
        mapParams.put("cid", "1200");

        model.getData("https://api.learning-center.example/stu-center/basic_set/android_version", mapParams, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (homeView != null) {
                    homeView.onMessage(e.getMessage());
                } else if (aboutView != null) {
                    aboutView.onTextEvent(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleBody(ResponseBody body) {
        try {
            String response = body.string();
            Gson gson = new Gson();
            UpdateBean updateBean = gson.fromJson(response, UpdateBean.class);

            if (homeView != null) {
                homeView.handleResponse(updateBean);
            } else if (aboutView != null) {
                aboutView.handleUpdate(updateBean);
            }

        } catch (Exception e) {
            // A read or parse failure is logged and raised as the global network-error notice, and
            // no view callback runs here. Transport errors take a different path: they reach the
            // screen through onError.
            e.printStackTrace();
            BaseApp.netErrors();
        }
    }
}
