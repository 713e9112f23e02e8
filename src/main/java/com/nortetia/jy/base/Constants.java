/*
 * Static holder for app-wide values. Some fields change at runtime: the hotline, the WeChat app
 * id, the home screen and its tab host and pager. The rest are fixed preference keys. Every part
 * of the app reads whatever value was last written to the mutable fields. The view references stay
 * null until some screen assigns them.
 */
package com.nortetia.jy.base;

import android.app.Activity;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

/**
 * Values shared across the app: the hotline and WeChat app id (both replaced by what the backend
 * sends), the home screen's parts, and the preference keys.
 */
public class Constants {

    /** Hotline; TopicFragment replaces it with the one the backend gives. */
    public static String PHONE = "400-000-0000";
    /** WeChat app id; the pay reply sets it. */
    public static String APP_ID = "";

    /** The home screen, finished on logout. */
    public static Activity Activity;
    /**
     * Shared references to the home screen's tab host and pager. Both are null until assigned.
     */
    public static FragmentTabHost TAB_HOST;
    public static ViewPager ORDERPAGER;

    /** Part of the message a request fails with when the host cannot be reached. */
    public static final String hostError = "Unable to resolve host";

    // preference keys
    public static final String SHOWdirect = "SHOWdirect";
    public static final String trialPid = "trialPid";
    public static final String pro_list = "pro_list";
    public static final String trial = "trial";
    public static final String stu = "stu";
    public static final String SUBJECT = "SUBJECT";
    public static final String STUSELECT = "STUSELECT";
    public static final String STUSELECTPRO = "STUSELECTPRO";
    public static final String PROSELECTNAME = "PROSELECTNAME";
    public static final String PROJECTLIST = "PROJECTLIST";
    public static final String DOWNYEAR = "DOWNYEAR";
    public static final String downloadingProId = "downloadingProId";
    public static final String downloadingProName = "downloadingProName";
}
