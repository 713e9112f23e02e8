/*
 * Shows a list of videos passed in through the Intent and lets the user tick rows one by one or
 * all at once. The user picks a definition, normal or high, in a bottom popup. The selected videos
 * are then queued with `DownloadController`, together with the course details read from the
 * Intent. `videoInfos` is shared by the adapter, the row-click handler, the select-all handler and
 * the download action, each of which reads or flips the per-video selection flag. The `definition`
 * field is set by the popup and read when the download button is tapped. A header line sums the
 * bytes already downloaded by the logged-in student and shows them next to the free storage space.
 */
package com.nortetia.jy.activity.video;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.course.YDownloadCourseActivity;
import com.nortetia.jy.adapter.DownloadedVideoAdapter;
import android.util.Log;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private TextView downloadBtn;
    private ListView downloadList;
    private DownloadedVideoAdapter adapter;
    private ImageView checkAllImage;
    private TextView checkAllText;
    private LinearLayout selectAllLayout;

    /**
     * Replaced in `onCreate` by the Intent's list; that same list object is handed to the adapter,
     * so flag changes made here appear in the rows after `notifyDataSetChanged`.
     */
    private ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String course;
    private String courseId;
    private String proTitle;
    private RelativeLayout downloadLayout;
    private TextView distinctText;
    private TextView highDistinctItem;
    private TextView finishItem;
    private TextView distinctItem;
    /**
     * Holds 0 for normal and 20 for high definition; the value is passed unchanged to
     * `newinsertDownloadInfos`.
     */
    private int definition = 0;

    private String verificationCode;
    private TextView toolbarRightTest;  //下载栏下载课程按钮
    private TextView toolbarReadText;
    private TextView memoryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();

        // The caller must put the video list under the key "videoDatas".
        videoInfos = getIntent().getParcelableArrayListExtra("videoDatas");

        Intent intent = getIntent();
        proTitle = intent.getStringExtra("proTitle");
        stuId = intent.getStringExtra("stu_id");
        proId = intent.getStringExtra("proId");
        subject = intent.getStringExtra("subject");
        subjectId = intent.getStringExtra("subjectId");
        course = intent.getStringExtra("course");
        courseId = intent.getStringExtra("courseId");
        verificationCode = MultiUtils.getVerificationCode();
        downloadList = (ListView) findViewById(R.id.download_list);
        downloadLayout = (RelativeLayout) findViewById(R.id.download_rl);
        downloadBtn = (TextView) findViewById(R.id.download_btn);
        distinctText = (TextView) findViewById(R.id.download_distinct_text);
        memoryText = (TextView) findViewById(R.id.download_memory_text);
        // Compared with each stored download's student id, so the byte total covers only this
        // student's records.
        String loginId = PrefsManager.getInstance(this).getString("stu_id");
        //已下载
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();
        // For example, two matching records with ends of 1048576 and 2097152 give 3145728, which
        // `formatFileSize` then renders as a size string.
        int downloadmemory = 0;
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadInfos.get(i);
            String downloadStu_id = downloadInfo.getStuId();
            if (!TextUtils.isEmpty(downloadStu_id)) {
                if (loginId.equals(downloadStu_id)) {
                    downloadmemory += Long.valueOf(downloadInfo.getEnd()).intValue();
                }
            } else {
                downloadmemory = 0;
            }
        }
        //剩余可用
        String freeSpace = StorageUtil.getFreeSpace(this);
        String formatFileSize = Formatter.formatFileSize(this, downloadmemory);
        memoryText.setText("已下载" + formatFileSize + ",剩余" + freeSpace + "可用");

        backLayout = (RelativeLayout) findViewById(R.id.im_back);
        selectAllLayout = (LinearLayout) findViewById(R.id.select_all);
        //全选
        checkAllImage = (ImageView) findViewById(R.id.collect_course_list_unchecked_img);
        //全选标题
        checkAllText = (TextView) findViewById(R.id.check_all);
        //下载栏下载课程按钮
        toolbarRightTest = (TextView) findViewById(R.id.toolbar_right_test);
        //已下载个数
        toolbarReadText = (TextView) findViewById(R.id.toolbar_read_test);
        //初始化adapter
        initAdapter();
        bindListeners();
    }

    public void bindListeners() {
        //下载课程
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the course download screen with `downing` set to 1.
                startActivity(new Intent(DownloadActivity.this, YDownloadCourseActivity.class).putExtra("downing", 1));
            }
        });

        //清晰度
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup and view are inflated on every tap, so the three option fields below
                // always point at the popup currently shown.
                View clarityView = View.inflate(DownloadActivity.this, R.layout.activity_definition, null);
                PopupWindow clarityPopWindow = new PopupWindow(clarityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                clarityPopWindow.setTouchable(true);
                clarityPopWindow.setFocusable(true);
                clarityPopWindow.setOutsideTouchable(true);
                // A background drawable is set so outside touches and the back key can dismiss the
                // popup on older platform versions.
                clarityPopWindow.setBackgroundDrawable(new BitmapDrawable());
                DisplayMetrics outMetrics = new DisplayMetrics();
                DownloadActivity.this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                // Replaces the `MATCH_PARENT` height from the constructor, so the options sit at
                // the bottom instead of covering the screen.
                clarityPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                clarityPopWindow.showAtLocation(DownloadActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                //选项
                distinctItem = (TextView) clarityView.findViewById(R.id.distinct);
                highDistinctItem = (TextView) clarityView.findViewById(R.id.high_distinct);
                finishItem = (TextView) clarityView.findViewById(R.id.finish);

                //恢复窗口透明度
                clarityPopWindow.setOnDismissListener(() -> restoreWindowAlpha());

                // Highlights the current choice: 20 colours high definition orange, and any other
                // value colours normal definition orange.
                if (definition == 20) {
                    distinctItem.setTextColor(getResources().getColor(R.color.black));
                    highDistinctItem.setTextColor(getResources().getColor(R.color.my_orange));
                } else {
                    distinctItem.setTextColor(getResources().getColor(R.color.my_orange));
                    highDistinctItem.setTextColor(getResources().getColor(R.color.black));
                }

                distinctItem.setOnClickListener(v -> selectNormalDefinition(clarityPopWindow, v));

                highDistinctItem.setOnClickListener(v -> selectHighDefinition(clarityPopWindow, v));

                finishItem.setOnClickListener(v -> confirmDefinition(clarityPopWindow, v));

                // Dims the activity window to 0.8 while the popup is up; `restoreWindowAlpha` sets
                // it back to 1.
                if (clarityPopWindow.isShowing()) {
                    setWindowAlpha(0.8f);
                }

            }
        });

        //退出当前页
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //下载
        downloadBtn.setOnClickListener(view -> addSelectedToDownload(definition));

        //全选
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode comes from the label text: "全选" means select every row, and any other
                // text means clear every row.
                String all_checked = checkAllText.getText().toString();
                if (all_checked.equals("全选")) { //全选
                    if (adapter == null) {
                        return;
                    }
                    for (int i = 0; i < videoInfos.size(); i++) {
                        HuodeVideoInfo huodeVideoInfo = videoInfos.get(i);
                        huodeVideoInfo.setSelectedDownload(true);
                        adapter.notifyDataSetChanged();
                    }
                    // The label and icon are switched so the next tap does the opposite.
                    checkAllImage.setBackgroundResource(R.mipmap.u_collect_course_list_checked_img);
                    checkAllText.setText("取消全选");
                } else { //取消全选
                    if (adapter == null) {
                        return;
                    }
                    for (int i = 0; i < videoInfos.size(); i++) {
                        HuodeVideoInfo huodeVideoInfo = videoInfos.get(i);
                        huodeVideoInfo.setSelectedDownload(false);
                        adapter.notifyDataSetChanged();
                    }
                    checkAllImage.setBackgroundResource(R.mipmap.u_collect_course_list_unchecked_img);
                    checkAllText.setText("全选");
                }
            }
        });
    }

    //清晰
    private void selectNormalDefinition(PopupWindow clarityPopWindow, View v) {
        // 0 is the value the popup treats as normal definition.
        definition = 0;
        //TextView清晰度变为“清晰”
        distinctText.setText("清晰");
        distinctItem.setTextColor(getResources().getColor(R.color.my_orange));
        highDistinctItem.setTextColor(getResources().getColor(R.color.black));
        finishItem.setTextColor(getResources().getColor(R.color.black));
        clarityPopWindow.dismiss();
    }

    //恢复窗口透明度
    private void restoreWindowAlpha() {
        setWindowAlpha(1f);
    }

    //更新窗口透明度
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window; `FLAG_DIM_BEHIND` is added on each call
        // and is never removed here.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = alpha;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(params);
    }

    //高清
    private void selectHighDefinition(PopupWindow clarityPopWindow, View v) {
        definition = 20;
        //TextView清晰度变为“高清”
        distinctText.setText("高清");
        distinctItem.setTextColor(getResources().getColor(R.color.black));
        highDistinctItem.setTextColor(getResources().getColor(R.color.my_orange));
        finishItem.setTextColor(getResources().getColor(R.color.black));
        clarityPopWindow.dismiss();
    }

    //完成
    private void confirmDefinition(PopupWindow clarityPopWindow, View v) {
        // Only recolours the options and closes the popup; `definition` keeps its current value.
        distinctItem.setTextColor(getResources().getColor(R.color.black));
        highDistinctItem.setTextColor(getResources().getColor(R.color.black));
        finishItem.setTextColor(getResources().getColor(R.color.my_orange));
        clarityPopWindow.dismiss();
    }

    //添加到下载列表
    public void addSelectedToDownload(final int definition) {

        int downloadedCount = 0;
        for (int i = 0; i < videoInfos.size(); i++) {
            HuodeVideoInfo downloadedVideoInfo = videoInfos.get(i);
            if (downloadedVideoInfo.isSelectedDownload()) {
                String videoTitle = downloadedVideoInfo.getVideoTitle();
                String videoId = downloadedVideoInfo.getVideoId();
                String videoCover = downloadedVideoInfo.getVideoCover();
                String videoTime = downloadedVideoInfo.getVideoTime();

                // Videos that `DownloadController` already reports as existing are skipped, so
                // pressing download twice does not queue them again and does not count them.
                if (!DownloadController.getIsExist(getBaseContext(), downloadedVideoInfo.getVideoId())) {
                    Log.d("DownloadActivity", "downloadFile: " + downloadedVideoInfo.getVideoId() + "====" + videoTitle + "===" + videoCover + "===" + definition + "==" + proTitle + "==" + stuId + "===" + proId + "===" + subject + "==" + subjectId + "==" + course + "===" + courseId + "===" + videoTime);
                    DownloadController.newinsertDownloadInfos(downloadedVideoInfo.getVideoId(), videoTitle, 0, videoCover, definition, proTitle, stuId, proId, subject, subjectId, course, courseId, videoTime);
                    downloadedCount++;
                }
            }
        }

        // For example, three selected rows with one already present give a count of 2, shown as "2
        // " next to a toast; a count of 0 hides the label.
        if (downloadedCount > 0) {
            toolbarReadText.setVisibility(View.VISIBLE);
            toolbarReadText.setText(downloadedCount + " ");
            MultiUtils.showToast(DownloadActivity.this, "文件已加入下载队列");
        } else {
            toolbarReadText.setVisibility(View.GONE);
        }
    }

    //初始化adapter
    public void initAdapter() {
        // The select-all label, its icon and the download button are shared with the adapter along
        // with the list.
        adapter = new DownloadedVideoAdapter(DownloadActivity.this, videoInfos, checkAllText, checkAllImage, downloadBtn);
        downloadList.setAdapter(adapter);
        downloadList.setOnItemClickListener((parent, view, position, id) -> {
            //获取VideoItem
            HuodeVideoInfo videoItem = videoInfos.get(position);
            // Flips one row's flag; the select-all label is not changed here.
            videoItem.setSelectedDownload(!videoItem.isSelectedDownload());
            adapter.notifyDataSetChanged();
        });
    }

}
