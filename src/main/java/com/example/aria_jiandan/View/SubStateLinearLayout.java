/*
 * Every constructor chains to the three-argument one, so a row built from XML or from code always
 * lays its children out vertically.
 */
package com.example.aria_jiandan.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of a group download row (id child_list in item_group_download) that holds
 * the rows of the group's sub-tasks.
 */
public class SubStateLinearLayout extends LinearLayout {

    public SubStateLinearLayout(Context context) {
        this(context, null);
    }

    public SubStateLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubStateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any orientation attribute given in the layout XML.
        setOrientation(VERTICAL);
    }
}
