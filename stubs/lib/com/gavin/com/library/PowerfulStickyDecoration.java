package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.cache.CacheUtil;
import com.gavin.com.library.listener.PowerfulGroupListener;

/**
 * Stand-in for StickyDecoration's PowerfulStickyDecoration (com.gavin.com.library, not served): a
 * RecyclerView decoration that groups consecutive rows by the listener's group name. It leaves a
 * gap of the group height above the first row of each group and draws the group's header view
 * (from the listener) in it, over the rows. The header of the group at the top stays pinned to the
 * top of the list until the next group's first row pushes it up. Header views are built once per
 * group and kept in the library's cache (cache.CacheUtil) until clearCache() clears it.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerfulGroupListener listener;
    private final int groupHeight;
    private final CacheUtil<View> headerCache = new CacheUtil<>();

    private PowerfulStickyDecoration(PowerfulGroupListener listener, int groupHeight) {
        this.listener = listener;
        this.groupHeight = groupHeight;
    }

    /**
     * Drops the built header views, so the next draw asks the listener again.
     */
    public void clearCache() {
        headerCache.clean();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int listTop = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = listener.getGroupName(position);
            if (name == null) continue;
            // The top row always gets its group's header (pinned); lower rows only where a group
            // starts.
            if (i != 0 && !isFirstInGroup(position)) continue;
            int bottom = Math.max(listTop + groupHeight, child.getTop());
            if (position + 1 < itemCount && !name.equals(listener.getGroupName(position + 1))
                    && child.getBottom() < bottom) {
                // The next group starts right below: its header pushes this one up.
                bottom = child.getBottom();
            }
            drawHeader(c, parent, groupStart(position), left, right, bottom - groupHeight);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int groupStart, int left, int right, int top) {
        View header = headerCache.get(groupStart);
        if (header == null) {
            header = listener.getGroupView(groupStart);
            if (header == null) return;
            header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, right - left, groupHeight);
            headerCache.put(groupStart, header);
        }
        int save = c.save();
        c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        c.translate(left, top);
        header.draw(c);
        c.restoreToCount(save);
    }

    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        if (name == null) return false;
        return position == 0 || !name.equals(listener.getGroupName(position - 1));
    }

    private int groupStart(int position) {
        String name = listener.getGroupName(position);
        int start = position;
        while (start > 0 && name.equals(listener.getGroupName(start - 1))) {
            start--;
        }
        return start;
    }

    /**
     * Builds the decoration.
     */
    public static class Builder {
        private final PowerfulGroupListener listener;
        private int groupHeight = 120;

        private Builder(PowerfulGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerfulGroupListener listener) {
            return new Builder(listener);
        }

        /**
         * In pixels (default 120).
         */
        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, groupHeight);
        }
    }
}
