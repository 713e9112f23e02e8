/*
 * Sends the complaint requests for two screens through RxJavaDataImp and hands each reply to
 * whichever screen built this object. submitReport posts the form and passes a RegistBean to
 * onSubmitResult. loadReports fetches the list and passes a YReportListBean to showReportList.
 * Both replies are read as a string first, and a session-expired reply is never parsed: the
 * screen's startLogin is called with the server's message instead. Network errors, body reads and
 * parse failures all end in the screen's error callback, and every callback is guarded because the
 * other screen's field stays null.
 */
package com.nortetia.jy.presenter.mine;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.YReportActivity;
import com.nortetia.jy.activity.my.YReportListActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.mine.YReportListBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 投诉请求: commits a complaint for YReportActivity and lists the student's complaints for
 * YReportListActivity. Each constructor holds one screen; the other gets no callback.
 */
public class ReportRequest {
    /**
     * Each constructor creates its own instance; both request methods use it.
     */
    private RxJavaDataImp dataImp;
    /**
     * Set only by the YReportActivity constructor and null otherwise, so submitReport's callbacks
     * do nothing for a list screen.
     */
    private YReportActivity reportActivity;
    /**
     * Set only by the YReportListActivity constructor; loadReports notifies nobody when this is
     * null.
     */
    private YReportListActivity reportListActivity;

    public ReportRequest(YReportActivity activity) {
        this.reportActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    public ReportRequest(YReportListActivity activity) {
        this.reportListActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    /*******
     * 提交投诉
     */
    public void submitReport(Map<String, Object> headers, Map<String, Object> params) {
        // The headers and params maps go straight to postDatas; the reply arrives as a
        // ResponseBody in onNext or as a Throwable in onError.
        dataImp.postDatas("http://student.api.learning.example/stu-center/complaint/commit", headers, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // The observer is raw, so the item is cast before handleBody reads it.
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure never reaches handleBody; the screen gets only the exception
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (null != reportActivity)
                    reportActivity.onSubmitError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // string() consumes the body, so it is read once and the same text is used for the
            // session check and for Gson.
            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "submitReport: " + result);
                    // This check comes before Gson so that an expired session leads to login
                    // rather than to onSubmitResult.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        // BaseApp.activity is passed as the screen to start login from, together
                        // with the message taken from the reply.
                        if (reportActivity != null) reportActivity.startLogin(BaseApp.activity, message);
                    } else {
                        RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                        if (null != reportActivity)
                            reportActivity.onSubmitResult(bean);
                    }
                } catch (Exception e) {
                    // Covers both a failed body read and a Gson syntax error; the screen sees them
                    // like a network error.
                    e.printStackTrace();
                    if (null != reportActivity)
                        reportActivity.onSubmitError(e.getMessage());
                }
            }
        });
    }

    /*******
     * 投诉列表
     */
    public void loadReports(Map<String, Object> headers) {
        // A GET with headers only; there are no query params for the list.
        dataImp.getDataH("http://student.api.learning.example/stu-center/complaint/list", headers, new Observer() {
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
                if (null != reportListActivity)
                    reportListActivity.onLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // Same order as in submitReport: read the body once, check for an expired session,
            // then parse.
            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "loadReports: " + result);
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        if (reportListActivity != null) reportListActivity.startLogin(BaseApp.activity, message);
                    } else {
                        // Any reply that is not an expired session is parsed as a list bean; bad
                        // JSON falls to the catch below.
                        YReportListBean bean = new Gson().fromJson(result, YReportListBean.class);
                        if (null != reportListActivity)
                            reportListActivity.showReportList(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != reportListActivity)
                        reportListActivity.onLoadError(e.getMessage());
                }
            }
        });
    }
}
