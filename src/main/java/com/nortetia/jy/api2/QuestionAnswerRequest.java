/*
 * Runs the question-and-answer network calls for four views and routes each result to the one
 * bound by the constructor used: UMineFragment, YAskQuesFragment, YQuesListFragment or FloorView.
 * Every method gives RxJavaDataImp an anonymous Observer. Its onSubscribe stores the subscription
 * in the shared disposable field, and its onNext reads the body as text and, except in
 * addQuestion, checks ApiResponseUtil.isSessionExpired. It then starts login with the server's
 * message or parses the JSON with Gson and calls the bound view. Read or parse failures print the
 * trace and call BaseApp.netErrors, and dispose clears the stored subscription.
 */
package com.nortetia.jy.api2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.RedStatusBean;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.bean.mine.QuestListBean;
import com.nortetia.jy.fragment.my.UMineFragment;
import com.nortetia.jy.fragment.question.YAskQuesFragment;
import com.nortetia.jy.fragment.question.YQuesListFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;
import com.nortetia.jy.view.FloorView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class QuestionAnswerRequest {
    /**
     * Replaced with a new container in every onSubscribe, so it holds only the most recent call's
     * Disposable; dispose clears that one and sets the field to null.
     */
    private CompositeDisposable disposable;
    private RxJavaDataImp dataImp;
    /**
     * Exactly one of the four view fields is set per instance; each callback null-checks the views
     * it serves and otherwise drops the result.
     */
    private UMineFragment mineFragment;
    private FloorView floorView;
    private YAskQuesFragment askQuesFragment;
    private YQuesListFragment quesListFragment;

    private int pageSize = 15;

    public QuestionAnswerRequest(UMineFragment fragment) {
        this.mineFragment = fragment;
        dataImp = new RxJavaDataImp();
    }

    // 题型
    public void getTypeList(Map<String, Object> parameters) {
        // Serves two views: the ask fragment receives the result through onDataReceived, and the
        // mine fragment through onRedStatusLoaded.
        dataImp.getDataH("http://student.api.learning-platform.example/stu-center/quest_answer_stu/type_list", parameters, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The ask fragment takes precedence; the mine fragment is reached only when no ask
                // fragment is bound.
                if (null != askQuesFragment) {
                    askQuesFragment.onRequestFailed(e.getMessage());
                } else if (null != mineFragment)
                    mineFragment.onLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNext:red " + result);
                    // An empty body produces no callback at all.
                    if (!TextUtils.isEmpty(result)) {
                        if (ApiResponseUtil.isSessionExpired(result)) {
                            String message = ApiResponseUtil.getErrorMessage(result);
                            if (askQuesFragment != null) askQuesFragment.startLogin(BaseApp.activity, message);
                            else if (mineFragment != null) mineFragment.startLogin(BaseApp.activity, message);

                        } else {
                            // Both views receive the same RedStatusBean type, whichever one is
                            // bound.
                            RedStatusBean bean = new Gson().fromJson(result, RedStatusBean.class);
                            if (null != askQuesFragment) {
                                askQuesFragment.onDataReceived(bean);
                            } else if (null != mineFragment)
                                mineFragment.onRedStatusLoaded(bean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    // 自己的提问
    public void getSelfList(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Lists the user's own questions through getData with both maps; only YQuesListFragment is
        // notified.
        dataImp.getData("http://student.api.learning-platform.example/stu-center/quest_answer_stu/qa_self_list", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != quesListFragment)
                    quesListFragment.onLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    // There is no empty-body check here, unlike getTypeList, so an empty reply
                    // goes through isSessionExpired and Gson as it is.
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        if (quesListFragment != null) {
                            quesListFragment.startLogin(BaseApp.activity, message);
                        }
                    } else {
                        QuestListBean questList = new Gson().fromJson(result, QuestListBean.class);
                        if (quesListFragment != null) {
                            quesListFragment.onDataLoaded(questList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    // 提交问题
    public void commitAnswer(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Posts a question with both maps; the ask fragment gets a GlobalBean through
        // onDataReceived, the same callback that receives RedStatusBean and UploadFileBean from
        // the other calls.
        dataImp.postDatas("http://student.api.learning-platform.example/stu-center/quest_answer_stu/qa_commit", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != askQuesFragment)
                    askQuesFragment.onRequestFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    if (ApiResponseUtil.isSessionExpired(result)) {
                        String message = ApiResponseUtil.getErrorMessage(result);
                        if (askQuesFragment != null) askQuesFragment.startLogin(BaseApp.activity, message);

                    } else {
                        GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                        if (null != askQuesFragment)
                            askQuesFragment.onDataReceived(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    public void uploadFile(MultipartBody.Part photo) {
        // Uploads one multipart photo, passing the fixed "1" through to RxJavaDataImp.uploadFile
        // unchanged, and returns an UploadFileBean to the ask fragment.
        dataImp.uploadFile("1", photo, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != askQuesFragment)
                    askQuesFragment.onRequestFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String pictureData = body.string();
                    if (ApiResponseUtil.isSessionExpired(pictureData)) {
                        String message = ApiResponseUtil.getErrorMessage(pictureData);
                        // Only the ask fragment is told to log in; instances bound to any other
                        // view drop the expired reply.
                        if (askQuesFragment != null)
                            askQuesFragment.startLogin(BaseApp.activity, message);

                    } else {
                          Log.e("tag", "onNext: " + pictureData);
                          UploadFileBean uploadFileBean = new Gson().fromJson(pictureData, UploadFileBean.class);
                        if (askQuesFragment != null) {
                            askQuesFragment.onDataReceived(uploadFileBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Binds the ask screen, which receives the results of getTypeList, commitAnswer and
     * uploadFile.
     */
    public QuestionAnswerRequest(YAskQuesFragment fragment) {
        this.askQuesFragment = fragment;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Binds the own-questions list, which receives only getSelfList results.
     */
    public QuestionAnswerRequest(YQuesListFragment fragment) {
        this.quesListFragment = fragment;
        dataImp = new RxJavaDataImp();
    }

    public void reset() {

    }

    /**
     * The null check makes repeated calls harmless, and a call started later stores its own new
     * container in onSubscribe.
     */
    public void dispose() {
        if (null != disposable) {
            // clear disposes the held subscription, so its Observer receives no further callbacks.
            disposable.clear();
            disposable = null;
        }
    }

    /**
     * Binds FloorView; only addQuestion reports to it.
     */
    public QuestionAnswerRequest(FloorView floorView) {
        this.floorView = floorView;
        dataImp = new RxJavaDataImp();
    }

    public void addQuestion(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Posts the new question with both maps and hands FloorView a RegistBean through
        // onQuestionAdded.
        dataImp.postDatas("http://student.api.learning-platform.example/stu-center/quest_answer_stu/add_question", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = new CompositeDisposable();
                if (disposable.isDisposed()) return;
                disposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != floorView)
                    floorView.onAddQuestionFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    // Parsed straight into a RegistBean with no session-expiry or empty-body
                    // check, so an expired-session reply reaches FloorView like any other.
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    if (null != floorView)
                        floorView.onQuestionAdded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures call BaseApp.netErrors; FloorView's
                    // onAddQuestionFailed is used only for transport errors.
                    BaseApp.netErrors();
                }
            }
        });

    }

}
