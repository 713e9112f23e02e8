/*
 * Hosts a two-tab pager for one subject: "直播预告" (live preview) and "直播回放" (live replay), with the
 * s_name extra as title. initDU reads s_id and s_name from the Intent and builds the preview and
 * replay fragments from them. It passes the fragments and the tab titles to
 * YLiveLessonPagerAdapter and links the TabLayout to the ViewPager. initVU restyles the toolbar to
 * a white background with black text and a black back icon, then wires the back button.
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

import com.google.android.material.tabs.TabLayout;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.course.YLiveLessonPagerAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.course.YLiveLessonFragment;
import com.nortetia.jy.fragment.course.YLiveStreamingFragment;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class YLiveLessonActivity extends BaseActivity{
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;

    @Override
    protected void initDU() {

        Intent i=getIntent();
        // Without this extra, s_id is 0, and both fragments receive that 0.
        int s_id=i.getIntExtra("s_id", 0);
        String s_name=i.getStringExtra("s_name");
        toolbarTitle.setText(s_name);
        PrefsManager pre = PrefsManager.getInstance(this);
        pre.getString("token");
        // Tab titles given to the pager adapter; setupWithViewPager builds the TabLayout's tabs
        // from the adapter's page titles.
        String[] tabs = {"直播预告", "直播回放",};
        String[] mFragmentKeys = {"0", "1"};
        List<Fragment> fragmentList = new ArrayList<>();
        for (int j=0;j<mFragmentKeys.length;j++){
            //直播预告
            YLiveStreamingFragment yCourseStreamingFragment = new YLiveStreamingFragment();
           // The preview fragment gets the subject id and an empty name, while the replay fragment
           // below gets both id and name.
           yCourseStreamingFragment= YLiveStreamingFragment.newInstance(s_id,"");
            //直播回放
            YLiveLessonFragment yLiveLessonFragment = new YLiveLessonFragment();
            yLiveLessonFragment=YLiveLessonFragment.newInstance(s_id,s_name);
            fragmentList.add(yCourseStreamingFragment);
            fragmentList.add(yLiveLessonFragment);
        }
        YLiveLessonPagerAdapter pagerAdapter = new YLiveLessonPagerAdapter(getSupportFragmentManager(), fragmentList,tabs);
        courseLivelessonQuestionPager.setAdapter(pagerAdapter);
        // The tabs are linked to the pager only when the TabLayout field is bound.
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }
    }

    @Override
    protected void initVU() {
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        // Black back icon, to stand out on the white toolbar set above.
        img_back.setBackground(getResources().getDrawable(R.mipmap.u_back_black));
        setListeners();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_live_lesson;
    }

    public void setListeners() {
        // Back tap closes this activity through finishActivity.
        imBack.setOnClickListener(v ->
                finishActivity(v));
    }

    private void finishActivity(View v) {
        finish();
    }
}
