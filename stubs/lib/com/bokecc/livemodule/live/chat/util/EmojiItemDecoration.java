// Stand-in for the CC live demo module's EmojiItemDecoration: gives every cell of an emoji grid
// the same height, so the rows line up whatever the image sizes.
package com.bokecc.livemodule.live.chat.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmojiItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemHeight;

    public EmojiItemDecoration(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != itemHeight) {
            params.height = itemHeight;
            view.setLayoutParams(params);
        }
        outRect.set(0, 0, 0, 0);
    }
}
