/*
 * Loads the four wrong-question menus for WrongTabFragment: the chapter and paper top-level menus
 * plus their sub-menus. Every method follows the same path. The body is read as text and an empty
 * body is ignored. A session-expired reply starts login from the fragment's activity, and
 * otherwise Gson parses the body into a menu bean passed to the showMenu overload chosen by the
 * bean's type. Transport errors go to showError, while read and parse failures are only printed,
 * so the fragment gets no callback for them.
 */
package com.nortetia.jy.presenter3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortetia.jy.bean.topic.WrongMenuChildBean;
import com.nortetia.jy.bean.topic.WrongShiJuanMenuBean;
import com.nortetia.jy.bean.topic.WrongZhangJieMenuBean;
import com.nortetia.jy.fragment.question.WrongTabFragment;
import com.nortetia.jy.model.RxJavaDataImp;
import com.nortetia.jy.util.ApiResponseUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 错题相关请求
 */
public class WrongMenuRequest {

    //错题模块
    private WrongTabFragment fragment;

    /**
     * Created once per instance and reused by every menu request.
     */
    private RxJavaDataImp dataModel;

    /*****************************    错题模块     **************************/
    public WrongMenuRequest(WrongTabFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    public void loadChapterMenu(Map<String, Object> map, Map<String, Object> map2) {
        // Top-level chapter menu. Both maps come from the caller, and the reply is parsed as
        // WrongZhangJieMenuBean.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/chapter_menu", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // Each item is cast to ResponseBody, since the raw Observer performs no type
                // check.
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (fragment!=null){
                    // Only transport errors reach showError, and the message may be null.
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleBody(ResponseBody body) {
                try {
                    // string() loads the whole body and closes it, so it is called once.
                    String string = body.string();
                    // TextUtils.isEmpty treats null and the empty string alike, so an empty reply
                    // ends here with no menu and no error shown.
                    if (!TextUtils.isEmpty(string)){
                        if (ApiResponseUtil.isSessionExpired(string)) {
                            String errorMessage = ApiResponseUtil.getErrorMessage(string);
                            if (fragment != null) {
                                // Login starts from the fragment's own activity. If the fragment
                                // is detached, getActivity() returns null and startLogin receives
                                // that null.
                                fragment.startLogin(fragment.getActivity(),errorMessage);
                            }
                            return;
                        }
                        WrongZhangJieMenuBean zhangJieMenu = new Gson().fromJson(string, WrongZhangJieMenuBean.class);
                        //直接进行数据显示
                        if (fragment!=null){
                            // The static type WrongZhangJieMenuBean selects which showMenu
                            // overload runs, at compile time.
                            fragment.showMenu(zhangJieMenu);
                        }
                    }
                } catch (Exception e) {
                    // Read, parse and callback failures are printed only, and the fragment is not
                    // told.
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadPaperMenu(Map<String, Object> map, Map<String, Object> map2) {
        // Top-level paper menu. It follows the same flow as the chapter menu, but the reply is
        // parsed as WrongShiJuanMenuBean.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/paper_menu", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (fragment!=null){
                    fragment.showError(e.getMessage());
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
                            if (fragment != null) {
                                fragment.startLogin(fragment.getActivity(),errorMessage);
                            }
                            return;
                        }
                        // Gson ignores JSON members the bean does not declare and leaves missing
                        // ones at their defaults, so a reply of another shape still parses without
                        // error.
                        WrongShiJuanMenuBean shiJuanMenu = new Gson().fromJson(string, WrongShiJuanMenuBean.class);
                        //直接进行数据显示
                        if (fragment!=null){
                            fragment.showMenu(shiJuanMenu);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadChapterSubMenu(Map<String, Object> map, Map<String, Object> map2) {
        // Chapter sub-menu, whose reply shares WrongMenuChildBean with the paper sub-menu.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/chapter_sub_menu", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (fragment!=null){
                    fragment.showError(e.getMessage());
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
                            if (fragment != null) {
                                fragment.startLogin(fragment.getActivity(),errorMessage);
                            }
                            return;
                        }
                        WrongMenuChildBean childMenu = new Gson().fromJson(string, WrongMenuChildBean.class);
                        //只进行数据显示部分
                        if (fragment!=null){
                            // Both sub-menu requests call the same showMenu overload, so the type
                            // alone does not tell the fragment which request answered.
                            fragment.showMenu(childMenu);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadPaperSubMenu(Map<String, Object> map, Map<String, Object> map2) {
        // Paper sub-menu. It differs from the chapter sub-menu only in the endpoint requested.
        dataModel.getData("http://student.api.learn.example/stu-center/topic_err/paper_sub_menu", map,map2,new Observer(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                if (fragment!=null){
                    fragment.showError(e.getMessage());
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
                            if (fragment != null) {
                                fragment.startLogin(fragment.getActivity(),errorMessage);
                            }
                            return;
                        }
                        // Parsed into the same child-menu bean as the chapter sub-menu.
                        WrongMenuChildBean childMenu = new Gson().fromJson(string, WrongMenuChildBean.class);
                        //只进行数据显示部分
                        if (fragment!=null){
                            fragment.showMenu(childMenu);
                        }
                    }
                } catch (Exception e) {
                    // Failures here, like those above, produce no fragment callback.
                    e.printStackTrace();
                }
            }
        });
    }
}
