/*
 * Subclasses the platform ExpandableListView without adding any behaviour. It only forwards its
 * three constructors, so XML inflation and the view.ExpandableListView subclass reach the platform
 * constructors through this type.
 */
package com.nortetia.jy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of view.ExpandableListView: a plain android.widget.ExpandableListView. Its only user is
 * that subclass, which passes its three constructors through.
 */
public class LoadMoreListViewExpand extends android.widget.ExpandableListView {

    public LoadMoreListViewExpand(Context context) {
        super(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
