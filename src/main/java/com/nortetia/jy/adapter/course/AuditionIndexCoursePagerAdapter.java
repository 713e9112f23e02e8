/*
 * Feeds a ViewPager with ready-made fragments. getCount follows the title list, while getItem and
 * getPageTitle index both lists by the same position, so the fragment list must hold at least as
 * many entries as the titles, in matching order.
 */
package com.nortetia.jy.adapter.course;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nortetia.jy.bean.course.YAuditionBean;

import java.util.List;

/**
 * 试听课分页适配器
 */
public class AuditionIndexCoursePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;  //选项卡管理的 Fragment 列表
    private List<YAuditionBean.DataBean> dataBeans; //选项卡标题数据列表
    public AuditionIndexCoursePagerAdapter(FragmentManager fm ,List<Fragment> list,List<YAuditionBean.DataBean> titles){
        super(fm);

        fragments = list;
        dataBeans = titles;
    }
    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataBeans.get(position).getName();
    }
    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved adapter state to restore.
        return null;
    }

}
