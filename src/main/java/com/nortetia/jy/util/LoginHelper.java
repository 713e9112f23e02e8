/*
 * Stores the fields of a login response in PrefsManager and passes the user id and token to
 * AccountPresenter. Unless told not to, it then opens the next screen according to the user's
 * stage and finishes the current activity. The two-argument handleLogin always navigates; the form
 * with the flag lets callers only save the data.
 */
package com.nortetia.jy.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.login.YInterestedActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.presenter2.AccountPresenter;

import java.util.HashMap;
import java.util.List;

public class LoginHelper {


    public static void handleLogin(final Activity activity, NewLoginBean.DataBean data) {
        handleLogin(activity, data, true);
    }

    public static void handleLogin(final Activity activity, NewLoginBean.DataBean data, boolean isJump) {
        int is_stu = data.getIs_stu();
        int is_select = data.getIs_select();
        int is_help = data.getIs_help();
        //存储是否获取数据
        PrefsManager.getInstance(activity).putInt("is_help", is_help);
        //喜欢的权益表id
        String like_pid = data.getLike_pid();
        // 得到token
        String token = data.getToken();
        //需支付的总学费
        data.getCount_order();
        NewLoginBean.DataBean.UserBean user = data.getUser();
        //手机
        String stu_phone = user.getStu_phone();
        //学员Id
        int stu_id = user.getStu_id();
        //是否显示首页的直接付款  1：显示 其他值不显示
        int isDirect = data.getFagliv();
        Log.i("登录",""+System.currentTimeMillis());
        // Blocks the calling thread for one second between the two timestamp logs; when called
        // from the main thread the UI is frozen for that time.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("登录1",""+System.currentTimeMillis());

        PrefsManager.getInstance(activity).putString(Constants.SHOWdirect, isDirect+"");

        // An empty token in the response keeps the stored one, so the value sent to writeToken
        // below is the last saved token; a non-empty token replaces it.
        if (TextUtils.isEmpty(token)) {
            token = PrefsManager.getInstance(activity).getString("token");
        } else {
            PrefsManager.getInstance(activity).putString("token", token);
        }


        //把已经登录的用户id和token交给AccountPresenter
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", String.valueOf(stu_id));
        params.put("token", token);
        new AccountPresenter().writeToken(params);


        //保存手机号
        PrefsManager.getInstance(activity).putString("phone", stu_phone);
        //保存学号
        PrefsManager.getInstance(activity).putString("stu_id", stu_id + "");

        //保存用户喜欢表id
        PrefsManager.getInstance(activity).putString("inte_list_pid", like_pid + "");
        //保存用户阶段
        PrefsManager.getInstance(activity).putString("is_stu", is_stu + "");
        //保存用户昵称
        PrefsManager.getInstance(activity).putString("nickname", user.getStu_name());

        //保存用户头像
        PrefsManager.getInstance(activity).putString("stu_file", user.getStu_file());
        //用户邮箱
        PrefsManager.getInstance(activity).putString("email", user.getStu_email());

        //记录用户的基本信息
        String userInfo = JsonUtil.toJson(data);
        PrefsManager.getInstance(activity).putString("user_info", userInfo);

        //保存对应阶段对应的专业 --此处存的是意向
        List<NewLoginBean.DataBean.PListBean> p_list = data.getP_list();
        Gson gson = new Gson();
        String like_list = gson.toJson(p_list);
        PrefsManager.getInstance(activity).putString("like_list", like_list);
        //保存试听的专业，取列表最后一条
        if (p_list.size() > 0)
            PrefsManager.getInstance(activity).putString(Constants.trialPid, p_list.get(p_list.size() - 1).getCrm_id() + "");

        //保存用户报名的专业--此处存的是报名专业
        String projJson = gson.toJson(data.getProjList());
        PrefsManager.getInstance(activity).putString(Constants.pro_list, projJson);


        //获取推送的对象
        String newdata = activity.getIntent().getStringExtra("pushdata");

        // With isJump false everything is saved, but no screen is opened and the activity stays.
        if (!isJump) {
            return;
        }

        Intent intent = null;
        // Routing: is_stu 1 goes to UHomeActivity. is_stu 2 with is_select 1 goes to
        // YInterestedActivity with type 1, and with is_select 2 to UHomeActivity. Any other
        // combination, e.g. is_stu 2 with is_select 0, leaves intent null, so nothing starts and
        // the activity is not finished.
        if (is_stu == 1) {
            intent = new Intent(activity, UHomeActivity.class);
            if (!TextUtils.isEmpty(newdata)) {
                intent.putExtra("pushdata", newdata);
            }
        } else if (is_stu == 2) {
            if (is_select == 1) {
                intent = new Intent(activity, YInterestedActivity.class);
                intent.putExtra("type", 1);
                if (!TextUtils.isEmpty(newdata)) {
                    intent.putExtra("pushdata", newdata);
                }
            } else if (is_select == 2) {
                intent = new Intent(activity, UHomeActivity.class);
                if (!TextUtils.isEmpty(newdata)) {
                    intent.putExtra("pushdata", newdata);
                }
            }
        }

        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
        }
    }


}
