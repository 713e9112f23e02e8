/*
 * Shows the project list passed in through the "data" extra and lets the user either pick a
 * subject or switch to another project list. initDU binds that list to a NewSubjectAdapter.
 * Picking a subject runs filterSubjects, which writes the chosen ids under the "new_*" preference
 * keys and finishes with result code 200. The change action opens UHaveBuyActivity for request
 * 1000, and a reply with code 201 replaces sourceProjects, stores its first subject and refreshes
 * the adapter. onDataLoaded appends a loaded YProjectBean list to allProjects and shows it through
 * a fresh adapter whose callbacks do nothing.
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

public class YTopicAllProjectActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Static reference to the most recent instance, set in initVU; nothing in this class resets
     * it.
     */
    public static YTopicAllProjectActivity instance = null;
    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Grows with every successful onDataLoaded call, so the same projects can pile up if data
     * arrives twice. It is created in initVU and must exist before onDataLoaded runs.
     */
    private List<YProjectBean.DataBean.TprojListBean> allProjects;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private NewSubjectAdapter adapter;
    /**
     * List the picker works on: first the "data" extra, then the list returned with code 201. If
     * the extra is absent it stays null.
     */
    private List<YProjectBean.DataBean.TprojListBean> sourceProjects;
    /**
     * Result of the last filterSubjects call, rebuilt on every call.
     */
    private List<YProjectBean.DataBean.TprojListBean> maps;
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
     * Value of the "size" extra, 0 when absent, handed unchanged to each adapter.
     */
    private int size;

    /**
     * Acts only when data is a YProjectBean with err 0 and a non-null data block and project list;
     * any other input leaves the screen unchanged.
     */
    public void onDataLoaded(Object data) {
        if (data instanceof YProjectBean) {
            YProjectBean bean = (YProjectBean) data;
            int err = bean.getErr();
            if (err == 0) {
                YProjectBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<YProjectBean.DataBean.TprojListBean> tproj_list = dataBean.getTproj_list();
                    if (tproj_list != null) {
                        allProjects.addAll(tproj_list);
                        // This local adapter shadows the field, so a later adapter.refresh in
                        // onActivityResult acts on the field's adapter, not on this one.
                        NewSubjectAdapter adapter = new NewSubjectAdapter(allProjects, this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new NewSubjectAdapter.SubjectClickListener() {
                            @Override
                            public void onSubjectSelected(int position, String subjectName) {

                            }

                            @Override
                            public void onSubjectChangeClick(int position, View v) {

                            }
                        });
                    }
                }
            }
        }
    }

    public void onSubjectChanged(String subjectId) {

    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        // Unchecked cast of the serialized extra; the caller must send a List of TprojListBean
        // under "data".
        sourceProjects = (List<YProjectBean.DataBean.TprojListBean>) intent.getSerializableExtra("data");
        adapter = new NewSubjectAdapter(sourceProjects, this,size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewSubjectAdapter.SubjectClickListener() {
            @Override
            public void onSubjectSelected(int position, String subjectName) {
                filterSubjects(subjectName);
            }

            @Override
            public void onSubjectChangeClick(int position, View v) {
                Intent intent = new Intent(YTopicAllProjectActivity.this, UHaveBuyActivity.class);
                // The request code 1000 is the one onActivityResult checks for.
                startActivityForResult(intent, 1000);
            }
        });

    }

    @Override
    protected void initVU() {
        instance = this;
        allProjects = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        mDong = (ImageView) findViewById(R.id.dong);
        // The network-error panel starts hidden.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 1000 with result code 201 is handled; other results are ignored.
        if (requestCode == 1000 && resultCode == 201) {
            List<YProjectBean.DataBean.TprojListBean> newList = (List<YProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            List<YProjectBean.DataBean.TprojListBean.SubjectListBean> subjectList;
            String classType;
            // A null or empty list leaves sourceProjects, the preferences and the adapter
            // unchanged.
            if (newList != null && newList.size() > 0) {
                sourceProjects = newList;
                subjectList = newList.get(0).getSubject_list();
                classType = sourceProjects.get(0).getName();
                sourceProjects.get(0).getExam_at();
                int crmPid = sourceProjects.get(0).getCrm_pid();
                // Preferences are written only when the first project has subjects. classType+""
                // stores the text "null" for a missing name.
                if (subjectList != null && subjectList.size() > 0) {
                    String name = subjectList.get(0).getS_name();
                    int sid = subjectList.get(0).getS_id();
                    int pid = subjectList.get(0).getS_pid();
                    PrefsManager.getInstance(this).putString("new_class_type", classType+"");
                    PrefsManager.getInstance(this).putInt("new_crm_pid", crmPid);
                    PrefsManager.getInstance(this).putString("new_sid", sid+"");
                    PrefsManager.getInstance(this).putString("new_pid", pid+"");
                    PrefsManager.getInstance(this).putString("new_name", name+"");
                }
                // adapter.refresh receives newList itself, the same list object now held in
                // sourceProjects.
                adapter.refresh(newList,1);

            }

        }
    }

    // Keeps only the chosen subject in each project, stores the selection and returns the result to the caller.
    public List<YProjectBean.DataBean.TprojListBean> filterSubjects(String query) {
        // Builds one output entry per source project. A project with no matching subject still
        // gets an entry with its name but without a subject list.
        maps = new ArrayList<>();
        for (int i = 0; i < sourceProjects.size(); i++) {
            List<YProjectBean.DataBean.TprojListBean.SubjectListBean> subjectList = sourceProjects.get(i).getSubject_list();
            String classType = sourceProjects.get(i).getName();
            sourceProjects.get(i).getExam_at();
            int crmPid = sourceProjects.get(i).getCrm_pid();
            YProjectBean.DataBean.TprojListBean projectBean = new YProjectBean.DataBean.TprojListBean();
            // Every project must have a non-null subject list, or the loop fails.
            for (int j = 0; j < subjectList.size(); j++) {
                // Exact, case-sensitive match. If several subjects match, the later ones overwrite
                // the list and the stored ids. For example, with A{math, english} and B{math} and
                // the query "math", the result is [A{math}, B{math}], and new_sid comes from B's
                // math.
                if (query.equals(subjectList.get(j).getS_name())) {
                    List<YProjectBean.DataBean.TprojListBean.SubjectListBean> list = new ArrayList<>();
                    list.add(subjectList.get(j));
                     projectBean.setSubject_list(list);
                     if (list.size()>0){
                         int sid = list.get(0).getS_id();
                         String name = list.get(0).getS_name();
                         int pid = list.get(0).getS_pid();
                          PrefsManager.getInstance(YTopicAllProjectActivity.this).putString("new_sid",sid+"");
                         PrefsManager.getInstance(YTopicAllProjectActivity.this).putString("new_pid",pid+"");
                         PrefsManager.getInstance(YTopicAllProjectActivity.this).putString("new_name",name+"");
                         PrefsManager.getInstance(YTopicAllProjectActivity.this).putInt("new_crm_pid",crmPid);
                     }


                }
            }
            projectBean.setName(classType);
            // Written for every project, so new_class_type ends up as the last project's name even
            // when that project had no match.
            PrefsManager.getInstance(this).putString("new_class_type",classType+"");
            maps.add(projectBean);
        }
        // The result reuses the intent that started this activity, so its original extras travel
        // back alongside "result".
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) maps);
        // Code 200 marks a subject choice, distinct from the 201 this activity itself expects from
        // UHaveBuyActivity.
        setResult(200, intent);
        finish();
        return maps;
    }

    /**
     * Leaves without setResult, so the caller sees a cancelled result.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
}
