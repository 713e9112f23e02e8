/*
 * Lets the user pick a subject from the currently selected project and returns that choice. initDU
 * reads one project, stored as JSON under Constants.stu, and shows it as a one-entry list.
 * Choosing a subject calls filterBySubject, which saves the subject's id and name to preferences
 * and finishes with result code 200. The change action opens YStuHaveBuyActivity with request code
 * 1000. A 201 reply replaces the project, rewrites the stored preferences and JSON, and refreshes
 * the list.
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
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YCourseAllProjectActivity extends BaseActivity {

    /**
     * Rebuilt by each filterBySubject call and returned to the caller as the "result" extra.
     */
    private List<YCourseProlistBean.DataBean> resultList;

    /**
     * Projects shown in the list: the one parsed from preferences at start, or the list returned
     * by YStuHaveBuyActivity.
     */
    private List<YCourseProlistBean.DataBean> selectedList;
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
    /**
     * The "size" extra, default 0, passed straight to the adapter.
     */
    private int size;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private YStuAllProAdapter adapter;
    private List<YProjectBean.DataBean.TprojListBean> projectList;

    /**
     * Static reference to the latest instance, set in initVU and not cleared in this class.
     */
    public static YCourseAllProjectActivity instance = null;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initVU() {
        instance = this;
        projectList = new ArrayList<>();

        toolbarTitle.setText("全部科目");

        mDong = findViewById(R.id.dong);

        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);

        String name = PrefsManager.getInstance(YCourseAllProjectActivity.this).getString(Constants.stu);

        Log.e("tag", "initData: " +name);

        new JsonUtil();

        selectedList = new ArrayList<>();

        // The saved JSON becomes a single DataBean, so the list starts with exactly one entry.
        YCourseProlistBean.DataBean data = JsonUtil.fromJson(name, YCourseProlistBean.DataBean.class);

        selectedList.add(data);

        if (this.selectedList != null) {
            adapter = new YStuAllProAdapter(selectedList, YCourseAllProjectActivity.this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(YCourseAllProjectActivity.this));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new YStuAllProAdapter.OnSubjectClickListener() {
                @Override
                public void onItemSelected(int position, String name) {
                    // A subject tap filters by the subject's name rather than its position, and
                    // closes this screen.
                    filterBySubject(name);
                }

                @Override
                public void onChangeClick(int position, View view) {
                    Intent intent = new Intent(YCourseAllProjectActivity.this, YStuHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }

    //筛选科目信息
    public List<YCourseProlistBean.DataBean> filterBySubject(String course) {
        // Each project yields a new DataBean that carries only the name and, when a subject's
        // s_name equals course, a one-element subject list. Ids, the exam date and other subjects
        // are not copied. For example, with subjects A and B and course "B", the result holds [B]
        // and B's s_id is saved. If two subjects share the name, the later one wins; with no
        // match, the subject list stays unset.
        resultList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = selectedList.get(i).getSubject_list();
            String name = selectedList.get(i).getName();
            int exam_at = selectedList.get(i).getExam_at();
            YCourseProlistBean.DataBean dataBean = new YCourseProlistBean.DataBean();
            for (int j = 0; j < subject_list.size(); j++) {
                if (course.equals(subject_list.get(j).getS_name())) {
                    List<YCourseProlistBean.DataBean.SubjectListBean> temp = new ArrayList<>();
                    temp.add(subject_list.get(j));
                    dataBean.setSubject_list(temp);
                    if (temp.size() > 0) {
                        int s_id = temp.get(0).getS_id();
                        String s_name = temp.get(0).getS_name();
                        int s_pid = temp.get(0).getS_pid();
                        PrefsManager.getInstance(YCourseAllProjectActivity.this).putString(Constants.STUSELECT, s_id + "");
                        PrefsManager.getInstance(YCourseAllProjectActivity.this).putString("course", s_name);
                    }
                }
            }
            dataBean.setName(name);
            resultList.add(dataBean);
        }
        // The result travels on this activity's own launch intent with result code 200. The screen
        // finishes, but the method still returns the list to a direct caller.
        Intent intent1 = getIntent();
        intent1.putExtra("result", (Serializable) resultList);
        setResult(200, intent1);
        finish();
        return resultList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 reply to request 1000 counts, and an empty or null list is also ignored; in
        // both cases the current selection is kept.
        if (requestCode == 1000 && resultCode == 201) {
            List<YCourseProlistBean.DataBean> result = (List<YCourseProlistBean.DataBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                selectedList = result;
                YCourseProlistBean.DataBean dataBean = result.get(0);
                List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = selectedList.get(0).getSubject_list();
                String name = selectedList.get(0).getName();
                int id = selectedList.get(0).getId();
                int exam_at = selectedList.get(0).getExam_at();
                // Only the first project is saved: its name always, and its id plus its first
                // subject's id and name only when it has subjects.
                PrefsManager.getInstance(YCourseAllProjectActivity.this).putString(Constants.PROSELECTNAME, name);
                if (subject_list != null && subject_list.size() > 0) {
                    String s_name = subject_list.get(0).getS_name();
                    int s_id = subject_list.get(0).getS_id();
                    int s_pid = subject_list.get(0).getS_pid();
                    PrefsManager.getInstance(YCourseAllProjectActivity.this).putString(Constants.STUSELECTPRO, id + "");
                    PrefsManager.getInstance(YCourseAllProjectActivity.this).putString(Constants.STUSELECT, s_id + "");
                    PrefsManager.getInstance(YCourseAllProjectActivity.this).putString("course", s_name);
                }
                new JsonUtil();
                // Re-serialising the first project under Constants.stu makes the next initDU show
                // the new choice.
                String jieMaSt = JsonUtil.toJson(dataBean);
                PrefsManager.getInstance(YCourseAllProjectActivity.this).putString(Constants.stu, jieMaSt);
                adapter.updateData(result, 1);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Finishes without setResult, so the caller gets the default cancelled result and no
        // "result" extra.
        finish();
    }
}
