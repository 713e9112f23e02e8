/*
 * Requests question lists for the collected-question and wrong-question screens, and an adapter's
 * per-question detail, delivering Gson-parsed beans to whichever target the constructor stored.
 * Each response is read as text and checked for an expired session where the screen can start
 * login. It is then checked with fastjson for a non-null data member before the full Gson parse,
 * so an empty result is reported as failure instead of an empty bean. Transport errors go to the
 * target's error method, while read and parse failures go to BaseApp.netErrors. All three methods
 * share one data model and one disposables field.
 */
package com.nortetia.jy.presenter3;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortetia.jy.activity.doexeces.YDoCollActivity;
import com.nortetia.jy.activity.doexeces.YWrongActivity;
import com.nortetia.jy.adapter.topic.CollBankAdapter;
import com.nortetia.jy.adapter.topic.WrongBankExpandableAdapter;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.topic.CollSubjectInfoBean;
import com.nortetia.jy.bean.topic.YCollBankBean;
import com.nortetia.jy.bean.topic.YWrongBankBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏、错题列表请求
 */
public class QuestionListRequest {

    /**
     * Result targets. Each constructor sets at most one of these, and every callback null-checks
     * before use, so replies for unset targets are dropped.
     */
    private WrongBankExpandableAdapter listAdapter;
    private CollBankAdapter detailAdapter;

    private YWrongActivity wrongActivity;
    private YDoCollActivity doCollActivity;

    private RxJavaDataImp dataModel;

    /**
     * Reassigned to a new container in every onSubscribe, so after overlapping calls it holds only
     * the most recent subscription.
     */
    private CompositeDisposable disposables;

    public QuestionListRequest(CollBankAdapter adapter) {
        this.detailAdapter = adapter;
        dataModel = new RxJavaDataImp();
    }

    public QuestionListRequest(YWrongActivity activity) {
        this.wrongActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public QuestionListRequest(YDoCollActivity activity) {
        this.doCollActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    /*****************************   收藏试题请求部分     **************************/
    public void loadCollectList(Map<String, Object> map, Map<String, Object> map2) {
        // Collected-question list, sent through postDatas. Only doCollActivity receives its result
        // or error.
        dataModel.postDatas("http://student.api.learn.example/stu-center/question/collect_list", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (doCollActivity != null) {
                    doCollActivity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: " + string);

                    // Session expiry is checked first, so startLogin runs even when the body would
                    // also lack data.
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (doCollActivity != null) {
                            doCollActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    // fastjson parses the trimmed text only to test data. For example, a body of
                    // {"data":null} yields null here, so handleError receives the fixed failure
                    // text and Gson never runs. Text that is not a JSON object makes parseObject
                    // throw, which the catch below turns into netErrors.
                    if (JSONObject.parseObject(string.trim()).get("data") == null) {
                        if (doCollActivity != null) {
                            doCollActivity.handleError("失败");
                        }
                        return;
                    }
                    // The body is parsed a second time, now by Gson into the full bean, only after
                    // data is known to be present.
                    YCollBankBean courseBean = new Gson().fromJson(string, YCollBankBean.class);
                    //直接进行数据显示
                    if (doCollActivity != null) {
                        doCollActivity.handleResult(courseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures here report through BaseApp.netErrors, not handleError, so the
                    // activity's error path sees only transport errors and missing data.
                    BaseApp.netErrors();
                }
            }
        });
    }

    /*****************************   错题相关请求部分     **************************/
    public void loadWrongList(Map<String, Object> map, Map<String, Object> map2) {
        // Wrong-question list, sent through getData. Its result and errors go to both listAdapter
        // and wrongActivity when set, not only to the first.
        dataModel.getData("http://student.api.learn.example/newtopic/t_elist", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Both targets are notified independently, so if both are set each receives the
                // same message.
                if (listAdapter!=null){
                    listAdapter.onMessage(e.getMessage());
                }
                if (wrongActivity!=null){
                    wrongActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: " + string.toString());

                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        // Only wrongActivity can start login, and listAdapter gets nothing on
                        // session expiry.
                        if (wrongActivity != null) {
                            wrongActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    if (JSONObject.parseObject(string.trim()).get("data") == null) {
                        if (listAdapter!=null){
                            listAdapter.onMessage("失败");
                        }
                        if (wrongActivity!=null){
                            wrongActivity.showError("失败");
                        }
                        return;
                    }
                    // The same bean instance goes to both targets, so a change made by one is seen
                    // by the other.
                    YWrongBankBean courseBean = new Gson().fromJson(string, YWrongBankBean.class);
                    //直接进行数据显示
                    if (listAdapter!=null){
                        listAdapter.applyBeanData(courseBean);
                    }
                    if (wrongActivity!=null){
                        wrongActivity.showData(courseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    public void loadBeforeAnswer(Map<String, Object> map, Map<String, Object> map2) {
        // Answer-detail request for detailAdapter, sent through postDatas. Unlike the two list
        // requests it has no session-expiry check, and its onError does not log.
        dataModel.postDatas("http://student.api.learn.example/stu-center/question/before_answer", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                // The exception message, possibly null, reaches onStatus directly.
                if (detailAdapter!=null){
                    detailAdapter.onStatus(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    String string = body.string();
                    // Without a session check, an expired-session reply is judged only by its data
                    // member. Null data gives onStatus the failure text, and a non-null one is
                    // parsed as normal.
                    if (JSONObject.parseObject(string.trim()).get("data") == null) {
                        if (detailAdapter!=null){
                            detailAdapter.onStatus("失败");
                        }
                        return;
                    }
                    CollSubjectInfoBean subjectInfoBean = new Gson().fromJson(string, CollSubjectInfoBean.class);
                    //只在这里进行数据显示
                    if (detailAdapter!=null){
                        detailAdapter.onBankResponse(subjectInfoBean);
                    }
                } catch (Exception e) {
                    // As in the list requests, parse failures go to netErrors rather than
                    // onStatus.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }
}
