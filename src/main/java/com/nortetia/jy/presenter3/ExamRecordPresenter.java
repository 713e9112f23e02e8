/*
 * Loads exam records and statistics for YDoRecodeActivity, with three public methods that each
 * start a GET through one shared RxJavaDataImp. Each method builds its own anonymous Observer
 * whose handleResponse reads the body as text and diverts to login when ApiResponseUtil flags an
 * expired session. Otherwise it parses the JSON into a method-specific bean. All three results are
 * delivered through calls named onDataLoaded that differ only in the bean passed (YRecodeBean,
 * YChartBean or YChartWeekBean). Transport failures are reported through showError, while read or
 * parse failures are only printed.
 */
package com.nortetia.jy.presenter3;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.YDoRecodeActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.topic.YChartBean;
import com.nortetia.jy.bean.topic.YChartWeekBean;
import com.nortetia.jy.bean.topic.YRecodeBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ExamRecordPresenter {
    /**
     * Target of all callbacks, checked for null before every use, so a null activity turns every
     * result into a no-op.
     */
    private YDoRecodeActivity recodeActivity;
    private RxJavaDataImp dataImp;
    /**
     * Overwritten by each request's onSubscribe, so when calls overlap it holds only the
     * Disposable of whichever one subscribed last.
     */
    private CompositeDisposable disposables;

    public ExamRecordPresenter(YDoRecodeActivity recodeActivity) {
        this.recodeActivity = recodeActivity;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Fetches the exam record list and delivers it to the activity as a YRecodeBean.
     */
    public void loadExamRecords(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("http://api.edu-app.example/stu-center/question/exam_record", params, headerMap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is built on every subscription, so the isDisposed check runs
                // against an object created on the line above.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes RxJavaDataImp emits an okhttp ResponseBody, and a different
                // item type would throw ClassCastException outside the try block.
                handleResponse((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    // The body can be read only once, so the string is kept for both the session
                    // check and Gson.
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        // Stops before parsing, so an expired-session reply never reaches
                        // onDataLoaded.
                        return;
                    }
                    Gson gson = new Gson();
                    YRecodeBean mChapter = gson.fromJson(string, YRecodeBean.class);
                    if (recodeActivity != null) {
                        recodeActivity.onDataLoaded(mChapter);
                    }
                } catch (Exception e) {
                    // Read or parse failures are only printed here, with no showError and no
                    // BaseApp.netErrors call, so the activity receives no callback at all.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches test statistics and delivers them as a YChartBean through onDataLoaded.
     */
    public void loadTestStatistics(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("http://api.edu-app.example/stu-center/index/test_statisics", params, headerMap, new Observer() {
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
                if (recodeActivity != null) {
                    recodeActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    // Logs the full raw reply at error level before any check, so expired-session
                    // bodies are logged too.
                    Log.e("tag", "onNext: " + string);
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YChartBean mChapter = gson.fromJson(string, YChartBean.class);
                    if (recodeActivity != null) {
                        recodeActivity.onDataLoaded(mChapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Requests the same path as loadTestStatistics but deserialises the reply into YChartWeekBean
     * instead. Gson fills only the fields that bean declares and ignores the rest.
     */
    public void loadWeekStatistics(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("http://api.edu-app.example/stu-center/index/test_statisics", params, headerMap, new Observer() {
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
                if (recodeActivity != null) {
                    recodeActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            // Follows the same read, session-check and parse order as the other two loaders,
            // without the raw-body log that loadTestStatistics adds.
            public void handleResponse(ResponseBody body) {
                try {
                    String string = body.string();
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YChartWeekBean mChapter = gson.fromJson(string, YChartWeekBean.class);
                    if (recodeActivity != null) {
                        recodeActivity.onDataLoaded(mChapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
