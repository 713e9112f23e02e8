/*
 * Serves a fixed list of fragments as pager pages, with tab titles taken from a parallel list.
 */
package com.nortetia.jy.adapter.course;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class YCoursePagerAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragments;
    private List<String> titles;

    public YCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must have at least as many entries.
        return titles.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means FragmentStatePagerAdapter saves no page fragment states to restore
        // later.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
