/*
 * Supplies the bottom tab bar's titles, normal icons, selected icons and fragment classes as
 * parallel arrays. The home activity reads entry i of each array for tab i, so all four must keep
 * the same length and order. Each call returns a new array.
 */
package com.nortetia.jy.activity.home;

import com.nortetia.jy.R;
import com.nortetia.jy.fragment.TopicFragment;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.my.UMineFragment;

public class HomeTabConfig {
    public static String[] getTabTitles() {
        return new String[]{"首页","课程" ,"我的"};
    }

    public static int[] getTabIconsNormal() {
        return new int[]{R.mipmap.u_tab_shouye_nor, R.mipmap.u_tab_zhibo_nor, R.mipmap.u_tab_wode_nor};
    }

    public static int[] getTabIconsSelected() {
        return new int[]{R.mipmap.u_tab_shouye_pre, R.mipmap.u_tab_zhibo_pre, R.mipmap.u_tab_wode_pre};
    }

    /**
     * The tab host creates an instance of the class at the tab's index when that tab is shown.
     */
    public static Class[] getTabFragments() {
        return new Class[]{
               TopicFragment.class,
                YCourseFragment.class,
                UMineFragment.class
              };
    }
}
