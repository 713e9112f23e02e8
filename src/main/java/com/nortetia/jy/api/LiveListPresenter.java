/*
 * Fetches course and live-stream lists and hands each parsed reply to whichever screen built the
 * presenter. Each constructor stores one caller reference and creates the data model, so exactly
 * one caller field is non-null per instance, and every callback picks its target by testing those
 * fields in a fixed order. Each load method passes an anonymous Observer to the data model. Its
 * onNext reads the body as text and checks for an expired session through ApiResponseUtil; on
 * expiry the server's message goes to the caller's startLogin, otherwise Gson turns the text into
 * a bean for the caller. Transport failures arrive in onError and are forwarded as the throwable's
 * message.
 */
package com.nortetia.jy.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortetia.jy.activity.course.YStuHaveBuyActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.live.LiveListBean;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.bean.live.LiveTimeListBean;
import com.nortetia.jy.bean.live.YPlaybackCourseBean;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.course.YLiveStreamingFragment;
import com.nortetia.jy.fragment.live.YLiveFragment;
import com.nortetia.jy.fragment.live.open.YLookBackFragment;
import com.nortetia.jy.fragment.live.open.YOpenClassFragment;
import com.nortetia.jy.fragment.live.playback.YPlaybackCourseFragment;
import com.nortetia.jy.fragment.live.playback.YPlaybackTimeFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 直播列表
 */
public class LiveListPresenter {
    /**
     * Only the caller field matching the constructor that ran is set; the others stay null and are
     * passed over in every dispatch chain below.
     */
    private YLiveFragment liveFragment;
    private RxJavaDataImp dataModel;
    private YLiveStreamingFragment liveStreamingFragment;
    private YLookBackFragment lookBackFragment;
    private YOpenClassFragment openClassFragment;
    private YPlaybackCourseFragment playbackCourseFragment;
    private YPlaybackTimeFragment playbackTimeFragment;
    private YStuHaveBuyActivity stuHaveBuyActivity;
    private YCourseFragment courseFragment;
    /**
     * Reassigned to a fresh container in each onSubscribe, so it holds only the Disposable of the
     * most recent subscription made through this presenter.
     */
    private CompositeDisposable disposables;

    /**
     * Every constructor follows the same pattern of keeping one caller and building a new
     * RxJavaDataImp, and which one runs decides the branch each callback chain takes.
     */
    public LiveListPresenter(YStuHaveBuyActivity stuHaveBuyActivity) {
        this.stuHaveBuyActivity = stuHaveBuyActivity;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YCourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YLiveStreamingFragment liveStreamingFragment) {
        this.liveStreamingFragment = liveStreamingFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YLookBackFragment backFragment) {
        this.lookBackFragment = backFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YOpenClassFragment classFragment) {
        this.openClassFragment = classFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YPlaybackCourseFragment courseFragment) {
        this.playbackCourseFragment = courseFragment;
        dataModel = new RxJavaDataImp();
    }

    public LiveListPresenter(YPlaybackTimeFragment timeFragment) {
        this.playbackTimeFragment = timeFragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 加载课程列表
     */
    public void loadCourseList(Map<String, Object> headers) {
        // Uses getDataH with headers only and no body map. The dispatch order is live fragment,
        // open class, look-back, bought-courses activity, then course fragment, and it is the same
        // for expiry, success and failure.
        dataModel.getDataH("http://student.api.example/stu-center/account/c_list", headers, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // On a container created one line earlier the test below always passes, so the
                // Disposable is always added.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object value) {
                // The data model emits OkHttp ResponseBody objects, so this cast is required; note
                // that it runs outside handleBody's try block.
                handleBody((ResponseBody) value);
            }

            public void handleBody(ResponseBody value) {
                try {
                    // string() reads the whole body into memory and closes it, so the body can be
                    // consumed only this once.
                    String result = value.string();
                    // Expiry is checked on the raw text before any parsing, so an expired-session
                    // reply never reaches Gson; the extracted message is passed to startLogin
                    // together with BaseApp.activity.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String errorMsg = ApiResponseUtil.getErrorMessage(result);
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApp.activity, errorMsg);
                        } else if (openClassFragment != null) {
                            openClassFragment.startLogin(BaseApp.activity, errorMsg);
                        } else if (lookBackFragment != null) {
                            lookBackFragment.startLogin(BaseApp.activity, errorMsg);
                        } else if (stuHaveBuyActivity != null) {
                            stuHaveBuyActivity.startLogin(BaseApp.activity, errorMsg);
                        } else if (courseFragment != null) {
                            courseFragment.startLogin(BaseApp.activity, errorMsg);
                        }
                        // Returning here skips parsing; the other load methods reach the same
                        // effect with an else branch.
                        return;
                    }
                    // A fresh Gson parses the whole reply into YCourseProlistBean. Malformed JSON
                    // throws and lands in the catch below, so in that case the caller receives
                    // neither a result nor an error callback.
                    YCourseProlistBean bean = new Gson().fromJson(result, YCourseProlistBean.class);
                    if (liveFragment != null) {
                        liveFragment.onLoaded(bean);
                    } else if (openClassFragment != null) {
                        openClassFragment.onDataResult(bean);
                    } else if (lookBackFragment != null) {
                        lookBackFragment.handleResponse(bean);
                    } else if (stuHaveBuyActivity != null) {
                        stuHaveBuyActivity.onCourseListLoaded(bean);
                    } else if (courseFragment != null) {
                        courseFragment.onDataLoaded(bean);
                    }

                } catch (Exception e) {
                    // Failures in reading, parsing or the caller's own callback are only printed;
                    // they are never routed to onError or to the caller.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // If getMessage() returns null the log shows "null==========", and the null itself
                // is passed on unchanged to the caller's failure method.
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment != null) {
                    liveFragment.onFailed(e.getMessage());
                } else if (openClassFragment != null) {
                    openClassFragment.onLoadError(e.getMessage());
                } else if (lookBackFragment != null) {
                    lookBackFragment.onRequestFailed(e.getMessage());
                } else if (stuHaveBuyActivity != null) {
                    stuHaveBuyActivity.showLoadError(e.getMessage());
                } else if (courseFragment != null) {
                    courseFragment.onDataLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载直播列表
     */
    public void loadLiveList(Map<String, Object> headers, Map<String, Object> body) {
        // Serves only liveFragment and liveStreamingFragment, with liveFragment tested first, and
        // parses successful replies into LiveListBean.
        dataModel.getData("http://student.api.example/stu-center/live_stream/list", headers, body, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    // Writes the full reply text to the log at error level on every response.
                    Log.e("tag", "onNext: 直播预告" + result);
                    // On expiry only liveFragment is told; a presenter built for
                    // liveStreamingFragment gets no callback of any kind for an expired session.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String errorMsg = ApiResponseUtil.getErrorMessage(result);
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApp.activity, errorMsg);
                        }
                    } else {
                        LiveListBean listBean = new Gson().fromJson(result, LiveListBean.class);
                        if (liveFragment != null) {
                            liveFragment.onLoaded(listBean);
                        } else if (liveStreamingFragment != null) {
                            liveStreamingFragment.onLoaded(listBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment != null) {
                    liveFragment.onFailed(e.getMessage());
                } else if (liveStreamingFragment != null) {
                    // liveStreamingFragment uses the same onFailed name as liveFragment, so both
                    // receive the raw throwable message.
                    liveStreamingFragment.onFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载公开直播
     */
    public void loadPublicLive(Map<String, Object> headers, Map<String, Object> body) {
        // Sent through postDatas rather than getData; the reply becomes a LiveOpenBean and goes to
        // the live, open-class or look-back view in that order.
        dataModel.postDatas("http://student.api.example/stu-center/live_stream/public_live", headers, body, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    // Expiry is forwarded only to liveFragment or openClassFragment; a look-back
                    // caller gets success and error callbacks here but no login request.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String errorMsg = ApiResponseUtil.getErrorMessage(result);
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApp.activity, errorMsg);
                        } else if (openClassFragment != null) {
                            openClassFragment.startLogin(BaseApp.activity, errorMsg);
                        }
                    } else {
                        LiveOpenBean openBean = new Gson().fromJson(result, LiveOpenBean.class);
                        if (liveFragment != null) {
                            liveFragment.onLoaded(openBean);
                        } else if (openClassFragment != null) {
                            // Open-class and look-back screens receive the bean through the same
                            // methods they use for the course list, so they must accept both bean
                            // types.
                            openClassFragment.onDataResult(openBean);
                        } else if (lookBackFragment != null) {
                            lookBackFragment.handleResponse(openBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment != null) {
                    liveFragment.onFailed(e.getMessage());
                } else if (openClassFragment != null) {
                    openClassFragment.onLoadError(e.getMessage());
                } else if (lookBackFragment != null) {
                    lookBackFragment.onRequestFailed(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 按时间加载直播
     */
    public void loadLiveByTime(Map<String, Object> headers, Map<String, Object> body) {
        // Serves liveFragment and playbackTimeFragment only; a successful reply is parsed into
        // LiveTimeListBean.
        dataModel.getData("http://student.api.example/stu-center/live_stream/with_time", headers, body, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    // Logs the full reply text at error level before the expiry check.
                    Log.e("tag", "onNext: 按时间" + result);
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String errorMsg = ApiResponseUtil.getErrorMessage(result);
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApp.activity, errorMsg);
                        } else if (playbackTimeFragment != null) {
                            playbackTimeFragment.startLogin(BaseApp.activity, errorMsg);
                        }
                    } else {
                        LiveTimeListBean timeBean = new Gson().fromJson(result, LiveTimeListBean.class);
                        if (liveFragment != null) {
                            liveFragment.onLoaded(timeBean);
                        } else if (playbackTimeFragment != null) {
                            // The playback-time screen receives the parsed list through
                            // onListResult, while liveFragment gets the same bean through its
                            // overloaded onLoaded.
                            playbackTimeFragment.onListResult(timeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment != null) {
                    liveFragment.onFailed(e.getMessage());
                } else if (playbackTimeFragment != null) {
                    playbackTimeFragment.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 按课程加载直播
     */
    public void loadLiveByGroup(Map<String, Object> headers, Map<String, Object> body) {
        // Serves only playbackCourseFragment. Unlike the other loads, the reply's code field is
        // read with fastjson before Gson parses the same text a second time.
        dataModel.getData("http://student.api.example/stu-center/live_stream/with_group", headers, body, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String errorMsg = ApiResponseUtil.getErrorMessage(result);
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.startLogin(BaseApp.activity, errorMsg);
                        }
                    } else {
                        // trim() strips surrounding whitespace so fastjson sees the JSON object
                        // directly.
                        JSONObject object = JSONObject.parseObject(result.trim());
                        // The cast expects code to be a JSON integer. If the field is absent, get
                        // returns null and unboxing throws NullPointerException; a non-integer
                        // value throws ClassCastException; both end in the catch below with no
                        // callback.
                        int code = (Integer) object.get("code");
                        // Code 1 is reported through showLoadError with the fixed load-failed
                        // text; any other value, for example 0, is parsed into YPlaybackCourseBean
                        // and handed to handleCourseList.
                        if (code == 1) {
                            if (playbackCourseFragment != null) {
                                playbackCourseFragment.showLoadError("加载失败");
                            }
                        } else {
                            Log.e("tag", "onNext:ssssssssss bbbbb按课程" + result);
                            YPlaybackCourseBean courseBean = new Gson().fromJson(result, YPlaybackCourseBean.class);
                            if (playbackCourseFragment != null) {
                                playbackCourseFragment.handleCourseList(courseBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (playbackCourseFragment != null) {
                    // The same showLoadError method receives transport failures, so the screen
                    // cannot tell a code-1 reply from a network error except by the message text.
                    playbackCourseFragment.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
