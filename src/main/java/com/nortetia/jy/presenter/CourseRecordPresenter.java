/*
 * Sends course requests for four kinds of screen: adding and reading a study record, fetching
 * trial class data, and listing bought classes. Each constructor sets one view field and leaves
 * the rest null, so the null checks in each callback pick the screen the presenter was made for; a
 * request whose handler never names that screen has no visible result. Each handler reads the
 * body, checks for an expired session through ApiResponseUtil, parses with Gson and hands the bean
 * on. courseFragment receives the results of all four requests through onDataLoaded, each with its
 * own bean type.
 */
package com.nortetia.jy.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.course.YCourseRecordActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.course.EstAddBean;
import com.nortetia.jy.bean.course.YAuditionBean;
import com.nortetia.jy.bean.course.YClassBean;
import com.nortetia.jy.bean.course.YCourseDurationBean;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.course.YCourseTabFragment;
import com.nortetia.jy.fragment.live.YLiveFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseRecordPresenter {

    private RxJavaDataImp model;
    private YCourseRecordActivity recordActivity;
    private YCourseFragment courseFragment;
    private YCourseTabFragment courseTabFragment;
    private YLiveFragment liveFragment;

    public CourseRecordPresenter(YCourseRecordActivity recordActivity) {
        this.recordActivity = recordActivity;
        model = new RxJavaDataImp();
    }

    public CourseRecordPresenter(YCourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        model = new RxJavaDataImp();
    }

    public CourseRecordPresenter(YCourseTabFragment courseTabFragment) {
        this.courseTabFragment = courseTabFragment;
        model = new RxJavaDataImp();
    }

    public CourseRecordPresenter(YLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        model = new RxJavaDataImp();
    }

    public void addRecord(Map<String, Object> headerParams) {
        // Sends headers only. Transport errors are swallowed, and only a course fragment receives
        // the parsed EstAddBean.
        model.getDataH("https://api.learning-center.example/stu-center/index/add_record", headerParams, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleBody(ResponseBody body) {
        try {
            String response = body.string();

            // The session check is skipped for an empty body, which then still goes to Gson. Only
            // a course or live fragment is sent to login, each on its own hosting activity rather
            // than on BaseApp.activity.
            if (!TextUtils.isEmpty(response) && ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (courseFragment != null) {
                    courseFragment.startLogin(courseFragment.getActivity(), message);
                } else if (liveFragment != null) {
                    liveFragment.startLogin(liveFragment.getActivity(), message);
                }
                return;
            }

            Gson gson = new Gson();
            EstAddBean bean = gson.fromJson(response, EstAddBean.class);

            if (courseFragment != null) {
                courseFragment.onDataLoaded(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTrialClass(Map<String, Object> headerParams, Map<String, Object> params) {
        // Sends both header and query maps, and failures only reach a course fragment.
        model.getData("https://api.learning-center.example/stu-center/trial_class/sid", headerParams, params, new Observer() {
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
                if (courseFragment != null) {
                    courseFragment.onDataLoadFailed(e.getMessage());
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
            // Empty bodies stop here, before the session check, so nothing is delivered and no
            // error is reported.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            if (ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (courseFragment != null) {
                    courseFragment.startLogin(BaseApp.activity, message);
                }
                return;
            }
            Gson gson = new Gson();
            YAuditionBean bean = gson.fromJson(response, YAuditionBean.class);

            if (courseFragment != null) {
                courseFragment.onDataLoaded(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCourseRecord(Map<String, Object> headerParams) {
        // Reads the recorded study duration. The result goes to a course fragment or, when none is
        // set, to the record activity.
        model.getDataH("https://api.learning-center.example/stu-center/index/get_record", headerParams, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleCollect((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (courseFragment != null) {
                    courseFragment.onDataLoadFailed(e.getMessage());
                } else if (recordActivity != null) {
                    recordActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleCollect(ResponseBody body) {
        try {
            String response = body.string();
            Log.e("tag", "onNext: " + response);
            if (TextUtils.isEmpty(response)) {
                return;
            }
            // Both possible targets open login on BaseApp.activity, not on their own activity.
            if (ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (courseFragment != null) {
                    courseFragment.startLogin(BaseApp.activity, message);
                } else if (recordActivity != null) {
                    recordActivity.startLogin(BaseApp.activity, message);
                }
                return;
            }
            Gson gson = new Gson();
            YCourseDurationBean bean = gson.fromJson(response, YCourseDurationBean.class);

            if (courseFragment != null) {
                courseFragment.onDataLoaded(bean);
            } else if (recordActivity != null) {
                // The record activity gets the duration through showDuration rather than through
                // onDataLoaded.
                recordActivity.showDuration(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBuyerClasses(Map<String, Object> headerParams, Map<String, Object> params) {
        // Posts for the bought classes. Here the two fragment checks are independent if
        // statements, both in onError and on success, so every non-null fragment is told.
        model.postDatas("https://api.learning-center.example/stu-center/index/get_buyer_class", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleRecord((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (courseFragment != null) {
                    courseFragment.onDataLoadFailed(e.getMessage());
                }
                if (courseTabFragment != null) {
                    courseTabFragment.onDataFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleRecord(ResponseBody body) {
        try {
            String response = body.string();
            if (TextUtils.isEmpty(response)) {
                return;
            }
            // The tab fragment is checked before the course fragment, the reverse of the delivery
            // order below. With one view per presenter, the order does not change who is told.
            if (ApiResponseUtil.isSessionExpired(response)) {
                String message = ApiResponseUtil.getErrorMessage(response);
                if (courseTabFragment != null) {
                    courseTabFragment.startLogin(BaseApp.activity, message);
                } else if (courseFragment != null) {
                    courseFragment.startLogin(BaseApp.activity, message);
                }
                return;
            }
            // The body is logged only after the session check, so expired-login replies are not
            // logged.
            Log.e("tag", "onNext: " + response);
            Gson gson = new Gson();
            YClassBean classBean = gson.fromJson(response, YClassBean.class);

            if (courseFragment != null) {
                courseFragment.onDataLoaded(classBean);
            }

            if (courseTabFragment != null) {
                courseTabFragment.onDataLoaded(classBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
