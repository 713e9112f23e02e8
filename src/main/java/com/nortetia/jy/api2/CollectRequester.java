/*
 * Sends collection-list requests through RxJavaDataImp and hands the parsed results to whichever
 * screen built the instance. Each constructor stores one screen and leaves the other three fields
 * null, so every callback null-checks the field it reports to and drops output meant for an absent
 * screen. Each load method passes an anonymous Observer. Its onNext reads the body as text, sends
 * the user to login when ApiResponseUtil flags the reply as a session expiry, and otherwise parses
 * it with Gson into a bean for the screen. Its onError forwards the exception message.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.course.YCollectCourseActiity;
import com.nortetia.jy.activity.course.YCollectCourseListActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.mine.YCollListBean;
import com.nortetia.jy.bean.mine.YCollProBean;
import com.nortetia.jy.bean.mine.YTopicColl;
import com.nortetia.jy.fragment.my.UCollClassFragment;
import com.nortetia.jy.fragment.my.UTopicCollFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏相关请求
 */
public class CollectRequester {

    /**
     * Possible receivers of results. Exactly one is non-null per instance, fixed by the
     * constructor chosen, and these fields are never reassigned afterwards.
     */
    private YCollectCourseActiity courseActivity;
    private YCollectCourseListActivity courseListActivity;
    private UCollClassFragment collClassFragment;
    private UTopicCollFragment topicCollFragment;

    /**
     * Each instance creates its own data model, and all three load methods share it.
     */
    private RxJavaDataImp dataModel;

    public CollectRequester(YCollectCourseActiity activity) {
        this.courseActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public CollectRequester(YCollectCourseListActivity activity) {
        this.courseListActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public CollectRequester(UCollClassFragment fragment) {
        this.collClassFragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    public CollectRequester(UTopicCollFragment fragment) {
        this.topicCollFragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Must run on an instance built from a UTopicCollFragment. The fragment's context is read here
     * with no null check, so any other instance throws NullPointerException before a request is
     * sent.
     */
    public void loadTopicColl(Map<String, Object> map) {
        String users = PrefsManager.getInstance(topicCollFragment.getContext()).getString("new_pid");

        // The stored project id goes in a separate map, passed to getData after the caller's map,
        // so callers supply only the first map.
        Map<String, Object> maps = new HashMap<>();
        maps.put("project_id", users);

        dataModel.getData("http://student.api.learn.example/stu-center/index/topic_coll_subject_list", map, maps, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Observer type gives no compile-time check, so each emitted item is cast
                // to an OkHttp ResponseBody.
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may return null. The log then shows null followed by the marker, and
                // the same possibly-null text reaches onRequestFailed.
                Log.i("error", e.getMessage() + "==========");
                if (topicCollFragment != null) {
                    topicCollFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    // string() reads the whole body and closes it, so it is read once and the text
                    // is kept for both the session check and parsing.
                    String string = body.string();
                    Log.e("tag", "onNextnnnnnn: " + string);

                    // The session check comes before parsing, so an expired-login reply never
                    // reaches showTopics. The screen gets startLogin with the server's message
                    // instead.
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicCollFragment != null) {
                            topicCollFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    YTopicColl courseBean = new Gson().fromJson(string, YTopicColl.class);

                    if (topicCollFragment != null) {
                        topicCollFragment.showTopics(courseBean);
                    }
                } catch (Exception e) {
                    // Read, parse and callback exceptions are only printed, so the screen then
                    // receives neither data nor an error call.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike loadTopicColl, both parameter maps come from the caller. Results and errors go only
     * to courseListActivity, so other instances send the request but drop the reply.
     */
    public void loadCollectCourses(Map<String, Object> map, Map<String, Object> maps) {
        dataModel.getData("http://student.api.learn.example/stu-center/collect_course/co_list", map, maps, new Observer() {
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
                if (courseListActivity != null) {
                    courseListActivity.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNextnnnnnn: " + string);

                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (courseListActivity != null) {
                            courseListActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    // The raw text is mapped onto YCollListBean, and members absent from the JSON
                    // keep Gson's defaults.
                    YCollListBean courseBean = new Gson().fromJson(string, YCollListBean.class);

                    if (courseListActivity != null) {
                        courseListActivity.handleResponse(courseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadCollClasses(Map<String, Object> map) {
        // This list uses getDataH with a single map, and its reply serves two screens: the class
        // fragment and the collect-course activity.
        dataModel.getDataH("http://student.api.learn.example/stu-center/collect_course/coll_class_list", map, new Observer() {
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
                // The fragment is tried first, and the activity only when the fragment is null.
                // Since a constructor sets just one of them, exactly one branch applies for those
                // two instances and none for the others.
                if (collClassFragment != null) {
                    collClassFragment.onLoadFailed(e.getMessage());
                } else if (courseActivity != null) {
                    courseActivity.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNextnnnnnn: " + string);

                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (collClassFragment != null) {
                            collClassFragment.startLogin(BaseApp.activity, errorMessage);
                        } else if (courseActivity != null) {
                            courseActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    // One YCollProBean type feeds both screens, so each must accept the same
                    // shape. The same fragment-then-activity order picks the receiver.
                    YCollProBean collClsBean = new Gson().fromJson(string, YCollProBean.class);

                    if (collClassFragment != null) {
                        collClassFragment.onDataLoaded(collClsBean);
                    } else if (courseActivity != null) {
                        courseActivity.handleResponse(collClsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
