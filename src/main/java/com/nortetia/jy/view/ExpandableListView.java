/*
 * Gives LoadMoreListViewExpand another class name, passing each of the three standard view
 * constructors straight to it and adding no behaviour of its own.
 */
package com.nortetia.jy.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableListView extends LoadMoreListViewExpand {

    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
