/*
 * Sends requests to the student-center account endpoints through one RxJavaDataImp and routes each
 * reply to whichever screen or adapter built the presenter. The chosen constructor sets at most
 * one view field and leaves the others null, so the if/else chain in each callback reaches at most
 * one target. Every request method creates an anonymous Observer whose handleBody reads the body
 * once as a String. In most methods an empty body is dropped, a session-expired reply goes to the
 * view's startLogin before any Gson parsing, and any other reply is parsed into a bean for the
 * view. Errors the data source emits arrive in onError, while exceptions from reading or parsing
 * are caught inside handleBody.
 */
package com.nortetia.jy.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.MainActivity;
import com.nortetia.jy.activity.course.YAuditionAllProjectActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.login.YInterestedActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.activity.login.YPwsForgetActivity;
import com.nortetia.jy.activity.login.YRegisterActivity;
import com.nortetia.jy.activity.my.UUpdatePwsActivity;
import com.nortetia.jy.adapter.course.YAllDetailAdapter;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.SingleGetCodeBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.bean.mine.YInterestBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AccountPresenter {

    /**
     * View targets for the callbacks. Each constructor assigns at most one of these, and the
     * callbacks test them in a fixed order, so the first non-null one in that order is the one
     * served.
     */
    private MainActivity mainActivity;
    private UHomeActivity homeActivity;
    private YLoginActivity loginActivity;
    private YAuditionAllProjectActivity auditionActivity;
    private YInterestedActivity interestedActivity;
    private YRegisterActivity registerActivity;
    private YPwsForgetActivity pwsForgetActivity;
    private UUpdatePwsActivity updatePwsActivity;
    private YAllDetailAdapter allDetailAdapter;

    /**
     * Created in every constructor, so each presenter has its own RxJavaDataImp instance.
     */
    private RxJavaDataImp dataSource;

    /**
     * Leaves every view field null. Callbacks then reach no view: failures are only logged and, in
     * most handlers, passed to BaseApp.netErrors(). sendSignCode and retrievePassword send a null
     * header map.
     */
    public AccountPresenter() {
        dataSource = new RxJavaDataImp();
    }

    /**
     * Of the request methods, only loadStudentInfo delivers results, session redirects or errors
     * to mainActivity.
     */
    public AccountPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * loadProjectList and likeProject serve interestedActivity for results, session redirects and
     * errors, ahead of any other view.
     */
    public AccountPresenter(YInterestedActivity interestedActivity) {
        this.interestedActivity = interestedActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * smsLogin, register and sendSignCode deliver results and errors here, sendSignCode also takes
     * this screen's token. loadProjectList and retrievePassword send it only their onError
     * failures.
     */
    public AccountPresenter(YRegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * retrievePassword uses this screen's token and sends it results, redirects and errors.
     * sendSignCode uses its token and delivers the parsed bean, but not onError failures.
     */
    public AccountPresenter(UUpdatePwsActivity updatePwsActivity) {
        this.updatePwsActivity = updatePwsActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Served by loadProjectList (errors only), smsLogin, retrievePassword and sendSignCode, which
     * also uses this screen's token header.
     */
    public AccountPresenter(YPwsForgetActivity pwsForgetActivity) {
        this.pwsForgetActivity = pwsForgetActivity;
        dataSource = new RxJavaDataImp();
    }


    /**
     * login and smsLogin send results and errors here. sendSignCode uses its token and delivers
     * the bean, but not onError failures.
     */
    public AccountPresenter(YLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Only loadProjectList serves this screen, with results, session redirects and errors.
     */
    public AccountPresenter(YAuditionAllProjectActivity auditionActivity) {
        this.auditionActivity = auditionActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Only likeProject serves the adapter, with results and errors but no session redirect.
     */
    public AccountPresenter(YAllDetailAdapter allDetailAdapter) {
        this.allDetailAdapter = allDetailAdapter;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Sends a fixed c_id through dataSource.getData and parses the reply as a YInterestBean. For
     * example, with a presenter built for YAuditionAllProjectActivity, a session-expired body
     * calls auditionActivity.startLogin and returns, and a normal body goes to
     * auditionActivity.handleResponse.
     */
    public void loadProjectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("c_id", "1200");
        String url = "https://student.api.edu-platform.example/stu-center/project/list";
        dataSource.getData(url, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null. String concatenation then logs "null==========" rather
                // than throwing, and the same null is passed to the view.
                Log.i("error", e.getMessage() + "==========");
                if (interestedActivity != null) {
                    interestedActivity.onRequestFailed(e.getMessage());
                } else if (registerActivity != null) {
                    registerActivity.handleError(e.getMessage());
                } else if (pwsForgetActivity != null) {
                    pwsForgetActivity.onRequestFailed(e.getMessage());
                } else if (auditionActivity != null) {
                    auditionActivity.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    // OkHttp's ResponseBody.string() reads the whole body, so it can be consumed
                    // only once. An IOException here falls to the catch below.
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    // Null or zero-length text is dropped silently: no view callback and no error.
                    if (!TextUtils.isEmpty(data)) {
                        // the server asks for a new login
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (interestedActivity != null) {
                                interestedActivity.startLogin(BaseApp.activity, info);
                            } else if (auditionActivity != null) {
                                auditionActivity.startLogin(BaseApp.activity, info);
                            }
                            // Returning here keeps an expired-session payload from being parsed as
                            // a YInterestBean and shown as data.
                            return;
                        }
                        // Malformed JSON makes Gson throw. The catch then calls
                        // BaseApp.netErrors() without telling any view.
                        YInterestBean interestBean = new Gson().fromJson(data, YInterestBean.class);
                        if (interestedActivity != null) {
                            interestedActivity.onDataReceived(interestBean);
                        } else if (auditionActivity != null) {
                            auditionActivity.handleResponse(interestBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }


    /**
     * Sends only the "token" entry of map, as the Authorization header, through getDataH. The
     * reply is logged and never parsed or passed to a view.
     */
    public void writeToken(Map<String, Object> map) {
        // A missing key puts null under Authorization. A non-String value throws
        // ClassCastException here, before any request is made.
        String token = (String) map.get("token");
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        String url = "https://student.api.edu-platform.example/stu-center/account/write_token";
        dataSource.getDataH(url, head, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and no view is notified.
                Log.i("getWhiteToken error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {
            }

            // Even though nothing is parsed, a read failure still calls BaseApp.netErrors().
            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("getWhiteToken", "onNext: " + data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Forwards the caller's map and head unchanged to postDatas and delivers the reply as a
     * NewLoginBean to mainActivity.onStudentInfo.
     */
    public void loadStudentInfo(Map<String, Object> map, Map<String, Object> head) {
        String url = "https://student.api.edu-platform.example/stu-center/index/stu_info";
        dataSource.postDatas(url, map, head, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The failure message is handed to mainActivity.navigateByLoginState. Without a
                // mainActivity the error is only logged.
                if (mainActivity != null) {
                    mainActivity.navigateByLoginState(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // A session-expired reply calls mainActivity.startLogin(BaseApp.activity,
                        // info) with the server's error message and skips onStudentInfo entirely.
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (mainActivity != null) {
                                mainActivity.startLogin(BaseApp.activity, info);
                            }
                            return;
                        }
                        NewLoginBean loginBean = new Gson().fromJson(data, NewLoginBean.class);
                        if (mainActivity != null) {
                            mainActivity.onStudentInfo(loginBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Puts a fixed cid into the caller's map, replacing any cid already there, so map must be
     * non-null and mutable. A fresh empty HashMap fills the second postDatas argument and map the
     * third, the slot loadStudentInfo uses for head.
     */
    public void login(Map<String, Object> map) {
        map.put("cid", "1200");
        String url = "https://student.api.edu-platform.example/stu-center/account/acc_login_v2";
        dataSource.postDatas(url, new HashMap<>(), map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (loginActivity != null) {
                    loginActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // No session-expiry check here: any non-empty body is parsed as
                        // NewLoginBean and passed to onResult.
                        NewLoginBean newLoginBean = new Gson().fromJson(data, NewLoginBean.class);
                        if (loginActivity != null) {
                            loginActivity.onResult(newLoginBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Read or parse failures reach the login screen through onRequestFailed and
                    // also through BaseApp.netErrors().
                    if (loginActivity != null) {
                        loginActivity.onRequestFailed(ex.getMessage());
                    }
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Posts map and head unchanged and parses the reply as GlobalBean. interestedActivity takes
     * precedence over allDetailAdapter for results and errors.
     */
    public void likeProject(Map<String, Object> map, Map<String, Object> head) {
        String url = "https://student.api.edu-platform.example/stu-center/my_info/like_project";
        dataSource.postDatas(url, map, head, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (interestedActivity != null) {
                    interestedActivity.onRequestFailed(e.getMessage());
                } else if (allDetailAdapter != null) {
                    allDetailAdapter.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // Only interestedActivity receives the session redirect. For a presenter
                        // built with the adapter, an expired reply is dropped after this check.
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (interestedActivity != null) {
                                interestedActivity.startLogin(BaseApp.activity, info);
                            }
                            return;
                        }
                        GlobalBean retrieveBean = new Gson().fromJson(data, GlobalBean.class);
                        if (interestedActivity != null) {
                            interestedActivity.onDataReceived(retrieveBean);
                        } else if (allDetailAdapter != null) {
                            allDetailAdapter.handleGlobalResponse(retrieveBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Same request shape as login: a fixed cid is added to the caller's map, and an empty map
     * fills the second argument. Results prefer registerActivity first, while onError and the
     * catch prefer loginActivity first. Because each presenter holds one view, both orders pick
     * the same target.
     */
    public void smsLogin(Map<String, Object> map) {
        map.put("cid", "1200");
        String url = "https://student.api.edu-platform.example/stu-center/account/sms_login";
        dataSource.postDatas(url, new HashMap<>(), map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (loginActivity != null) {
                    loginActivity.onRequestFailed(e.getMessage());
                } else if (registerActivity != null) {
                    registerActivity.handleError(e.getMessage());
                } else if (pwsForgetActivity != null) {
                    pwsForgetActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // No session-expiry check: any non-empty body becomes a NewLoginBean for
                        // the one view that is set.
                        NewLoginBean newLoginBean = new Gson().fromJson(data, NewLoginBean.class);
                        if (registerActivity != null) {
                            registerActivity.handleResponse(newLoginBean);
                        } else if (loginActivity != null) {
                            loginActivity.onResult(newLoginBean);
                        } else if (pwsForgetActivity != null) {
                            pwsForgetActivity.handleResult(newLoginBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Parse or read failures go both to the view's error method and then to
                    // BaseApp.netErrors().
                    if (loginActivity != null) {
                        loginActivity.onRequestFailed(ex.getMessage());
                    } else if (registerActivity != null) {
                        registerActivity.handleError(ex.getMessage());
                    } else if (pwsForgetActivity != null) {
                        pwsForgetActivity.onRequestFailed(ex.getMessage());
                    }
                    BaseApp.netErrors();
                }
            }
        });
    }

    /**
     * Adds the fixed cid to the caller's map and posts like login, but checks for session expiry
     * before parsing a NewLoginBean. Results, errors and redirects reach only registerActivity.
     */
    public void register(Map<String, Object> map) {
        map.put("cid", "1200");
        String url = "https://student.api.edu-platform.example/stu-center/account/register_v2";
        dataSource.postDatas(url, new HashMap<>(), map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (registerActivity != null) {
                    registerActivity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (registerActivity != null) {
                                registerActivity.startLogin(BaseApp.activity, info);
                            }
                            return;
                        }
                        NewLoginBean loginBean = new Gson().fromJson(data, NewLoginBean.class);
                        if (registerActivity != null) {
                            registerActivity.handleResponse(loginBean);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Here BaseApp.netErrors() runs before handleError, the reverse of the order
                    // used in login and smsLogin.
                    BaseApp.netErrors();
                    if (registerActivity != null) {
                        registerActivity.handleError(ex.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Adds the fixed cid to the caller's map and takes the header map from
     * BaseActivity.returnToken. Example: a presenter built for YPwsForgetActivity posts with that
     * screen's token, and a normal reply goes to pwsForgetActivity.handleResult.
     */
    public void retrievePassword(Map<String, Object> map) {
        map.put("cid", "1200");
        Map<String, Object> head;
        // updatePwsActivity's token is preferred, then pwsForgetActivity's.
        if (updatePwsActivity != null) {
            head = BaseActivity.returnToken(updatePwsActivity);
        } else {
            // With neither activity set, the header map is null and postDatas receives null.
            head = pwsForgetActivity == null ? null : BaseActivity.returnToken(pwsForgetActivity);
        }
        String url = "https://student.api.edu-platform.example/stu-center/account/retrieve_pwd_v2";
        dataSource.postDatas(url, head, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // onError also covers registerActivity, which the header and result branches do
                // not consider.
                if (registerActivity != null) {
                    registerActivity.handleError(e.getMessage());
                } else if (pwsForgetActivity != null) {
                    pwsForgetActivity.onRequestFailed(e.getMessage());
                } else if (updatePwsActivity != null) {
                    updatePwsActivity.onNetError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (updatePwsActivity != null) {
                                updatePwsActivity.startLogin(BaseApp.activity, info);
                            } else if (pwsForgetActivity != null) {
                                pwsForgetActivity.startLogin(BaseApp.activity, info);
                            }
                            return;
                        }
                        NewLoginBean retrieveBean = new Gson().fromJson(data, NewLoginBean.class);
                        if (updatePwsActivity != null) {
                            updatePwsActivity.handleResult(retrieveBean);
                        } else if (pwsForgetActivity != null) {
                            pwsForgetActivity.handleResult(retrieveBean);
                        }
                    }
                } catch (Exception ex) {
                    // This catch logs and notifies the view but does not call BaseApp.netErrors().
                    // It checks pwsForgetActivity before updatePwsActivity, the reverse of the
                    // result branch.
                    ex.printStackTrace();
                    Log.i("error", ex.getMessage() + "==========");
                    if (pwsForgetActivity != null) {
                        pwsForgetActivity.onRequestFailed(ex.getMessage());
                    } else if (updatePwsActivity != null) {
                        updatePwsActivity.onNetError(ex.getMessage());
                    }
                }
            }
        });
    }

    public void sendSignCode(Map<String, Object> map) {
        map.put("cid", "1200");
        // The nested ternary passes the first non-null of registerActivity, loginActivity,
        // pwsForgetActivity and updatePwsActivity to BaseActivity.returnToken, and yields null
        // when all four are null. For example, a presenter built for YLoginActivity sends
        // loginActivity's token.
        Map<String, Object> head = registerActivity == null && loginActivity == null && pwsForgetActivity == null && updatePwsActivity == null ? null : BaseActivity.returnToken(registerActivity != null ? registerActivity : loginActivity != null ? loginActivity : pwsForgetActivity != null ? pwsForgetActivity : updatePwsActivity);
        String url = "https://student.api.edu-platform.example/stu-center/account/sign_send_code";
        dataSource.postDatas(url, head, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Only pwsForgetActivity and registerActivity hear of onError failures. Login and
                // update screens get nothing.
                if (pwsForgetActivity != null) {
                    pwsForgetActivity.onRequestFailed(e.getMessage());
                } else if (registerActivity != null) {
                    registerActivity.handleError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // Parsed as SingleGetCodeBean with no session-expiry check, then sent to
                        // the one view that is set.
                        SingleGetCodeBean retrieveBean = new Gson().fromJson(data, SingleGetCodeBean.class);
                        if (registerActivity != null) {
                            registerActivity.handleResponse(retrieveBean);
                        } else if (updatePwsActivity != null) {
                            updatePwsActivity.handleResult(retrieveBean);
                        } else if (pwsForgetActivity != null) {
                            pwsForgetActivity.handleResult(retrieveBean);
                        } else if (loginActivity != null) {
                            loginActivity.onResult(retrieveBean);
                        }
                    }
                } catch (Exception ex) {
                    // Read or parse failures are only printed: no view callback and no
                    // BaseApp.netErrors().
                    ex.printStackTrace();
                }
            }
        });
    }
}
