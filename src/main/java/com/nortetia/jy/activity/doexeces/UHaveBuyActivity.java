/*
 * Shows the user's purchased course projects as selectable labels and returns the chosen one to
 * the caller. initDU requests the first-level project list through TopicPresenter.
 * onProjectsLoaded puts the project names into the MultiLineChooseLayout and preselects the one
 * equal to the stored new_class_type. Tapping a label calls filterProjects, which sends every
 * project with that name back under result code 201 and closes the screen. onLoadFailed replaces
 * the labels with a placeholder and a retry button that requests the list again.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.TopicPresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已购买项目
 */
public class UHaveBuyActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;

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

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.dong)
    ImageView mDong;

    /**
     * The latest list from the server. filterProjects reads it, and only finishes the screen when
     * it is non-null.
     */
    private List<YProjectBean.DataBean.TprojListBean> projectList;
    private List<YProjectBean.DataBean.TprojListBean> allProjects;
    private List<YProjectBean.DataBean.TprojListBean> matchedProjects; // 选中的项目
    private Map<String, Object> requestHeaders;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys; //返回布局文件 ID
    }

    @Override
    protected void initDU() {
        allProjects = new ArrayList<>();
        loadProjects(); // 加载项目数据
    }

    public List<YProjectBean.DataBean.TprojListBean> filterProjects(String selectedProject) {
        // Every project whose name equals the tapped label is kept, so duplicates are all
        // returned. For example, names A, B and A with a tap on A give two entries.
        matchedProjects = new ArrayList<>();
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                projectList.get(i).getSubject_list();
                if (selectedProject.equals(projectList.get(i).getName())) {
                    matchedProjects.add(projectList.get(i));
                }
            }

            // The launching intent is reused as the result. The list is passed as Serializable, so
            // its elements must be serializable too.
            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) matchedProjects);
            setResult(201, intent);
            finish();
        }
        return matchedProjects;
    }

    public void loadProjects() {
        String token =
                PrefsManager.getInstance(UHaveBuyActivity.this).getString("token");
        requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization",
                token); // 设置请求头
        TopicPresenter presenter = new TopicPresenter(this);
        presenter.loadFirstProject(requestHeaders); // 加载一级项目
    }

    public void onProjectsLoaded(Object responseData) {
        if (responseData instanceof YProjectBean) {
            YProjectBean response = (YProjectBean) responseData;
            // Only err 0 is handled. Any other code leaves the screen as it is.
            if (response.getErr() == 0) {
                YProjectBean.DataBean data = response.getData();
                if (data != null) {
                    projectList = data.getTproj_list();
                    if (projectList != null) {
                        // A non-null list hides the placeholder and shows the labels even when it
                        // is empty. Labels and the click listener are set up only for a non-empty
                        // list.
                        netLin.setVisibility(View.GONE);
                        floow.setVisibility(View.VISIBLE);
                        if (projectList.size() > 0) {
                            List<String> str = new ArrayList<>();
                            for (int i = 0; i < projectList.size(); i++) {
                                str.add(projectList.get(i).getName());
                            }
                            floow.setList(str);
                            /*选中默认项目*/
                            String new_class_type = PrefsManager.getInstance(this).getString("new_class_type");
                            // Every name equal to the stored default is selected, so a repeated
                            // name would be marked at each of its positions.
                            for (int i = 0; i < str.size(); i++) {
                                String name = String.valueOf(str.get(i));
                                if (new_class_type.equals(name)) {
                                    floow.selectItem(i);
                                }
                            }
                            // The listener passes the label text, and filterProjects matches
                            // projects by that name rather than by position.
                            floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String projectName) {
                                    filterProjects(projectName);
                                }
                            });
                        }

                    }
                }
            }
        }
    }

    public void onLoadFailed(String errorMessage) {
        // The view fields are null after unbinding, so a late failure is ignored.
        if(textOne == null){
            return;
        }
        // 处理加载错误的情况
        if (!NetworkUtil.isNetworkAvailable(UHaveBuyActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("已购课程项目");
        mDong = (ImageView) findViewById(R.id.dong);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @OnClick(value = {R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows the loading indicator and repeats the request. The result arrives again in
                // onProjectsLoaded or onLoadFailed.
                showLoading();
                loadProjects(); // 加载项目数据
                break;
        }
    }

}
