/*
 * Runs three course requests (lecture note history, learning track and the list of disabled
 * courses) and returns each Gson-parsed reply to the view that built the presenter. Each of the
 * four constructors fills one view field and leaves the rest null, so a presenter only delivers
 * results whose target it holds. For example, one built with a track fragment receives nothing
 * from loadHistory. History and track replies pass through ApiResponseUtil first, and an expired
 * session turns into a login prompt on BaseApp.activity instead of data.
 */
package com.nortetia.jy.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.adapter.course.YCourseCollQuesAdapter;
import com.nortetia.jy.adapter.course.YCourseHistoryTwoAdapter;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.course.ForbiddenBean;
import com.nortetia.jy.bean.course.YCourseHistoryBean;
import com.nortetia.jy.bean.course.YCourseTrackBean;
import com.nortetia.jy.fragment.course.YCourseHistoryFragment;
import com.nortetia.jy.fragment.course.YCourseTrackFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseHistoryPresenter {

    /**
     * One model is created per presenter in every constructor, and all requests of this instance
     * go through it.
     */
    private RxJavaDataImp model;
    private YCourseCollQuesAdapter collQuesAdapter;
    private YCourseHistoryTwoAdapter historyAdapter;
    private YCourseHistoryFragment historyFragment;
    private YCourseTrackFragment trackFragment;

    public CourseHistoryPresenter(YCourseCollQuesAdapter collQuesAdapter) {
        this.collQuesAdapter = collQuesAdapter;
        model = new RxJavaDataImp();
    }

    public CourseHistoryPresenter(YCourseHistoryTwoAdapter historyAdapter) {
        this.historyAdapter = historyAdapter;
        model = new RxJavaDataImp();
    }

    public CourseHistoryPresenter(YCourseHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
        model = new RxJavaDataImp();
    }

    public CourseHistoryPresenter(YCourseTrackFragment trackFragment) {
        this.trackFragment = trackFragment;
        model = new RxJavaDataImp();
    }

    /**
     * Loads the history list. Success ends in onHistorySuccess and a transport failure in
     * onHistoryFailure, both only when the presenter was built with the history fragment.
     */
    public void loadHistory(Map<String, Object> headerParams, Map<String, Object> params) {
        model.getData("https://api.learning-center.example/stu-center/lecturen_notes/history_v2", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // If e.getMessage() is null, the string concatenation logs the text null rather
                // than throwing.
                Log.i("error", e.getMessage() + "==========");
                if (historyFragment != null) {
                    historyFragment.onHistoryFailure(e.getMessage());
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
            Log.e("tag", "onNextnnnnnn: 历史" + response);
            // The session check runs before Gson, so an expired-login reply triggers login and is
            // never parsed or delivered.
            if (ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (historyFragment != null) {
                    historyFragment.startLogin(BaseApp.activity, message);
                }
                return;
            }
            Gson gson = new Gson();
            YCourseHistoryBean bean = gson.fromJson(response, YCourseHistoryBean.class);

            if (historyFragment != null) {
                historyFragment.onHistorySuccess(bean);
            }
        } catch (Exception e) {
            // Read and parse failures are only logged, and the fragment is told neither success
            // nor failure.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadHistory against the track endpoint. The reply is parsed into
     * YCourseTrackBean for trackFragment, and failures go to its onDataFailed.
     */
    public void loadTrack(Map<String, Object> headerParams, Map<String, Object> params) {
        model.getData("https://api.learning-center.example/stu-center/lecturen_notes/route_v2", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody2((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (trackFragment != null) {
                    trackFragment.onDataFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleBody2(ResponseBody body) {
        try {
            String response = body.string();
            Log.e("tag", "onNextnnnnnn: 轨迹" + response);
            if (ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (trackFragment != null) {
                    trackFragment.startLogin(BaseApp.activity, message);
                }
                return;
            }
            Gson gson = new Gson();
            YCourseTrackBean bean = gson.fromJson(response, YCourseTrackBean.class);

            if (trackFragment != null) {
                trackFragment.onDataLoaded(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadForbiddenCourses(Map<String, Object> headerParams, Map<String, Object> params) {
        // Uses postDatas rather than getData. Its errors go to the history adapter first, then to
        // the collection adapter.
        model.postDatas("https://api.learning-center.example/stu-center/public/course_disables", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleForbiddenCourses((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (historyAdapter != null) {
                    historyAdapter.onMessage(e.getMessage());
                } else if (collQuesAdapter != null) {
                    collQuesAdapter.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleForbiddenCourses(ResponseBody body) {
        try {
            String response = body.string();
            Log.e("tag", "onNext: live" + response);
            // Unlike the other two handlers, this one has no session check. An empty body returns
            // without notifying either adapter, and any other body goes straight to Gson.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            Gson gson = new Gson();
            ForbiddenBean forbiddenBean = gson.fromJson(response, ForbiddenBean.class);

            // The history adapter is checked first, but each constructor sets at most one of the
            // two adapters, so only one can be non-null.
            if (historyAdapter != null) {
                historyAdapter.handleResponse(forbiddenBean);
            } else if (collQuesAdapter != null) {
                collQuesAdapter.handleResponse(forbiddenBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
