package com.gavin.com.library.listener;

import android.view.View;

/**
 * Stand-in for StickyDecoration's listener.PowerfulGroupListener (com.gavin.com.library, not
 * served).
 */
public interface PowerfulGroupListener {

    /**
     * The group of the row at this adapter position; rows with equal names form one
     * group, null means the row has no group header.
     */
    String getGroupName(int position);

    /**
     * The header view drawn for the group of this row.
     */
    View getGroupView(int position);
}
