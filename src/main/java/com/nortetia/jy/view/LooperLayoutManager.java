/*
 * A RecyclerView layout manager that places children left to right in one row at the top padding,
 * at their measured size, and scrolls only horizontally. onLayoutChildren lays out from position 0
 * until the width is filled. Each scroll then calls fill, which adds views on the side being
 * entered and reports how far the row may move; all children are shifted by that amount, and those
 * pushed fully off the other side are recycled. With looping on, fill continues from the last
 * position to position 0 and back.
 */
package com.nortetia.jy.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in one horizontal row. With looping on, the row has no ends: after the last item
 * the first one follows again (and before the first, the last), so it can be scrolled round
 * forever. With looping off it behaves like a plain horizontal list.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Read on every fill, so a change takes effect on the next scroll without a new layout.
     */
    private boolean looperEnable = true;

    public LooperLayoutManager() {
    }

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes are skipped, so there are no predictive item animations. With zero
        // items, every view is removed and recycled.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            if (getItemCount() <= 0) {
                removeAndRecycleAllViews(recycler);
            }
            return;
        }
        // Every layout pass scraps all views and restarts from position 0, so any scroll offset is
        // lost, for example after a data change.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int limit = getWidth() - getPaddingRight();
        // Stops once left passes the right edge. Example: width 1080 with 300px items places
        // positions 0 to 3 at 0, 300, 600 and 900, then left reaches 1200 and the loop ends.
        for (int i = 0; i < getItemCount() && left <= limit; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, left, getPaddingTop(), left + width, getPaddingTop() + height);
            left += width;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx > 0 means scrolling toward later positions, with the content moving left.
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int travel = fill(dx, recycler);
        if (travel == 0) {
            return 0;
        }
        // Children move opposite to dx: a positive travel shifts them left.
        offsetChildrenHorizontal(-travel);
        recycleHidden(dx, recycler);
        return travel;
    }

    /**
     * Adds views on the side being scrolled into until it is covered, and returns how far the row
     * may actually move (less than dx at a list end when looping is off).
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                if (last == null) {
                    return 0;
                }
                int right = getDecoratedRight(last);
                // If the last child still reaches the right edge after moving by dx, the full dx
                // is allowed. Example: edge 1080, right 1200, dx 100 gives 1100 ≥ 1080, so 100 is
                // returned.
                if (right - dx >= getWidth() - getPaddingRight()) {
                    return dx;
                }
                int lastPos = getPosition(last);
                int next;
                if (lastPos == getItemCount() - 1) {
                    if (!looperEnable) {
                        // Without looping, the move is clamped to the overhang: right 1150 with
                        // edge 1080 allows 70, and a child already flush with the edge allows 0.
                        return Math.max(0, right - (getWidth() - getPaddingRight()));
                    }
                    // Looping wraps past the last position back to 0.
                    next = 0;
                } else {
                    next = lastPos + 1;
                }
                // With the result clamped to 0..dx, the row moves only as far as its existing
                // overhang.
                if (findViewByPosition(next) != null) {
                    // Fewer items than fit on screen: the row is already complete.
                    return Math.max(0, Math.min(dx, right - (getWidth() - getPaddingRight())));
                }
                View child = recycler.getViewForPosition(next);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);
                // Each new view is placed flush against the right edge of the previous last child.
                // The loop repeats until the edge is covered.
                layoutDecorated(child, right, getPaddingTop(), right + width, getPaddingTop() + height);
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                if (first == null) {
                    return 0;
                }
                int left = getDecoratedLeft(first);
                // Mirror of the case above for dx < 0: the first child must still reach the left
                // padding after the move.
                if (left - dx <= getPaddingLeft()) {
                    return dx;
                }
                int firstPos = getPosition(first);
                int prev;
                if (firstPos == 0) {
                    if (!looperEnable) {
                        // Without looping, the move is clamped to the negative overhang: left -50
                        // with padding 0 allows -50, even when dx is -100.
                        return Math.min(0, left - getPaddingLeft());
                    }
                    prev = getItemCount() - 1;
                } else {
                    prev = firstPos - 1;
                }
                if (findViewByPosition(prev) != null) {
                    return Math.min(0, Math.max(dx, left - getPaddingLeft()));
                }
                View child = recycler.getViewForPosition(prev);
                // Inserted at index 0, so getChildAt(0) stays the leftmost child, which the loop
                // above relies on.
                addView(child, 0);
                measureChildWithMargins(child, 0, 0);
                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);
                layoutDecorated(child, left - width, getPaddingTop(), left, getPaddingTop() + height);
            }
        }
    }

    /**
     * Recycles the views that scrolled completely out on the side being left.
     */
    private void recycleHidden(int dx, RecyclerView.Recycler recycler) {
        // Iterates backwards because removing a child shifts the indices of the children after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            // Only children fully past the edge are recycled. A partly visible child stays
            // attached.
            if (dx > 0 && getDecoratedRight(child) < getPaddingLeft()) {
                removeAndRecycleView(child, recycler);
            } else if (dx < 0 && getDecoratedLeft(child) > getWidth() - getPaddingRight()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
