/*
 * Lists the user's bought courses as choices and returns the chosen course to the caller. initDU
 * calls loadCourses, which sends the stored token through a new LiveListPresenter.
 * onCourseListLoaded fills the MultiLineChooseLayout from a successful response and preselects the
 * course whose id matches the saved Constants.STUSELECTPRO value. A tap then finishes the activity
 * with result code 201. showLoadError replaces the choices with a network or load-failure panel
 * whose retry button calls loadCourses again.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.api.LiveListPresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YStuHaveBuyActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @BindView(R.id.floow)
    MultiLineChooseLayout floow;
    /**
     * The last course list received; chooseCourseByName searches it by name.
     */
    private List<YCourseProlistBean.DataBean> courseList;
    private List<YProjectBean.DataBean.TprojListBean> projectList;
    private List<YCourseProlistBean.DataBean> selectedCourses;

    @BindView(R.id.dong)
    ImageView mDong;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }

    @Override
    protected void initDU() {
        projectList = new ArrayList<>();
        // 初始化网络请求
        loadCourses();
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("已购课程项目");
        mDong = findViewById(R.id.dong);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish(); // 关闭当前Activity
                break;
            case R.id.retry:
                loadCourses();
                break;
        }
    }

    /**
     * Replaced on each load; the token goes under the key "Authorization".
     */
    private Map<String,Object> params;
    /**
     * Reads the token and creates a new presenter on each call, so retry repeats exactly the first
     * request.
     */
    public void loadCourses() {
        // 获取认证token
        PrefsManager pre = PrefsManager.getInstance(this);
        String token = pre.getString("token");

        // 准备请求参数
        params = new HashMap<>();
        params.put("Authorization", token);

        // 创建Presenter并调用接口
        LiveListPresenter presenter = new LiveListPresenter(this);
        presenter.loadCourseList(params);
    }

    /**
     * 课程列表加载成功回调
     */
    public void onCourseListLoaded(Object courses) {

        // Anything other than a YCourseProlistBean, and any response whose code is not 0, leaves
        // the screen unchanged.
        if (courses instanceof YCourseProlistBean) {
            YCourseProlistBean ycourses = (YCourseProlistBean) courses;
            if (ycourses.getCode() == 0) {
                courseList = ycourses.getData();
                if (courseList != null) {
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);
                    // 更新UI
                    if(courseList.size()>0){
                        List<String> coueseList = new ArrayList<>();
                        // ctids at index j holds the id of the course named at index j in
                        // coueseList, so the preselect loop can pair a position with its id.
                        List<String> ctids = new ArrayList<>();
                        for(int i=0;i< courseList.size();i++){
                            coueseList.add(courseList.get(i).getName());
                            ctids.add(courseList.get(i).getId()+"");
                        }
                        floow.setList(coueseList);
                        // Selects every position whose id string equals the saved value; for
                        // example, a saved "12" selects the course whose id is 12.
                        String stustape = PrefsManager.getInstance(this).getString(Constants.STUSELECTPRO);
                        for(int j = 0;j<coueseList.size();j++){
                            if(stustape.equals(String.valueOf(ctids.get(j)))){
                                floow.selectItem(j);
                            }
                        }
                        floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i, String item) {
                                // The tap gives back the item's label, so the course is looked up
                                // again by name.
                                chooseCourseByName(item);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Collects every course with that name, so duplicate names yield several entries. It then
     * finishes with result code 201 and the list under "result". If courseList is null, it returns
     * the empty list and the activity stays open.
     */
    public List<YCourseProlistBean.DataBean> chooseCourseByName(String name) {
        selectedCourses = new ArrayList<>();
        if(courseList!=null){
            for (int i = 0; i < courseList.size(); i++) {
                if (name.equals(courseList.get(i).getName())) {
                    selectedCourses.add(courseList.get(i));
                }
            }
            // The activity's own launch Intent is reused as the result data.
            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) selectedCourses);
            setResult(201, intent);
            this.finish();
        }
        return selectedCourses;
    }

    public void showLoadError(String error)
    {
        // 若已经销毁，则直接返回
        if (textOne == null)
        {
            return;
        }

        // 更新显示
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }
        else
        {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both branches end with retry visible and the choice list hidden, so the panel fully
        // replaces the list until a new load succeeds.
        retry.setVisibility(View.VISIBLE );
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }
}
