/*
 * RecyclerView adapter over an array of Integer values, one cell per entry. Each value is given to
 * Glide as the image source. Taps are reported to one OnClickListener by position only.
 */
package com.bokecc.livemodule.live.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bumptech.glide.Glide;

/**
 * 默认表情适配器
 */
public class DefaultEmojiAdapter extends RecyclerView.Adapter<DefaultEmojiAdapter.ViewHolder> {
    /**
     * Kept as given; its length is the item count.
     */
    private final Integer[] images;
    private OnClickListener onClickListener;

    public DefaultEmojiAdapter(Integer[] images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The Integer element is unboxed to int for bindData.
        holder.bindData(images[position], position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Only the position is passed, not the image value.
         */
        void onItemClick(int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_emoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_emoji = itemView.findViewById(R.id.iv_emoji);
        }

        /**
         * The int is boxed again for Glide's load; unlike the custom adapter, no error drawable is
         * set here.
         */
        private void bindData(final int address, final int index) {
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(address))
                    .into(iv_emoji);
            // Replaced on each bind, so recycled cells report the position they were last bound
            // to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(index);
                    }
                }
            });
        }
    }
}
