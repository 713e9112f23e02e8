/*
 * Reads and changes the wrong-question mode and reads the wrong-question count for WrongActicity.
 * Each request's body is read as text and skipped when empty. A session-expired reply is routed to
 * startLogin; otherwise Gson parses the body into a bean whose type picks the handleResult
 * overload. Transport errors reach handleError, while read and parse failures are only printed.
 */
package com.nortetia.jy.presenter3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.WrongActicity;
import com.nortetia.jy.bean.topic.WrongNumBean;
import com.nortetia.jy.bean.topic.WrongSetStateBean;
import com.nortetia.jy.bean.topic.WrongStateBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 错题相关请求
 */
public class WrongTopicRequest{

    //错题模块
    private WrongActicity activity;

    /**
     * Private data model used by all three requests.
     */
    private RxJavaDataImp dataModel;

    /*****************************    错题模块     **************************/
    public WrongTopicRequest(WrongActicity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 模式
     */
    public void loadWrongMode(Map<String, Object> map) {
        // The mode read uses getDataH with one caller map, while the count read and the mode
        // change use getData with two.
        dataModel.getDataH("http://student.api.learn.example/stu-center/topic_err/get_mode", map,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (activity!=null){
                    // handleError gets the exception message, which can be null.
                    activity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    // A null or empty body is dropped without calling the activity.
                    if (!TextUtils.isEmpty(string)){
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (activity != null) {
                                // The activity doubles as the context for its own login call.
                                activity.startLogin(activity,errorMessage);
                            }
                            return;
                        }
                        WrongStateBean wrongStateBean = new Gson().fromJson(string, WrongStateBean.class);
                        //直接进行数据显示
                        if (activity!=null){
                            // WrongStateBean's static type picks the handleResult overload, so the
                            // three requests land in different handlers on the same activity.
                            activity.handleResult(wrongStateBean);
                        }
                    }
                } catch (Exception e) {
                    // Failures are printed only, and handleError receives only transport errors.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 错题数
     */
    public void loadWrongCount(Map<String, Object> map,Map<String, Object> map2) {
        // Count request, with both maps coming from the caller.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/err_count", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (activity!=null){
                    activity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    if (!TextUtils.isEmpty(string)){
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (activity != null) {
                                activity.startLogin(activity,errorMessage);
                            }
                            return;
                        }
                        // The reply maps to WrongNumBean. Members the JSON lacks stay at Gson
                        // defaults: null for objects and zero for numbers.
                        WrongNumBean wrongNumBean = new Gson().fromJson(string, WrongNumBean.class);
                        //直接进行数据显示
                        if (activity!=null){
                            activity.handleResult(wrongNumBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置模式
     */
    public void modifyWrongMode(Map<String, Object> map,Map<String, Object> map2) {
        // The mode change goes through the same getData call as the count read, so whatever the
        // change needs must be in the caller's two maps.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/modify_mode", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (activity!=null){
                    activity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    if (!TextUtils.isEmpty(string)){
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (activity != null) {
                                // As in the reads, an expired session ends the call at login, and
                                // no WrongSetStateBean is delivered.
                                activity.startLogin(activity,errorMessage);
                            }
                            return;
                        }
                        WrongSetStateBean wrongSetStateBean = new Gson().fromJson(string, WrongSetStateBean.class);
                        //直接进行数据显示
                        if (activity!=null){
                            // The reply is delivered as WrongSetStateBean, so the activity's
                            // handler for that type learns the outcome of the change.
                            activity.handleResult(wrongSetStateBean);
                        }
                    }
                } catch (Exception e) {
                    // A failed read or parse leaves the activity with no reply to the change
                    // request.
                    e.printStackTrace();
                }
            }
        });
    }
}
