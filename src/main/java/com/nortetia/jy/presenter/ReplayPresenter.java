/*
 * Loads the replay list and delivers it to whichever activity, fragment or adapter built the
 * presenter. Each constructor records one caller and creates the data model. loadReplays passes an
 * Observer to getData, whose onNext reads the body text, parses it with Gson into YCourseTabBean
 * unless the text is empty, and calls the first non-null caller in a fixed order. Failures reach
 * onError, which forwards the message down a similar chain. Unlike the list presenters, no
 * session-expiry check is made and the Disposable from onSubscribe is not stored.
 */
package com.nortetia.jy.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.course.YCollectCourseListActivity;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.adapter.course.YCourseCollQuesAdapter;
import com.nortetia.jy.adapter.course.YCourseHistoryTwoAdapter;
import com.nortetia.jy.adapter.live.YOpenBackTwoAdapter;
import com.nortetia.jy.adapter.live.YPlaybackTimeTwoAdapter;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.course.YLiveLessonFragment;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 回放Presenter
 */
public class ReplayPresenter {
    /**
     * Shared by every constructor; each builds its own RxJavaDataImp, so presenters never share a
     * data model.
     */
    private RxJavaDataImp dataModel;
    private YCopySowCatalogueActivity catalogueActivity;
    private YCourseFragment courseFragment;
    private YLiveLessonFragment liveLessonFragment;
    private YCourseCollQuesAdapter collQuesAdapter;
    private YPlaybackTimeTwoAdapter playbackTimeAdapter;
    private YCollectCourseListActivity collectCourseListActivity;
    private YCourseHistoryTwoAdapter courseHistoryAdapter;
    private YOpenBackTwoAdapter openBackAdapter;

    public ReplayPresenter(YCollectCourseListActivity activity) {
        collectCourseListActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YCopySowCatalogueActivity catalogueActivity) {
        this.catalogueActivity = catalogueActivity;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YCourseCollQuesAdapter collQuesAdapter) {
        this.collQuesAdapter = collQuesAdapter;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YCourseHistoryTwoAdapter historyAdapter) {
        this.courseHistoryAdapter = historyAdapter;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YOpenBackTwoAdapter openBackTwoAdapter) {
        this.openBackAdapter = openBackTwoAdapter;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YPlaybackTimeTwoAdapter adapter) {
        this.playbackTimeAdapter = adapter;
        dataModel = new RxJavaDataImp();
    }

    public ReplayPresenter(YLiveLessonFragment liveLessonFragment) {
        this.liveLessonFragment = liveLessonFragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 加载回放列表
     */
    public void loadReplays(Map<String, Object> headers, Map<String, Object> body) {
        // The field tests in handleBody set the dispatch priority, but because each constructor
        // sets a single field, only the one matching the caller ever fires.
        dataModel.getData("http://student.api.example/stu-center/live_stream/replay_list", headers, body, new Observer() {
            // The Disposable is discarded, so a running request cannot be cancelled through this
            // presenter.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                handleBody((ResponseBody) value);
            }

            public void handleBody(ResponseBody value) {
                try {
                    String result = value.string();
                    // Logs the full reply text at error level on every response.
                    Log.e("tag", "onNext: starts" + result);
                    // An empty reply text is skipped without any callback, success or error, to
                    // the caller.
                    if (!TextUtils.isEmpty(result)) {
                        // Malformed JSON throws and is caught below, leaving the caller without a
                        // result.
                        YCourseTabBean bean = new Gson().fromJson(result, YCourseTabBean.class);
                        if (catalogueActivity != null) {
                            catalogueActivity.onResponse(bean);
                        } else if (courseFragment != null) {
                            courseFragment.onDataLoaded(bean);
                        } else if (liveLessonFragment != null) {
                            liveLessonFragment.onLessonsLoaded(bean);
                        } else if (collQuesAdapter != null) {
                            collQuesAdapter.handleResponse(bean);
                        } else if (playbackTimeAdapter != null) {
                            playbackTimeAdapter.onCourseTabLoaded(bean);
                        } else if (collectCourseListActivity != null) {
                            collectCourseListActivity.handleResponse(bean);
                        } else if (courseHistoryAdapter != null) {
                            courseHistoryAdapter.handleResponse(bean);
                        } else if (openBackAdapter != null) {
                            openBackAdapter.onCourseTabLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The error chain stops at courseHistoryAdapter; a presenter built with the
            // YOpenBackTwoAdapter constructor only logs a failure here.
            @Override
            public void onError(Throwable e) {
                // A null message is logged as "null" and passed on as null to the caller's error
                // method.
                Log.i("error", e.getMessage() + "==========");
                if (catalogueActivity != null) {
                    catalogueActivity.showLoadError(e.getMessage());
                } else if (courseFragment != null) {
                    courseFragment.onDataLoadFailed(e.getMessage());
                } else if (liveLessonFragment != null) {
                    liveLessonFragment.onLoadFailed(e.getMessage());
                } else if (collQuesAdapter != null) {
                    collQuesAdapter.onError(e.getMessage());
                } else if (playbackTimeAdapter != null) {
                    playbackTimeAdapter.handleError(e.getMessage());
                } else if (collectCourseListActivity != null) {
                    collectCourseListActivity.onLoadError(e.getMessage());
                } else if (courseHistoryAdapter != null) {
                    courseHistoryAdapter.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
