/*
 * Fetches the student's learning-helper record for the teacher screen and passes the parsed
 * YTeacherBean to it. The single constructor stores the screen and a fresh RxJavaDataImp.
 * getLearnHelper sends only the session headers. It sends a session-expired reply to startLogin
 * and otherwise hands the parsed reply to handleTeacherResult.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.my.MyTeacherActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.bean.mine.YTeacherBean;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherHelperRequest {
    private RxJavaDataImp dataImp;
    private MyTeacherActivity teacherActivity;

    public TeacherHelperRequest(MyTeacherActivity activity) {
        this.teacherActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    public void getLearnHelper(Map<String,Object> headers){
        dataImp.getDataH("http://student.api.learning.example/stu-center/learn_helper/get", headers, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                teacherActivity.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    // The body is read once, and the text is reused for the log, the session check
                    // and the parse.
                    String string = body.string();
                    Log.e("tag","onNext: "+string);

                    // 检查是否是session过期的响应
                    if (ApiResponseUtil.isSessionExpired(string)) {
                        String errorMessage = ApiResponseUtil.getErrorMessage(string);
                        if (teacherActivity != null) {
                            teacherActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }

                    YTeacherBean yTeacherBean = new Gson().fromJson(string, YTeacherBean.class);
                    teacherActivity.handleTeacherResult(yTeacherBean);
                } catch (Exception e) {
                    // Only the stack trace is printed: a read or parse failure reaches neither the
                    // screen nor BaseApp.netErrors.
                    e.printStackTrace();
                }
            }
        });
    }
}
