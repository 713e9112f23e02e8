/*
 * Lets the user choose the current project from the liked projects kept in preferences. Each
 * onResume parses the "like_list" JSON into likedList and shows its names in the
 * MultiLineChooseLayout. It marks as selected each entry whose id equals the id of the first
 * project saved under Constants.trial. Tapping a name runs filterProjects, which saves the liked
 * projects with that name back under Constants.trial and closes the screen. The toolbar's
 * right-hand text opens YAuditionAllProjectActivity.
 */
package com.nortetia.jy.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YChangeProjectActivity extends BaseActivity {
    /**
     * Points to the activity whose initVU ran most recently; nothing shown here clears it.
     */
    public static YChangeProjectActivity instance;
    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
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
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;
    private List<YProjectBean.DataBean.TprojListBean> projectList;
    private List<NewLoginBean.DataBean.PListBean> selectedList;
    /**
     * Set from the "size" intent extra in initDU, and 0 when the extra is absent.
     */
    private int size;
    /**
     * Rebuilt on every onResume; filterProjects searches this list.
     */
    private List<NewLoginBean.DataBean.PListBean> likedList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_changepro;
    }

    @Override
    protected void initVU() {
        instance = this;
        projectList = new ArrayList<>();
        toolbarTitle.setText("切换项目");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("全部项目");
        // Looks up the same id that the binding already assigned to mDong.
        mDong = (ImageView) findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        size = getIntent().getIntExtra("size", 0);
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                goTo(YAuditionAllProjectActivity.class);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String like_list = PrefsManager.getInstance(this).getString("like_list");
        JsonUtil jsonUtil = new JsonUtil();
        likedList = jsonUtil.parseList(like_list, NewLoginBean.DataBean.PListBean.class);
        List<String> stringList = new ArrayList<>();
        //ID数组
        List<Integer> integerList = new ArrayList<>();
        // Names and ids are filled in the same order, so index i in floow, in integerList and in
        // likedList all refer to the same project.
        for (int i = 0; i < likedList.size(); i++) {
            stringList.add(likedList.get(i).getName());
            integerList.add(likedList.get(i).getId());
        }
        floow.setList(stringList);
        String trial = PrefsManager.getInstance(this).getString(Constants.trial);
        JsonUtil jsonUtil1 = new JsonUtil();
        List<NewLoginBean.DataBean.PListBean> PLists = jsonUtil1.parseList(trial, NewLoginBean.DataBean.PListBean.class);
        // Only the first saved project counts. For example, with liked ids [3, 7, 9] and a saved
        // first id of 7, item 1 is selected.
        if (PLists!=null&& PLists.size()>0){
            for (int i = 0; i < integerList.size(); i++) {
                if (PLists.get(0).getId()==integerList.get(i)){
                    floow.setItemSelected(i);
                }
            }
        }
        // The listener is set again on every resume and replaces the previous one.
        floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                filterProjects(value);
            }
        });
    }

    /**
     * Matches by name rather than by id, so two liked projects with the same name are both saved.
     * If likedList is null, it returns an empty list without saving anything or closing the
     * screen.
     */
    public List<NewLoginBean.DataBean.PListBean> filterProjects(String studyStatus) {
        selectedList = new ArrayList<>();
        if (likedList != null) {
            for (int i = 0; i < likedList.size(); i++) {
                if (studyStatus.equals(likedList.get(i).getName())) {
                    selectedList.add(likedList.get(i));
                }
            }
            JsonUtil jsonUtil = new JsonUtil();
            String s = jsonUtil.toJson(selectedList);
            // This overwrites the selection that onResume reads back, so the new choice is
            // highlighted when the screen is opened again.
            PrefsManager.getInstance(this).putString(Constants.trial,s);
            finish();
        }
        return selectedList;
    }

}
