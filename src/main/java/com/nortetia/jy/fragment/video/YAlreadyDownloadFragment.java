/*
 * Shows downloaded videos as a list of courses by regrouping the flat records from
 * DataSet.getDownloadOverInfos into pro, course and subject layers. All the work happens in
 * loadDownloadedData. It drops records with no subject, removes duplicates by subject id, course
 * title, pro id and course id, then passes the remaining courses to YAlreadyDownloadAdapter or
 * shows the empty view. It runs on every onResume, after a pull-to-refresh, and when
 * DownloadService calls updateDownloadedView. That callback is registered only between onResume
 * and onPause.
 */
package com.nortetia.jy.fragment.video;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.course.YDownloadCourseListActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YAlreadyDownloadAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.course.NewDownLoadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Implements OnUpdateDownloadedView so DownloadService can hand this fragment a DownloadInfo. The
 * bound view fields are filled by YAlreadyDownloadFragment_ViewBinding.
 */
public class YAlreadyDownloadFragment extends BaseFragment implements DownloadService.OnUpdateDownloadedView {

    @BindView(R.id.rv_already_download)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.foot_already_download)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.sr_already_download)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;

    /**
     * Set in initView and used by updateDownloadedView to post to the UI thread, so it is null
     * before initView runs.
     */
    private FragmentActivity activity;
    /**
     * Static, so every instance of this fragment shares it. Each loadDownloadedData call replaces
     * it with a fresh read from DataSet and then prunes that list in place.
     */
    public static List<DownloadInfo> downloadedInfos;

    /**
     * Opens UHomeActivity with the extra tab=2 and finishes the hosting activity. The View
     * parameter exists only to fit the OnClickListener method reference.
     */
    private void returnToHome(View view) {
        Intent intent = new Intent(getContext(), UHomeActivity.class);
        intent.putExtra("tab",2);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Needs the bound views, since tvNoDataAlready is null before binding; initView calls this as
     * its last step.
     */
    public void setNoDataClickListener(){
        tvNoDataAlready.setOnClickListener(this::returnToHome);
    }

    /**
     * Rebuilds everything from scratch on each call and sets a new adapter rather than updating
     * the old one. Example: two status-400 records in subject s1 and one in s2, all in course Math
     * with id c1, give s1 with num 2 and s2 with num 1, one Math bean holding both, and a single
     * row for c1.
     */
    public void loadDownloadedData() {
        downloadedInfos = DataSet.getDownloadOverInfos();
        List<NewDownLoadInfo>list = new ArrayList<>();
        // A null or empty source skips straight to showNoData at the end.
        if(downloadedInfos!=null&&downloadedInfos.size()>0){
            courseLivelessonRefreshLayout.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            // drop downloads that have no subject
            ListIterator<DownloadInfo> iterator = downloadedInfos.listIterator();
            // Removing through the iterator keeps the walk valid, whereas removing inside an
            // indexed or for-each loop would skip elements or throw
            // ConcurrentModificationException. Each dropped record is also passed to
            // DownloadController.deleteDownloadingInfo.
            while (iterator.hasNext()) {
                DownloadInfo downloadInfo = iterator.next();
                String subject = downloadInfo.getSubject();
                if (subject == null || TextUtils.isEmpty(subject)) {
                    DownloadController.deleteDownloadingInfo(downloadInfo, true);
                    iterator.remove();
                }
            }
            for (int i = 0; i < downloadedInfos.size(); i++) {
                DownloadInfo downloadInfo = downloadedInfos.get(i);
                String course_title = downloadInfo.getProTitle();
                String proId = downloadInfo.getProId();
                String course_id = downloadInfo.getCourseId();
                // Only status-400 records become top-level NewDownLoadInfo entries, while the
                // passes below use every remaining record. If none of these entries has a course
                // id found among the built courses, nothing is listed.
                if (downloadInfo.getStatus() == 400) {
                    NewDownLoadInfo newDownLoadInfo = new NewDownLoadInfo();
                    newDownLoadInfo.setCourseId(course_id);
                    newDownLoadInfo.setProId(proId);
                    newDownLoadInfo.setProTitle(course_title);
                    list.add(newDownLoadInfo);
                }
            }
            List<NewDownLoadInfo.CourseBeanList>courseBeanListList = new ArrayList<>();
            List<NewDownLoadInfo.CourseBeanList.SubjectListData>subjectListList = new ArrayList<>();
            List<DownloadInfo> infoList = new ArrayList<>();
            // Makes one course bean and one subject entry per record, duplicates included; the
            // later passes collapse them.
            for (int i = 0; i < downloadedInfos.size(); i++) {
                NewDownLoadInfo.CourseBeanList.SubjectListData subjectListData = new NewDownLoadInfo.CourseBeanList.SubjectListData();
                NewDownLoadInfo.CourseBeanList courseBeanList = new NewDownLoadInfo.CourseBeanList();
                DownloadInfo downloadInfo = downloadedInfos.get(i);
                String course_id = downloadInfo.getCourseId();
                String course = downloadInfo.getCourse();
                String proId = downloadInfo.getProId();
                String subjectId = downloadInfo.getSubjectId();
                String subjectTitle = downloadInfo.getSubject();
                String stuId = downloadInfo.getStuId();

                courseBeanList.setCourseId(course_id);
                courseBeanList.setCourseTitle(course);
                courseBeanList.setProId(proId);
                courseBeanList.setStuId(stuId);
                courseBeanList.setSubjectId(subjectId);
                courseBeanListList.add(courseBeanList);

                subjectListData.setSubjecttitle(subjectTitle);
                infoList.add(downloadInfo);
                // Every subject entry gets the same infoList object, which holds all records by
                // the end of the loop. The grouping pass below gives each kept entry with a
                // matching subject id its own list.
                subjectListData.setDownloadInfos(infoList);
                subjectListData.setSubjectId(subjectId);
                subjectListData.setCourseTitle(course);
                subjectListList.add(subjectListData);
            }
            // Keeps the first entry for each subject id in original order, because HashSet.add
            // returns false for an id already seen. Null ids also collapse to a single entry.
            Set<String> set = new HashSet<String>();
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> newList = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList.SubjectListData s : subjectListList) {
                if (set.add(s.getSubjectId())) {
                    newList.add(s);
                }
            }
            // For each unique subject, collects the records with that subject id into a new list
            // and sets num to its size. An empty id on either side is never matched.
            for (int i = 0; i < newList.size(); i++) {
                String subjectId = newList.get(i).getSubjectId();
                List<DownloadInfo> currInfo = new ArrayList<>();
                for (int j = 0; j < infoList.size(); j++) {
                    DownloadInfo downloadInfo = infoList.get(j);
                    if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(infoList.get(j).getSubjectId())) {
                        continue;
                    }
                    if(subjectId.equals(infoList.get(j).getSubjectId())){
                        currInfo.add(downloadInfo);
                        newList.get(i).setNum(currInfo.size());
                        newList.get(i).setDownloadInfos(currInfo);
                    }
                }
            }
            // Collapses course beans by title, not by id, keeping the first bean. Two course ids
            // that share a title therefore merge into one bean carrying the first id.
            Set<String> set2 = new HashSet<String>();
            List<NewDownLoadInfo.CourseBeanList> list3 = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList s : courseBeanListList) {
                if (set2.add(s.getCourseTitle())) {
                    list3.add(s);
                }
            }
            // Attaches to each course the unique subjects with the same course title. A course
            // with no matching subject never has setSubjectListData called.
            for (int i = 0; i < list3.size(); i++) {
                String courseTitle = list3.get(i).getCourseTitle();
                NewDownLoadInfo.CourseBeanList courseBeanList = list3.get(i);
                List<NewDownLoadInfo.CourseBeanList.SubjectListData> currList = new ArrayList<>();
                for (int j = 0; j < newList.size(); j++) {
                    NewDownLoadInfo.CourseBeanList.SubjectListData subjectListData = newList.get(j);
                    String courseTitleSubject = newList.get(j).getCourseTitle();
                    if (TextUtils.isEmpty(courseTitleSubject) || TextUtils.isEmpty(courseTitle)) {
                        continue;
                    }
                    if(courseTitle.equals(courseTitleSubject)){
                        currList.add(subjectListData);
                        courseBeanList.setSubjectListData(currList);
                    }
                }
            }
            // When an entry's course id equals any course bean's id, the entry gets the whole
            // list3, not just its own course. The setter may run several times with the same list.
            for (int i = 0; i < list.size(); i++) {
                String courseId = list.get(i).getCourseId();
                if(TextUtils.isEmpty(courseId)){
                    continue;
                }
                NewDownLoadInfo newDownLoadInfo = list.get(i);
                for (int j = 0; j <  list3.size(); j++) {
                    if(!TextUtils.isEmpty(list3.get(j).getCourseId())){
                        if(courseId.equals(list3.get(j).getCourseId())){
                            newDownLoadInfo.setCourseBeanLists(list3);
                        }
                    }
                }
            }
            // Keeps the first top-level entry for each pro id.
            Set<String> set3 = new HashSet<String>();
            List<NewDownLoadInfo> list4 = new ArrayList<>();
            for (NewDownLoadInfo s : list) {
                if (set3.add(s.getProId())) {
                    list4.add(s);
                }
            }
            //最外层Item点击跳转的列表（courseBean）
            List<NewDownLoadInfo.CourseBeanList>listCourseBeanList =new ArrayList<>();
            // Entries whose course id matched nothing still have a null list and add nothing here.
            for (int i = 0; i <  list4.size(); i++) {
                List<NewDownLoadInfo.CourseBeanList>courseBeanLists = list4.get(i).getCourseBeanLists();
                if(courseBeanLists!=null){
                    listCourseBeanList.addAll(courseBeanLists);
                }
            }
            // Matched entries all carry the same list3, so addAll repeats its beans; deduplicating
            // by course id leaves one bean per row.
            Set<String> set4 = new HashSet<String>();
            List<NewDownLoadInfo.CourseBeanList>courseBeanList1 = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList s : listCourseBeanList) {
                if (set4.add(s.getCourseId())) {
                    courseBeanList1.add(s);
                }
            }
            if (courseBeanList1.size() > 0) {
                courseLivelessonRefreshLayout.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                Log.e("tag", "getData: " + courseBeanList1.size());
                YAlreadyDownloadAdapter myCourseListAdapter = new YAlreadyDownloadAdapter(courseBeanList1, getActivity());
                //显示我的课程recycleview布局
                if (alreadyDownloadRecyclerView != null) {
                    alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    alreadyDownloadRecyclerView.setAdapter(myCourseListAdapter);
                    // Opens YDownloadCourseListActivity with the clicked subject's records. The
                    // cast to Serializable throws at runtime if the adapter passes a list type
                    // that does not implement it.
                    myCourseListAdapter.setSubjectClickListener(new YAlreadyDownloadAdapter.OnSubjectClickListener() {
                        @Override
                        public void onSubjectClick(List<DownloadInfo> list, int type, String courseTitle, String courseId) {
                            Intent intent = new Intent(getContext(), YDownloadCourseListActivity.class);
                            intent.putExtra("course", (Serializable) list);
                            intent.putExtra("courseTitle", courseTitle);
                            intent.putExtra("courseId", courseId);
                            startActivity(intent);
                        }
                    });
                }
                // Returning here skips showNoData. Every other path ends in the empty view,
                // including a non-empty source whose courses all drop out.
                return;
            }
        }
        showNoData();
    }

    /**
     * Hiding the refresh layout also hides the list inside it.
     */
    public void showNoData() {
        courseLivelessonRefreshLayout.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_already_download;
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills in the empty view, turns off load-more so only pull-to-refresh works, and makes
     * refresh reload after a fixed 2000 ms delay. The list itself is first loaded in onResume, not
     * here.
     */
    @Override
    protected void initView(View view) {
        tvNoData.setText("你还没有下载课程哦～");
        imgNoData.setImageResource(R.mipmap.u_no_course_audition_null_img);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        activity = getActivity();
        this.courseLivelessonRefreshLayout.setEnableLoadMore(false);
        this.courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        if (courseLivelessonRefreshLayout != null) {
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadDownloadedData();
                            if (courseLivelessonRefreshLayout != null) {
                                // Ends the refresh animation; without this call the header would
                                // stay in its refreshing state.
                                courseLivelessonRefreshLayout.finishRefresh();
                            }
                        }
                    }, 2000);
                }
            });
        }
        setNoDataClickListener();
    }

    @Override
    public void onPause() {
        // Unregisters before pausing so the service stops calling into a fragment that is no
        // longer shown.
        DownloadService.setOnUpdateDownloadedView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Loads first and registers second, so the list exists before any service callback
        // triggers a reload.
        loadDownloadedData();
        DownloadService.setOnUpdateDownloadedView(this);
        super.onResume();
    }

    @Override
    public void updateDownloadedView(DownloadInfo info) {
        // Whatever thread the service calls from, the work is posted to the UI thread, which the
        // view changes need; this relies on activity being set in initView. loadDownloadedData
        // then reads the list from DataSet again and rebuilds every layer.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadedInfos.add(info);
                loadDownloadedData();
            }
        });
    }


}
