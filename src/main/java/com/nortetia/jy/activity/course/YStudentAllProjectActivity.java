/*
 * Lets a student pick one subject under the saved major and returns the choice to the caller.
 * initDU reads one major as JSON from preferences and shows it through YStuAllProAdapter. Picking
 * a subject runs filterBySubject, which saves the subject id and name, sets result 200 with the
 * filtered list and finishes. Changing major opens YStuHaveBuyActivity with request 1000. A 201
 * reply replaces dataList, rewrites the saved major and subject, and refreshes the adapter.
 * filterBySubject and onActivityResult both read dataList, so initDU must have run first.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.course.YStuAllProAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseProlistBean;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.PrefsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生端全部科目界面
 */
public class YStudentAllProjectActivity extends BaseActivity {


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

    //存放所有专业 与 科目
    private List<YCourseProlistBean.DataBean> dataList;
    //需要返回的数据
    private List<YCourseProlistBean.DataBean> resultList;

    /**
     * Set to this activity in initVU so other code can reach the running screen.
     */
    public static YStudentAllProjectActivity instance = null;

    private YStuAllProAdapter adapter;

    /**
     * Read from the "size" extra, 0 when absent, and passed to the adapter unchanged.
     */
    private int size;
    private List<YProjectBean.DataBean.TprojListBean> projectList;


    /**
     * For each major, builds a new bean holding the major's name. When a subject's s_name equals
     * the argument, the bean also gets a one-element subject list with that subject; majors
     * without a match keep only the name. Example: major "A" has subjects X (id 5) and Y (id 7),
     * and the argument is "Y". The result is [A with [Y]], STUSELECT becomes "7" and course
     * becomes "Y". The activity finishes here, so the returned list matters only to direct
     * callers.
     */
    public List<YCourseProlistBean.DataBean> filterBySubject(String subject) {
        resultList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            List<YCourseProlistBean.DataBean.SubjectListBean> projects = dataList.get(i).getSubject_list();
            String name = dataList.get(i).getName();
            dataList.get(i).getExam_at();
            YCourseProlistBean.DataBean dataBean = new YCourseProlistBean.DataBean();
            for (int j = 0; j < projects.size(); j++) {
                //查询到科目
                if (subject.equals(projects.get(j).getS_name())) {
                    List<YCourseProlistBean.DataBean.SubjectListBean> childs = new ArrayList<>();
                    childs.add(projects.get(j));
                    dataBean.setSubject_list(childs);
                    if (childs.size() > 0) {
                        int s_id = childs.get(0).getS_id();
                        String s_name = childs.get(0).getS_name();
                        childs.get(0).getS_pid();
                        //将id保存
                        PrefsManager.getInstance(YStudentAllProjectActivity.this).putString(Constants.STUSELECT, s_id + "");
                        //将科目名字保存
                        PrefsManager.getInstance(YStudentAllProjectActivity.this).putString("course",s_name);
                    }
                }
            }
            dataBean.setName(name);
            resultList.add(dataBean);
        }

        // Reuses the launching intent as the reply; the caller reads the list under "result" with
        // result code 200.
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) resultList);
        setResult(200, intent);

        finish();
        return resultList;
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }


    @Override
    protected void initVU() {
        instance = this;

        projectList = new ArrayList<>();

        toolbarTitle.setText("全部科目");

        mDong = (ImageView) findViewById(R.id.dong);

        netLin.setVisibility(View.GONE);
    }


    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);

        // Expects one major as a JSON object under Constants.stu, the same form onActivityResult
        // writes back.
        String stu = PrefsManager.getInstance(this).getString(Constants.stu);
        Log.e("tag", "initData: " + stu);

        JsonUtil jsonUtils = new JsonUtil();

        YCourseProlistBean.DataBean bean = jsonUtils.fromJson(stu, YCourseProlistBean.DataBean.class);

        dataList = new ArrayList<YCourseProlistBean.DataBean>();
        // The screen starts with exactly this one major.
        dataList.add(bean);

        if (dataList != null) {
            adapter = new YStuAllProAdapter(dataList, this,size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new YStuAllProAdapter.OnSubjectClickListener() {
                @Override
                public void onChangeClick(int i, View projectId) {
                    // Request code 1000 is the one onActivityResult checks.
                    Intent intent = new Intent(YStudentAllProjectActivity.this, YStuHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void onItemSelected(int ii, String id) {
                    // The string given here is compared with each subject's s_name inside
                    // filterBySubject.
                    filterBySubject(id);
                }
            });
        }
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换专业成功即为201
        if (requestCode == 1000 && resultCode == 201) {
            // Only code 201 replies are read. The list under "result" replaces dataList, and only
            // its first element is used below.
            List<YCourseProlistBean.DataBean> result = (List<YCourseProlistBean.DataBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                //获得返回数据，需要及时更新dataList
                dataList = result;
                YCourseProlistBean.DataBean dataBean = result.get(0);
                List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = dataList.get(0).getSubject_list();
                String name = dataList.get(0).getName();
                int id = dataList.get(0).getId();
                dataList.get(0).getExam_at();
                //存取专业名字
                PrefsManager.getInstance(this).putString(Constants.PROSELECTNAME, name);
                if (subject_list != null && subject_list.size() > 0) {
                    // 切换科目的名字
                    String s_name = subject_list.get(0).getS_name();
                    // 科目id
                    int s_id = subject_list.get(0).getS_id();
                    subject_list.get(0).getS_pid();

                    // 将专业id保存
                    PrefsManager.getInstance(this).putString(Constants.STUSELECTPRO, id + "");
                    PrefsManager.getInstance(this).putString(Constants.STUSELECT, s_id + "");
                    PrefsManager.getInstance(this).putString("course",s_name);

                }
                // The first major is written back as JSON under Constants.stu, so the next initDU
                // starts from it.
                JsonUtil jsonUtils = new JsonUtil();
                String jsonStr = jsonUtils.toJson(dataBean);
                PrefsManager.getInstance(this).putString(Constants.stu, jsonStr);
                adapter.updateData(result,1);


            }
        }
    }



}
