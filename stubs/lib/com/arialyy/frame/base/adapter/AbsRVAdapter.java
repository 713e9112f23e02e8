package com.arialyy.frame.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.common.AbsEntity;
import com.example.aria_jiandan.Base.adapter.AbsHolder;

import java.util.List;

/**
 * Stand-in for the other, unpublished version of the Aria sample's RecyclerView adapter base that
 * mutil.DownloadAdapter was written against (the repo's Base.adapter.AbsRVAdapter is a different
 * one). DownloadAdapter extends it without type arguments and walks its items as Aria entities,
 * so this version is not generic: it holds the context and the list of task entities given to the
 * constructor, inflates getItemLayout(type) for each view type, and binds each row with its item;
 * a change notified with a payload goes to onBindViewHolderPayload. Rows use the sample's
 * AbsHolder.
 */
public abstract class AbsRVAdapter extends RecyclerView.Adapter<AbsHolder> {
    protected List<AbsEntity> items;
    protected Context context;

    public AbsRVAdapter(Context context, List<AbsEntity> data) {
        this.context = context;
        this.items = data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Layout of the rows of the given view type.
     */
    protected abstract int getItemLayout(int type);

    protected abstract AbsHolder createViewHolder(View convertView, int viewType);

    protected abstract void onBindViewHolder(AbsHolder holder, int position, Object item);

    /**
     * Rebinds a row for notifyItemChanged(position, payload); binds it in full unless overridden.
     */
    protected void onBindViewHolderPayload(AbsHolder holder, int position, Object item, List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    @NonNull
    @Override
    public AbsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsHolder holder, int position) {
        onBindViewHolder(holder, position, (Object) items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull AbsHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, (Object) items.get(position));
        } else {
            onBindViewHolderPayload(holder, position, items.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
