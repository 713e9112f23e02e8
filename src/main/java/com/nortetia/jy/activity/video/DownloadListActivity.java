/*
 * Shows downloads in two swipeable tabs. A ViewPager's adapter serves a downloading fragment and a
 * downloaded fragment, and two tab labels with underline views are kept in step with the current
 * page. Tab clicks move the pager, and page changes, whether from a click or a swipe, recolour the
 * labels and switch the underlines. Each resume starts DownloadService and refreshes the
 * downloaded fragment, which is held in a static field shared by every instance of this activity
 * and its adapter.
 */
package com.nortetia.jy.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.download.DownloadService;
import com.nortetia.jy.fragment.video.DownloadingFragment;
import com.bokecc.vod.utils.MultiUtils;
import com.nortetia.jy.R;
import com.nortetia.jy.fragment.video.YAlreadyDownloadFragment;

public class DownloadListActivity extends FragmentActivity {
    /**
     * Page titles by index; the two entries line up with the adapter's two fragments by position.
     */
    public static String[] tabTitles = {"下载中", "已下载"};
    /**
     * Because the field is static, it is created once per process, and the same fragment object
     * goes to every adapter and is refreshed by every onResume.
     */
    static YAlreadyDownloadFragment downloadedFragment = new YAlreadyDownloadFragment();
    private ImageView backButton;
    private TextView downloadedTab;
    private View downloadedLine;
    private TextView downloadingTab;
    private View downloadingLine;
    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * A new downloading fragment is made for each adapter, while the downloaded fragment is
         * the shared static. getCount is the array length of two, so getPageTitle's index always
         * stays within tabTitles.
         */
        private Fragment[] fragments = {new DownloadingFragment(), DownloadListActivity.downloadedFragment};

        public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return DownloadListActivity.tabTitles[i];
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments[i];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startService runs on every resume; if the service is already running, it receives
        // another onStartCommand and no second instance is created.
        startService(new Intent(this, DownloadService.class));
        YAlreadyDownloadFragment fragment = downloadedFragment;
        if (fragment != null && fragment.getView() != null) {
            // Calls the fragment's onResume each time this activity resumes, in addition to any
            // call from the fragment lifecycle; not before the pager has made its view.
            fragment.onResume();
        }
    }

    /**
     * The selected label uses the bules colour and shows its underline (VISIBLE, 0). The other
     * label uses textgray and hides its underline (INVISIBLE, 4), so the underline still keeps its
     * space.
     */
    private void selectDownloadingTab() {
        this.downloadingTab.setTextColor(getResources().getColor(R.color.bules));
        this.downloadedTab.setTextColor(getResources().getColor(R.color.textgray));
        this.downloadingLine.setVisibility(0);
        this.downloadedLine.setVisibility(4);
    }

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.downloadListPage);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.downloadingTab = (TextView) findViewById(R.id.tv_downloading);
        this.downloadedTab = (TextView) findViewById(R.id.tv_downloaded);
        this.downloadingLine = findViewById(R.id.line_downloading);
        this.downloadedLine = findViewById(R.id.line_downloaded);
        this.pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            // Keeps the labels in line when the user swipes; only indices 0 and 1 occur, matching
            // the adapter's two fragments.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    DownloadListActivity.this.selectDownloadingTab();
                } else if (i == 1) {
                    DownloadListActivity.this.selectDownloadedTab();
                }
            }
        });
    }

    private void selectDownloadedTab() {
        this.downloadingTab.setTextColor(getResources().getColor(R.color.textgray));
        this.downloadedTab.setTextColor(getResources().getColor(R.color.bules));
        this.downloadingLine.setVisibility(4);
        this.downloadedLine.setVisibility(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_list);
        MultiUtils.setStatusBarColor(this, R.color.transparent, true);
        // initViews must run before the listeners below, because it assigns the fields they use.
        initViews();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadListActivity.this.finish();
            }
        });
        this.downloadingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colours are set here directly because setCurrentItem fires onPageSelected
                // only when the page actually changes, and no event comes when page 0 is already
                // showing.
                DownloadListActivity.this.selectDownloadingTab();
                DownloadListActivity.this.viewPager.setCurrentItem(0);
            }
        });
        this.downloadedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadListActivity.this.selectDownloadedTab();
                DownloadListActivity.this.viewPager.setCurrentItem(1);
            }
        });
    }
}
