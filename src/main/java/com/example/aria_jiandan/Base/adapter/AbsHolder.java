/*
 * RecyclerView holder that caches child views by id: getView looks in the SparseArray first and
 * calls findViewById only on a miss, storing what it finds. The cast to T is unchecked, so the
 * caller must ask for the view's real type.
 */
package com.example.aria_jiandan.Base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View rootView;
    public AbsHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        rootView = itemView;
    }

    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view == null){
            view = rootView.findViewById(viewId);
            views.put(viewId,view);
        }

        return (T)view;
    }
}
