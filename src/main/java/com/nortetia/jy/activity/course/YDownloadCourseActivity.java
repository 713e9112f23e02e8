/*
 * Hosts a two-tab pager of downloaded and in-progress course videos under a toolbar restyled with
 * a white background and a black title. initVU builds the fragment list and adapter and links the
 * TabLayout to the pager. On each page change it writes ConfigUtil.DOWNLOADING and shows or hides
 * the toolbar's right text, and it hands that text to DownloadingFragment as its edit control. An
 * intent extra "downing" of 1 opens the second page. The download service is started again on
 * every resume.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.google.android.material.tabs.TabLayout;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.course.YDownloadCoursePagerAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.video.DownloadingFragment;
import com.nortetia.jy.fragment.video.YAlreadyDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class YDownloadCourseActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Kept as a field so the page-change listener can hand it the toolbar edit view. The one
     * instance is shared wherever it appears in the list.
     */
    private DownloadingFragment downloadingFragment;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.u_back_black));
        toolbarTitle.setText("下载课程");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which leaves the pager on its first page.
        int aDownload = intent.getIntExtra("downing", 0);

        String[] tabTitleList = new String[]{"已下载", "下载中"};
        List<Fragment> fragmentList = new ArrayList<>();
        YAlreadyDownloadFragment exercisesQuestionsFragmentOne;
        downloadingFragment = new DownloadingFragment();

        for (int i = 0; i < tabTitleList.length; i++) {
            exercisesQuestionsFragmentOne = new YAlreadyDownloadFragment();
            fragmentList.add(exercisesQuestionsFragmentOne);
            fragmentList.add(downloadingFragment);
        }

        YDownloadCoursePagerAdapter exercisesQuestionsPagerAdapter = new YDownloadCoursePagerAdapter(getSupportFragmentManager(), fragmentList, tabTitleList);
        downloadCourseQuestionPager.setAdapter(exercisesQuestionsPagerAdapter);
        if (downloadCourseTabLayout != null) {
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }

        //返回按钮
        initListeners();

        //点击已下载或下载中
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = (int) v.getTag();
                // DOWNLOADING becomes 2 only when the tag is 0 and tab 0 is selected; any other
                // case sets it to 1.
                if (postion == 0 && downloadCourseTabLayout.getTabAt(postion).isSelected()) {
                    ConfigUtil.DOWNLOADING = 2;
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                }

            }
        });

        //滑动显示或隐藏编辑
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    if (downloadingFragment != null) {
                        // The text view is passed again on every visit to page 1, so the fragment
                        // always holds the current toolbar control.
                        downloadingFragment.setEditView(toolbarRightTest);
                    }
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the listener is attached, so moving to page 1 here goes through
        // onPageSelected and sets up the edit text and DOWNLOADING just as a swipe would.
        if (aDownload == 1) {
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    public void initListeners() {
        // Back only finishes the activity.
        imBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startService runs on every resume; if the service is already running, Android delivers
        // another onStartCommand rather than creating a second instance.
        Intent startDownloadService = new Intent(this, DownloadService.class);
        startService(startDownloadService);
    }
}
