/*
 * Shows one row per image path and forwards row taps, with their position, to an optional
 * listener. Each SelectedPicViewHolder is its own click listener and remembers the index it was
 * last bound to. bind picks a look by comparing the list size with maxCount. At or under the
 * limit, the add_photo icon is shown and the path is loaded into the back view with Glide. Over
 * the limit, the icon view is hidden.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nortetia.jy.R;

import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> paths;
    private OnPickedItemClickListener listener;
    private int maxCount;

    public interface OnPickedItemClickListener {
        void onItemClick(View view, int i);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index from the latest bind, handed to the listener when the row is tapped.
         */
        private int position;
        private ImageView imageView;
        private ImageView backView;

        public SelectedPicViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.iv_img);
            this.backView =  view.findViewById(R.id.back);
        }

        public void bind(int i) {
            this.itemView.setOnClickListener(this);
            String stringValue = (String) paths.get(i);
            // The test uses the size of the whole list, not i, so every row in one pass takes the
            // same branch. For example, with maxCount 3 and three paths, all three rows show the
            // icon and load their own image.
            if (paths.size() <= maxCount) {
                Log.e("tag", "bind: lll");
                this.imageView.setVisibility(View.VISIBLE);
                this.imageView.setImageResource(R.mipmap.add_photo);
                if (paths != null) {
                    Glide.with(context).load((String) paths.get(i)).into(backView);
                }
            } else {
                Log.e("tag", "bind: ");
                this.imageView.setVisibility(View.GONE);
            }

            // Stored after the view work so onClick reports the index this holder now shows.
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            // The null check means taps before setOnItemClickListener is called are ignored.
            if (listener != null) {
                listener.onItemClick(view, this.position);
            }
        }
    }

    public SelectedPicViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        SelectedPicViewHolder holder = (SelectedPicViewHolder) viewHolder;
        holder.bind(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public void setOnItemClickListener(OnPickedItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
