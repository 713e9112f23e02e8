/*
 * Declares the adapter operations a list-style view relies on: item count, per-position row views,
 * a drop-down view, and registering or unregistering observers of data changes.
 */
package com.nortetia.jy.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface AdapterSource {
    public int getCount();

    public View getView(int position, View convertView, ViewGroup parent);

    public View getDropDownView(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
