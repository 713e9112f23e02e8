/*
 * Answers the pager by position from two parallel collections, the fragment list and the title
 * array.
 */
package com.nortetia.jy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with one title each (orders, online answers). fragments and titles are given
 * in the same order.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title array, or one shorter than the fragment list, the extra pages get null
        // titles.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
