/*
 * Loads the trial class list for one fragment and delivers it parsed as IndexAuditionListBean. The
 * caller supplies both the header and the query maps to loadAuditionList. The body is read once in
 * handleBody, which first looks for an expired-login code and sends the user to login instead of
 * delivering data.
 */
package com.nortetia.jy.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortetia.jy.bean.course.IndexAuditionListBean;
import com.nortetia.jy.fragment.course.AuditionIndexCourseFragment;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AuditionListPresenter {
    private RxJavaDataImp model;
    private AuditionIndexCourseFragment fragment;

    public AuditionListPresenter(AuditionIndexCourseFragment fragment) {
        this.fragment = fragment;
        model = new RxJavaDataImp();
    }

    public void loadAuditionList(Map<String, Object> headerParams, Map<String, Object> params) {
        model.getData("https://api.learning-center.example/stu-center/trial_class/list", headerParams, params, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleBody(ResponseBody body) {
        try {
            String response = body.string();
            // An empty body ends here silently: neither onDataLoaded nor onLoadFailed is called.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(response);
            // The code is inspected only when the key exists, and a body without it goes straight
            // to Gson. The cast needs an integer value, so any other type throws into the catch,
            // which only logs.
            if (jsonObject.containsKey("code")) {
                int code = (Integer) jsonObject.get("code");
                String msg = jsonObject.getString("msg");
                // Code -5 opens login on the fragment's own activity with the server message and
                // skips parsing, so the fragment gets no data for this response.
                if (code == -5) {
                    // 登录失效
                    if (fragment != null) {
                        fragment.startLogin(fragment.getActivity(), msg);
                    }
                    return;
                }
            }
            Gson gson = new Gson();
            IndexAuditionListBean bean = gson.fromJson(response, IndexAuditionListBean.class);

            if (fragment != null) {
                fragment.onDataLoaded(bean);
            }
        } catch (Exception e) {
            // Read and parse failures are only logged, and the fragment is told nothing, neither
            // success nor failure.
            e.printStackTrace();
        }
    }
}
