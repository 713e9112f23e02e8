/*
 * Fetches the several pieces of data the topic screens show and pushes each parsed result back to
 * whichever view the presenter was built for. Each load method starts one request through a shared
 * RxJavaDataImp and attaches an anonymous Observer whose handleResponse reads the body once. It
 * sends the user to login when ApiResponseUtil reports an expired session, and otherwise parses
 * the JSON with Gson into a request-specific bean. Most results reach TopicFragment through calls
 * named handleResponse that differ only in the bean passed. Each constructor sets just one view
 * field and none is assigned elsewhere, so only loadFirstProject delivers anything on a presenter
 * built for UHaveBuyActivity.
 */
package com.nortetia.jy.presenter3;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.UHaveBuyActivity;
import com.nortetia.jy.activity.doexeces.YTopicAllProjectActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.SettingInfoBean;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.bean.topic.CountinueBean;
import com.nortetia.jy.bean.topic.ProjectCountDownBean;
import com.nortetia.jy.bean.topic.StatisticsBean;
import com.nortetia.jy.bean.topic.YTopicBean;
import com.nortetia.jy.fragment.TopicFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class TopicPresenter {
    /**
     * Set only by the TopicFragment constructor and null otherwise, in which case the
     * fragment-only loaders parse their reply but deliver nothing.
     */
    private TopicFragment topicFragment;
    private YTopicAllProjectActivity topicAllActivity;
    private UHaveBuyActivity haveBuyActivity;
    private RxJavaDataImp dataImp;
    /**
     * Holds only the Disposable of the most recently subscribed request, since every onSubscribe
     * replaces it.
     */
    private CompositeDisposable disposables;


    /**
     * With this constructor only loadFirstProject reaches a view, because every other loader
     * checks topicFragment alone.
     */
    public TopicPresenter(UHaveBuyActivity haveBuyActivity) {
        this.haveBuyActivity = haveBuyActivity;
        dataImp = new RxJavaDataImp();
    }


    /**
     * With this constructor every loader can deliver results, through the fragment's
     * handleResponse, onLoadFailed or startLogin.
     */
    public TopicPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Builds its own parameter map with cid fixed to "1200" instead of taking params from the
     * caller.
     */
    public void loadSettingInfo(Map<String, Object> headerMap) {
        Map<String, Object> cid = new HashMap<>();
        cid.put("cid", "1200");
        dataImp.getData("http://api.edu-app.example/stu-center/basic_set/info", headerMap, cid, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    // Only this loader guards against an empty body. An empty string skips both
                    // the session check and the parse, so nothing is delivered.
                    if (!TextUtils.isEmpty(string) && ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicFragment != null) {
                            // Passes the fragment's own getActivity() as the context, where the
                            // other loaders pass BaseApp.activity.
                            topicFragment.startLogin(topicFragment.getActivity(), errorMessage);
                        }
                        return;
                    }
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        SettingInfoBean infoBean = gson.fromJson(string, SettingInfoBean.class);
                        if (topicFragment != null) {
                            topicFragment.handleResponse(infoBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and the fragment is never told, so a failed settings load
                // leaves the view unchanged.
                Log.i("error", e.getMessage() + "==getPhone");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * POSTs the caller's params and delivers the reply to the fragment as a YTopicBean, or a
     * network error through onLoadFailed.
     */
    public void loadSkilledTopics(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.postDatas("http://api.edu-app.example/stu-center/question/skilled", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                Log.i("tag", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YTopicBean mChapter = gson.fromJson(string, YTopicBean.class);
                    if (topicFragment != null) {
                        topicFragment.handleResponse(mChapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures here also trigger the app-wide BaseApp.netErrors
                    // handler, on top of printing the trace.
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Sends only headers through getDataH, so no request parameters are involved. The YProjectBean
     * result fans out to every non-null view.
     */
    public void loadFirstProject(Map<String, Object> headerMap) {
        dataImp.getDataH("http://api.edu-app.example/stu-center/account/t_first", headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                // Each view receives the error through a differently named callback, and for
                // topicAllActivity that callback is onSubjectChanged.
                Log.i("tag", e.getMessage() + "newtopic/t_first==========");
                if (topicFragment != null) {
                    topicFragment.onLoadFailed(e.getMessage());
                }
                if (topicAllActivity != null) {
                    topicAllActivity.onSubjectChanged(e.getMessage());
                }
                if (haveBuyActivity != null) {
                    haveBuyActivity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    // Every non-null view is sent to login, but since no constructor sets more
                    // than one view, at most one login screen opens.
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        if (topicAllActivity != null) {
                            topicAllActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        if (haveBuyActivity != null) {
                            haveBuyActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    // The same parsed bean instance is handed to each non-null view below, each
                    // through its own callback name.
                    Gson gson = new Gson();
                    YProjectBean mChapter = gson.fromJson(string, YProjectBean.class);
                    if (topicFragment != null) {
                        topicFragment.handleResponse(mChapter);
                    }
                    if (topicAllActivity != null) {
                        topicAllActivity.onDataLoaded(mChapter);
                    }
                    if (haveBuyActivity != null) {
                        haveBuyActivity.onProjectsLoaded(mChapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in loadSkilledTopics, a read or parse failure also calls
                    // BaseApp.netErrors.
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Parses every reply directly into ProjectCountDownBean without the expired-session check the
     * other loaders make, and its onSubscribe keeps no Disposable.
     */
    public void loadProjectCountDown(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("http://api.edu-app.example/stu-center/index/get_by_pid", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged only, and no view is notified.
                Log.i("error", e.getMessage() + "==getProject");
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    Gson gson = new Gson();
                    ProjectCountDownBean bean = gson.fromJson(string, ProjectCountDownBean.class);
                    if (topicFragment != null) {
                        topicFragment.handleResponse(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Fetches the unfinished exam for the fragment as a CountinueBean. Transport errors are only
     * logged.
     */
    public void loadContinueExam(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("http://api.edu-app.example/stu-center/question/continue_exam", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    // Logs the raw reply only after the session check, so expired-session bodies
                    // are not logged here.
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    CountinueBean mChapter = gson.fromJson(string, CountinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.handleResponse(mChapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * POSTs the caller's params and delivers a StatisticsBean. Transport errors reach the
     * fragment's onLoadFailed.
     */
    public void loadStatistics(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.postDatas("http://api.edu-app.example/stu-center/question/statistics", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                if (topicFragment != null) {
                    topicFragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    StatisticsBean infoBean1 = gson.fromJson(string, StatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.handleResponse(infoBean1);
                    }
                } catch (Exception e) {
                    // Read or parse failures are only printed. Unlike loadSkilledTopics and
                    // loadFirstProject, this loader does not call BaseApp.netErrors.
                    e.printStackTrace();
                }
            }
        });
    }
}
