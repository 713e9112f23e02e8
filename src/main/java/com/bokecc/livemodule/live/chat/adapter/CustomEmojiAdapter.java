/*
 * RecyclerView adapter that shows one image per CustomEmoji in the list it is given and reports
 * taps to one OnClickListener. Each image loads through Glide, with an error drawable as the
 * fallback. Every bind installs a fresh click listener that carries that item's name and position.
 */
package com.bokecc.livemodule.live.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 聊天表情适配器
 */
public class CustomEmojiAdapter extends RecyclerView.Adapter<CustomEmojiAdapter.ViewHolder> {
    /**
     * Kept by reference; the item count and positions come straight from this list.
     */
    private final ArrayList<CustomEmoji> customEmojis;
    private OnClickListener onClickListener;

    public CustomEmojiAdapter(ArrayList<CustomEmoji> customEmojis) {
        this.customEmojis = customEmojis;
    }

    @Override
    public int getItemCount() {
        return customEmojis.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Adapter positions map one-to-one onto list indices.
        holder.bindData(customEmojis.get(position), position);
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
         * The url parameter is called with the emoji's getName() value.
         */
        void onItemClick(String url, int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_emoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_emoji = itemView.findViewById(R.id.iv_emoji);
        }

        /**
         * Rebinding replaces the click listener, so a recycled view reports the emoji and index it
         * was last bound to.
         */
        private void bindData(final CustomEmoji customEmoji, final int index) {
            Glide.with(itemView.getContext())
                    .load(customEmoji.getImg())
                    .error(R.drawable.ic_emoji_fail)
                    .into(iv_emoji);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if (onClickListener != null) {
                        onClickListener.onItemClick(customEmoji.getName(), index);
                    }
                }
            });
        }
    }
}
