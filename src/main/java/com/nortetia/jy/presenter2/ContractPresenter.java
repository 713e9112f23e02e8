/*
 * Posts contract requests to the contract service through its own RxJavaDataImp and returns parsed
 * beans to either UHomeActivity or ContractActivity. Each of the two constructors sets one view
 * field, so every if/else reaches a single target. Replies are read once as text. A non-empty
 * reply is checked with ApiResponseUtil.isSessionExpired: if expired, the view's startLogin runs
 * with the activity itself as context; otherwise Gson builds the bean for the view. Data-source
 * errors are logged and then, depending on the method, shown as a message or wrapped in a bean.
 */
package com.nortetia.jy.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.my.ContractActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.ContractBean;
import com.nortetia.jy.bean.ContractSignUrlBean;
import com.nortetia.jy.bean.mine.LookContractBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ContractPresenter {

    private UHomeActivity homeActivity;
    private ContractActivity contractActivity;
    private RxJavaDataImp dataSource;

    public ContractPresenter(UHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        dataSource = new RxJavaDataImp();
    }

    public ContractPresenter(ContractActivity contractActivity) {
        this.contractActivity = contractActivity;
        dataSource = new RxJavaDataImp();
    }


    /**
     * Puts a fixed c_id into the caller's head map, so head must be non-null and mutable, and any
     * earlier c_id is replaced. map is sent as given. The ContractBean result goes to
     * homeActivity.handleResponse or contractActivity.onResult.
     */
    public void loadAgreementList(Map<String, Object> map, Map<String, Object> head) {
        String url = "https://contract.edu-platform.example/ca/student/self/sign_state_list";
        head.put("c_id", "1200");
        dataSource.postData(url, map, head, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleBody(value);
            }

            @Override
            public void onError(Throwable e) {
                // The home screen receives the message through onMessage, the contract screen
                // through onLoadError.
                Log.i("error", e.getMessage() + "==========");
                if (homeActivity != null) {
                    homeActivity.onMessage(e.getMessage());
                } else if (contractActivity != null) {
                    contractActivity.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("AgreementPresenter", "agreementList: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        // the server asks for a new login
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (homeActivity != null) {
                                // The view itself, not a shared activity reference, is the context
                                // passed to startLogin.
                                homeActivity.startLogin(homeActivity, info);
                            } else if (contractActivity != null) {
                                contractActivity.startLogin(contractActivity, info);
                            }
                            return;
                        }
                        ContractBean agreementBean = new Gson().fromJson(data, ContractBean.class);
                        if (homeActivity != null) {
                            homeActivity.handleResponse(agreementBean);
                        } else if (contractActivity != null) {
                            contractActivity.onResult(agreementBean);
                        }
                    }
                } catch (Exception ex) {
                    // Read or Gson failures call only BaseApp.netErrors(). Neither view is told.
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }


    /**
     * Also adds the fixed c_id to head. Only homeActivity receives anything from this call: its
     * results, the session redirect and the error bean. A presenter built for ContractActivity
     * gets no callback.
     */
    public void signAgreement(Map<String, Object> map, Map<String, Object> head) {
        String url = "https://contract.edu-platform.example/ca/student/self/sign_url";
        head.put("c_id", "1200");
        dataSource.postData(url, map, head, new Observer<ResponseBody>() {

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
                // Wraps the failure in a ContractSignUrlBean with code -99999 and the exception
                // message, so handleResponse receives failures in the same type as results.
                ContractSignUrlBean signUrlBean = new ContractSignUrlBean();
                signUrlBean.setCode(-99999);
                signUrlBean.setMsg(e.getMessage());
                if (homeActivity != null) {
                    homeActivity.handleResponse(signUrlBean);
                }
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("AgreementPresenter", "agreementSign: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (homeActivity != null) {
                                homeActivity.startLogin(homeActivity, info);
                            }
                            return;
                        }
                        ContractSignUrlBean signUrlBean = new Gson().fromJson(data, ContractSignUrlBean.class);
                        if (homeActivity != null) {
                            homeActivity.handleResponse(signUrlBean);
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
     * Unlike the other two calls, head is sent without adding c_id. Only contractActivity receives
     * output, as a LookContractBean built either from a parsed reply or in onError.
     */
    public void viewAgreement(Map<String, Object> map, Map<String, Object> head) {
        String url = "https://contract.edu-platform.example/ca/student/self/query_file_url_by_fileid";
        dataSource.postData(url, map, head, new Observer<ResponseBody>() {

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
                // The failure becomes a bean with err -99999 and the message, so onResult
                // handles both outcomes.
                LookContractBean lookContractBean = new LookContractBean();
                lookContractBean.setErr(-99999);
                lookContractBean.setMsg(e.getMessage());
                if (contractActivity != null) {
                    contractActivity.onResult(lookContractBean);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleBody(ResponseBody body) {
                try {
                    String data = body.string();
                    Log.e("AgreementPresenter", "agreementSee: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        if (ApiResponseUtil.isSessionExpired(data)) {
                            String info = ApiResponseUtil.getErrorMessage(data);
                            if (contractActivity != null) {
                                contractActivity.startLogin(contractActivity, info);
                            }
                            return;
                        }
                        LookContractBean lookContractBean = new Gson().fromJson(data, LookContractBean.class);
                        if (contractActivity != null) {
                            contractActivity.onResult(lookContractBean);
                        }
                    }
                } catch (Exception ex) {
                    // A read or parse failure skips onResult and calls BaseApp.netErrors()
                    // instead.
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }
        });
    }


}
