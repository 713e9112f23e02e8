package com.gavin.com.library.listener;

import android.view.View;

/**
 * Stand-in for StickyDecoration's listener.PowerfulGroupListener (com.gavin.com.library, not
 * served), with the app's obfuscated method names.
 */
public interface PowerfulGroupListener {

    /**
     * getGroupName: the group of the row at this adapter position; rows with equal names form one
     * group, null means the row has no group header.
     */
    String a(int position);

    /**
     * getGroupView: the header view drawn for the group of this row.
     */
    View b(int position);
}
