/*
 * Supplies a fixed list of fragments and tab titles to a ViewPager through FragmentPagerAdapter,
 * and makes every page rebuild when the data set changes.
 */
package com.nortetia.jy.adapter.course;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 下载课程页面的Fragment适配器
 */
public class YDownloadCoursePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;//fragment列表，
    private String[] titles;

    public YDownloadCoursePagerAdapter(FragmentManager fm,
                                  List<Fragment> fragments,
                                  String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries or getItem
        // throws.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment's hashCode, so a different fragment object at a position
        // gets a different id.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {//调用notifyDataSetChanged()时会触发这个方法来刷新界面
        return POSITION_NONE; //返回POSITION_NONE，刷新时所有页面都会重新创建
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
