/*
 * Shows the online question screen. It has two fragment pages in a NoScrollViewPager: the ask form
 * at position 0 and the user's own question list at position 1. Two text labels with underlines
 * act as tabs. selectAskTab and selectMyQuestionsTab restyle them, and they are called both when a
 * label is tapped and when the pager reports a page change. A red badge appears when the launching
 * intent carries a positive "news" count. It is hidden once the question list page is selected.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.PagerAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.question.YAskQuesFragment;
import com.nortetia.jy.fragment.question.YQuesListFragment;
import com.nortetia.jy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOnlineAnswerActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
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
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.vie)
    View vie;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;

    /**
     * The titles go to PagerAdapter in the same order as fragmentList, so index 0 is the ask page
     * and index 1 is the list page.
     */
    public static String[] tabTitles = new String[]{
            "我要提问", "我的问题"
    };


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void initDU() {
        // The default of 0 covers launches without the extra, which leave the badge hidden.
        int news = getIntent().getIntExtra("news", 0);
        if (news > 0) {
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initVU() {
        // Restyles the shared toolbar with a white background, black title and dark back icon.
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitles.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.u_back_black));
        toolbarTitles.setText("在线答疑");
        // Declared final so that the tvDownloaded click listener can call resetForm on it.
        final YAskQuesFragment askQuesFragment = new YAskQuesFragment();
        YQuesListFragment quesListFragment = new YQuesListFragment();
        // The order of this list fixes the positions 0 and 1 that onPageSelected and the two click
        // listeners rely on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(askQuesFragment);
        fragmentList.add(quesListFragment);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        questionPager.setAdapter(pagerAdapter);
        // Keeps the tab styling in step with the page whenever the pager selects a page, including
        // through setCurrentItem; other positions are ignored.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectAskTab();
                } else if (position == 1) {
                    selectMyQuestionsTab();
                    // The badge is cleared only by selecting the list page; selecting page 0 again
                    // does not bring it back.
                    red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAskTab();
                questionPager.setCurrentItem(0);
            }
        });
        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyQuestionsTab();
                // The form is reset before the pager switches away, so the ask page starts empty
                // when the user returns to it.
                if (askQuesFragment != null) {
                    askQuesFragment.resetForm();
                }
                questionPager.setCurrentItem(1);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE hides the other underline but keeps its space, so the tab row
     * does not shift between the two states.
     */
    private void selectAskTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.my_orange));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);

    }

    private void selectMyQuestionsTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.my_orange));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);

    }


    /**
     * Only im_back does anything here; the two tab ids fall out of the switch, and tab taps are
     * handled by the listeners set in initVU.
     */
    @OnClick({R.id.im_back, R.id.tv_downloading, R.id.tv_downloaded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
