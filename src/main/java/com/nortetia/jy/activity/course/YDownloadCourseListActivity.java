/*
 * Shows the finished downloads of one course and lets the user select and delete them in an edit
 * mode. initDU takes the download list from DataSet and turns off load-more. initVU reads the
 * course id and title from the launching Intent and sets up the toolbar. On every onResume,
 * refreshData filters the list to this course and either creates the adapter or gives it the new
 * data. onViewClicked keeps the edit and selection state in the texts of the toolbar right button
 * and the select-all label. The adapter also receives four of these views.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YDownloadCourseListAdapter;
import com.nortetia.jy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YDownloadCourseListActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    /**
     * Set from DataSet in initDU and filtered again by refreshData on every resume; as a static
     * field it is one reference shared by all instances of this activity.
     */
    public static List<DownloadInfo> downloadInfos;
    private Intent intent;
    /**
     * Read from the "courseId" extra; refreshData calls equals on it, so the launching Intent must
     * carry this extra.
     */
    private String courseId;
    private String courseTitle;
    /**
     * Created by the first refreshData and reused afterwards; the click handlers skip adapter work
     * while it is still null.
     */
    private YDownloadCourseListAdapter adapter;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course_list;
    }

    @Override
    protected void initDU() {
        downloadInfos = DataSet.getDownloadInfos();
        // All rows come from the local list in one pass, so there is no paging and the footer is
        // set to its no-more-data state.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void initVU() {
        intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        // The right button starts as "编辑" (Edit); onViewClicked reads this text back to decide
        // whether to enter or leave edit mode.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list on each resume, so downloads that reached the finished state while the
        // screen was hidden appear.
        refreshData();
    }


    @OnClick({R.id.already_download_empty_btn,R.id.im_back, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl_text, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.already_download_empty_btn:
                // From the empty-state button, opens the home screen with the extra "tab" set to
                // 2.
                Intent intent = new Intent(this, UHomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
            case R.id.im_back:
                finish();
                break;
            case R.id.collect_course_list_rl_alltext:
                if (adapter != null) {
                    // When the adapter reports 0 after deleting, the empty-state layout
                    // alreadyDownloadRl is shown.
                    int ret = adapter.deleteAndRefresh();

                    if (ret == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                // The label text is the toggle state. "全选" (Select all) selects every row, shows
                // the count from updateButtons in the delete label, for example "删除(3)" for three,
                // and enables that label. The other branch clears the selection, grays out "删除"
                // and disables it.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (adapter != null) {
                        adapter.selectAll();
                        int ret = adapter.updateButtons();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + ret + ")");
                        //            删除按钮显示可用
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (adapter != null) {
                        adapter.deselectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        //            删除按钮设置不可用
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.toolbar_right_test:
                // The toolbar text stands for the state. "编辑" shows the bottom action bar and
                // turns on the adapter's edit mode. "取消" hides the bar, clears the selection and
                // turns edit mode off. Any other text does nothing.
                String yText = toolbarRightTest.getText().toString();
                if (yText.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (adapter != null) {
                        adapter.setEditMode(true); // 启用编辑模式
                    }
                } else if (yText.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (adapter != null) {
                        adapter.deselectAll(); // 重置选择状态
                        adapter.setEditMode(false); // 禁用编辑模式
                    }
                }
                break;
        }
    }
    /**
     * Builds a new list of this course's entries with status 400 and hands it to the adapter;
     * entries of other courses and entries with other statuses are left out. It needs
     * downloadInfos and courseId, so it must run after initDU and initVU.
     */
    public void refreshData() {
        // 更新数据源
        List<DownloadInfo> data = new ArrayList<>();
        Log.e("tag", "refreshData: " + data.size());
        for (int p=0;p<downloadInfos.size();p++) {
            DownloadInfo downloadInfo = downloadInfos.get(p);
            String subject = downloadInfo.getSubject();
            String subId = downloadInfo.getCourseId();
            if(courseId.equals(subId)){
                // status 400: download finished
                if (downloadInfo.getStatus() == 400) {
                    data.add(downloadInfo);
                }
                Log.e("tag", "refreshData: "+courseTitle+"==="+subject );
            }
        }
        // The first call attaches the adapter with a vertical LinearLayoutManager; later calls
        // keep the same adapter and only pass it the new list.
        if (adapter == null) {
            adapter = new YDownloadCourseListAdapter(data, this,toolbarRightTest,collectCourseListRlText,collectCourseListRlAlltext,collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data); // 使用自定义的setData方法更新数据
        }
    }
}
