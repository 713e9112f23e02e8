/*
 * Adds and removes course bookmarks and posts video records through the model, routing each
 * Gson-parsed reply to the player activity or to the bookmark list adapter. Each constructor sets
 * only one of the two views, and each handler talks to only one of them: delete results go to the
 * adapter, while add and video-record results go to the player. Read or parse failures in any
 * handler are logged and passed to BaseApp.netErrors, while transport errors go to onRequestError
 * or onDeleteFailed.
 */
package com.nortetia.jy.presenter.study;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.adapter.course.YCollectCourseListAdapter;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CollectCoursePresenter {

    private RxJavaDataImp model;
    private YCollectCourseListAdapter collectAdapter;
    private NewSpeedPlayActivity speedPlayView;

    public CollectCoursePresenter(NewSpeedPlayActivity speedPlayView) {
        this.speedPlayView = speedPlayView;
        model = new RxJavaDataImp();
    }

    public CollectCoursePresenter(YCollectCourseListAdapter collectAdapter) {
        this.collectAdapter = collectAdapter;
        model = new RxJavaDataImp();
    }

    public void deleteCollect(Map<String, Object> headerParams, Map<String, Object> params) {

        // Transport errors go to the player first, then to the adapter, but a successful reply
        // only reaches the adapter.
        model.postDatas("https://api.learning-center.example/stu-center/collect_course/del", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (speedPlayView != null) {
                    speedPlayView.onRequestError(e.getMessage());
                } else if (collectAdapter != null) {
                    collectAdapter.onDeleteFailed(e.getMessage());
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
            Log.e("tag", "onNext: " + response);
            Gson gson = new Gson();
            GlobalBean bean = gson.fromJson(response, GlobalBean.class);

            // A presenter built for the player gets no delete result here, only errors through
            // onError.
            if (collectAdapter != null) {
                collectAdapter.onDeleteResult(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.netErrors();
        }
    }

    private void handleCollect(ResponseBody body) {
        try {
            String response = body.string();
            Log.e("tag", "onNext: " + response);
            Gson gson = new Gson();
            GlobalBean bean = gson.fromJson(response, GlobalBean.class);

            // Only the player is told, which matches addCollect, whose errors also reach only the
            // player.
            if (speedPlayView != null) {
                speedPlayView.onCollectResult(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.netErrors();
        }
    }

    public void addCollect(Map<String, Object> headerParams, Map<String, Object> params) {

        // A presenter built for the adapter sees neither the result nor the errors of this
        // request.
        model.postDatas("https://api.learning-center.example/stu-center/collect_course/add", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleCollect((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (speedPlayView != null) {
                    speedPlayView.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addVideoRecord(Map<String, Object> headerParams, Map<String, Object> params) {

        // The reply is parsed as RegistBean and, like the errors, reaches only the player.
        model.postDatas("https://api.learning-center.example/stu-center/record/video_add", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleAddBean((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("addlistenerCourse", e.getMessage() + "==========error");

                if (speedPlayView != null) {
                    speedPlayView.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleAddBean(ResponseBody body) {
        try {
            String response = body.string();
            Log.e("addlistenerCourse", "onNext: " + response);
            Gson gson = new Gson();
            RegistBean bean = gson.fromJson(response, RegistBean.class);

            if (speedPlayView != null) {
                speedPlayView.onVideoRecordResult(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            BaseApp.netErrors();
        }
    }
}
