/*
 * Defines the ascending order of a subject's bought classes by their sort field, for use when
 * sorting a list of them.
 */
package com.nortetia.jy.bean.course;

import java.util.Comparator;

/**
 * Orders the bought classes of a subject by their server sort value, smallest first.
 * Collections.sort
 * is stable, so classes with the same sort value keep the order the server sent.
 */
public class ClassComparator implements Comparator<YClassBean.DataBean.ListBean> {

    @Override
    public int compare(YClassBean.DataBean.ListBean a, YClassBean.DataBean.ListBean b) {
        // Integer.compare avoids the overflow that subtracting could cause; for example,
        // Integer.MIN_VALUE minus 1 would wrap to a positive number.
        return Integer.compare(a.getSort(), b.getSort());
    }
}
