/*
 * Shows the user's projects and subjects for selection and returns the chosen subject to the
 * caller. initDU takes the list from the "data" extra and displays it through NewSubjectAdapter.
 * Selecting a subject runs filterBySubject, which saves the subject's ids, name, exam time and
 * project name, sets result 200 and finishes. Changing project opens UHaveBuyActivity with request
 * 1000. A 201 reply replaces dataList, saves the first project's subject and refreshes the
 * adapter. loadProjects is a separate path that appends response data to projectList and shows it
 * in a new adapter.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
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
import com.nortetia.jy.adapter.mine.NewSubjectAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.course.YProjectBean;
import com.nortetia.jy.util.PrefsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 移动端-全部科目界面
 */
public class YAllProjectActivity extends BaseActivity {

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


    //需要返回的数据
    private List<YProjectBean.DataBean.TprojListBean> resultList;

    //全局 适配器
    private NewSubjectAdapter adapter;
    //全局 所有项目 与 科目
    private List<YProjectBean.DataBean.TprojListBean> dataList;
    //全局参数 所有项目
    private List<YProjectBean.DataBean.TprojListBean> projectList;
    /**
     * From the "size" extra, default 0, and handed to every adapter created here.
     */
    private int size;
    //全局activity
    public static YAllProjectActivity instance = null;

    /**
     * 通过专业 - 科目的单项筛选
     */
    public List<YProjectBean.DataBean.TprojListBean> filterBySubject(String subject){
        // Builds one entry per project with its name and, when a subject's s_name equals the
        // argument, only that subject. Example: projects P1 [Math] and P2 [English] with argument
        // "English" give [P1 without a subject list, P2 with [English]], and English's ids are
        // saved. If several projects match, the last one's values stay saved.
        resultList = new ArrayList<>();
        for (int i = 0; i <dataList.size(); i++) {
            List<YProjectBean.DataBean.TprojListBean.SubjectListBean> projects = dataList.get(i).getSubject_list();
            String name = dataList.get(i).getName();
            // Taken per project, so the saved exam_at belongs to the project whose subject
            // matched.
            int exam_at = dataList.get(i).getExam_at();
            YProjectBean.DataBean.TprojListBean  tporListBean = new YProjectBean.DataBean.TprojListBean();
            for (int j = 0; j <projects.size() ; j++) {
                //查询到科目
                if (subject.equals(projects.get(j).getS_name())){
                    List<YProjectBean.DataBean.TprojListBean.SubjectListBean> childs = new ArrayList<>();
                    childs.add(projects.get(j));
                    tporListBean.setSubject_list(childs);
                    if (childs.size()>0){
                        int s_id = childs.get(0).getS_id();
                        String s_name = childs.get(0).getS_name();
                        int s_pid = childs.get(0).getS_pid();
                        //将id保存
                        PrefsManager.getInstance(YAllProjectActivity.this).putString("new_sid",s_id+"");
                        PrefsManager.getInstance(YAllProjectActivity.this).putString("new_pid",s_pid+"");
                        PrefsManager.getInstance(YAllProjectActivity.this).putString("new_name",s_name+"");
                        PrefsManager.getInstance(YAllProjectActivity.this).putInt("exam_at",exam_at);
                        PrefsManager.getInstance(YAllProjectActivity.this).putString("new_class_type", "" + name);
                    }
                }
            }
            tporListBean.setName(name);
            resultList.add(tporListBean);
        }

        // Reuses the launching intent; the reply carries the list under "result" with code 200.
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) resultList);
         setResult(200, intent);

        finish();
        return resultList;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        // The caller must put a list of TprojListBean under "data"; the adapter and
        // filterBySubject both iterate it.
        dataList = (List<YProjectBean.DataBean.TprojListBean>)intent.getSerializableExtra("data");
        adapter= new NewSubjectAdapter(dataList,this,size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewSubjectAdapter.SubjectClickListener() {
            @Override
            public void onSubjectSelected(int position, String projectId) {
                //用户选择科目
                filterBySubject(projectId);
            }

            @Override
            public void onSubjectChangeClick(int ii, View id) {
                //用户切换专业
                Intent intent = new Intent(YAllProjectActivity.this, UHaveBuyActivity.class);
                // Request code 1000 is what onActivityResult checks.
                startActivityForResult(intent, 1000);
            }

        });
    }


    @Override
    protected void initVU() {
        instance = this;

        projectList = new ArrayList<>();

        toolbarTitle.setText("全部科目");

        mDong = (ImageView) findViewById(R.id.dong);

        netLin.setVisibility(View.GONE);
    }


    /**
     * Handles only a YProjectBean whose err is 0 and whose data and project list are non-null;
     * anything else is ignored. Each call appends to projectList, so calling twice shows the
     * projects twice. The new local adapter has empty click handlers, so selections in it do
     * nothing. The field adapter still points at the earlier one.
     */
    public  void loadProjects(Object object){
        if (object instanceof YProjectBean){
            YProjectBean dataBean = (YProjectBean) object;
            if (dataBean.getErr() == 0){
                YProjectBean.DataBean  data = dataBean.getData();

                if (data != null){
                    List< YProjectBean.DataBean.TprojListBean> tproj_list =  data.getTproj_list();
                    if (tproj_list != null){
                        projectList.addAll(tproj_list);
                        NewSubjectAdapter adapter = new NewSubjectAdapter(projectList,this,size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new NewSubjectAdapter.SubjectClickListener() {
                            @Override
                            public void onSubjectSelected(int i, String projectId) {
                            }

                            @Override
                            public void onSubjectChangeClick(int ii, View id) {
                            }
                        });
                    }
                }
            }
        }
    }
    public void onSubjectChanged(String subjectName){

    }
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {

        finish();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * 切换专业后，得到dataList需要重新设置适配器
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换专业成功即为201
        if (requestCode == 1000 && resultCode == 201) {
            // Only code 201 from request 1000 is read. The returned list replaces dataList, so
            // later filterBySubject calls search it.
            List<YProjectBean.DataBean.TprojListBean> result = (List<YProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            if (result != null && result.size()>0){
                //获得返回数据，需要及时更新dataList
                dataList = result;
                List<YProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list =  dataList.get(0).getSubject_list();
                String name = dataList.get(0).getName();
                int exam_at = dataList.get(0).getExam_at();
                // The saved values come from the first project and its first subject, and are
                // written only when that project has subjects.
                if (subject_list != null && subject_list.size()>0) {
                    // 切换科目的名字
                    String s_name = subject_list.get(0).getS_name();
                    // 科目id
                    int s_id = subject_list.get(0).getS_id();
                    int s_pid = subject_list.get(0).getS_pid();

                    //存取专业名字加保存掉这个专业下的科目名字
                    PrefsManager.getInstance(this).putString("new_class_type", "" + name);
                    // 将科目id保存
                    PrefsManager.getInstance(this).putString("new_sid", s_id + "");
                    PrefsManager.getInstance(this).putString("new_pid", s_pid + "");
                    PrefsManager.getInstance(this).putString("new_name", s_name + "");
                    PrefsManager.getInstance(this).putInt("exam_at", exam_at);

                }
                // Refreshes the adapter held in the field, the one built in initDU.
                adapter.refresh(result,1);

            }
        }
    }
}
