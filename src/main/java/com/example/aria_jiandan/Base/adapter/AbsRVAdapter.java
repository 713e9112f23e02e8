/*
 * Generic RecyclerView adapter that routes the framework callbacks to typed hooks.
 * onCreateViewHolder inflates the layout chosen by getLayoutId for the view type and passes the
 * view to createHolderFromView. Binding reads the item at the position from data and calls
 * bindItem, while the payload overload sends non-empty payload lists to bindItemWithPayloads
 * instead. A subclass must set data before the adapter is used, because getItemCount and both bind
 * paths read it directly.
 */
package com.example.aria_jiandan.Base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsRVAdapter<T,Holder extends AbsHolder> extends RecyclerView.Adapter {


    protected abstract int getLayoutId(int itemType);//获取布局
    protected abstract Holder createHolderFromView(View view,int itemType);//创建Holder
    /**
     * Holds the most recently created holder; each createHolder call overwrites it.
     */
    Holder lastHolder;
    public Holder createHolder(ViewGroup parent,int itemType){
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving it to attach the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(itemType),parent,false);//获取到layout
        Holder holder = createHolderFromView(view,itemType);//获取holder
        lastHolder = holder;
        return holder;
    }

    protected List<T> data;

    public void bindHolder(Holder holder,int position){
        T item = data.get(position);
        bindItem(holder,position,item);
    }

    protected abstract void bindItem(Holder holder,int position,T item);

    /**
     * @param payloads 当notifyItemChanged(,Object)传值时
     */
    protected void bindItemWithPayloads(Holder holder,int position,T item, List<Object> payloads){
    }

    public void bindHolderWithPayloads(Holder holder,int position, List<Object> payloads){//局部刷新
        // A null or empty payload list means a full rebind, the same as bindHolder;
        // notifyItemChanged(pos) with no payload arrives here with an empty list.
        if (payloads == null || payloads.isEmpty()){
            T item = data.get(position);
            bindItem(holder,position,item);
        }else {
            T item = data.get(position);
            bindItemWithPayloads(holder,position,item,payloads);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while createHolderFromView returns AbsHolder subclasses.
        AbsHolder ah = (AbsHolder) holder;
        bindHolder((Holder)ah,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads((Holder)holder,position,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
