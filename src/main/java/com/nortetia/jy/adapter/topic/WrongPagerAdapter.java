/*
 * Serves a fixed set of fragments as ViewPager pages, pairing fragments.get(i) with titles[i]. The
 * page count comes from titles, so fragments needs at least as many entries as titles.
 */
package com.nortetia.jy.adapter.topic;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class WrongPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public WrongPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returning null means no fragment states are saved for the pager to restore later.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
