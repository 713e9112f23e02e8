/*
 * Makes a RecyclerView behave like a carousel. After every layout pass and every scroll step, each
 * visible child is scaled by the distance of its centre from the list's centre. A LinearSnapHelper
 * created on attach settles each fling on the nearest item and is removed again on detach.
 */
package com.nortetia.jy.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery-style list: items in one row (or column), the item nearest the middle snaps to the
 * centre after a fling, and items shrink the further they are from the centre.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Scale reached at half the list's size from the centre or beyond. An exactly centred item
     * stays at 1.
     */
    private static final float MIN_SCALE = 0.85f;

    /** The list this manager lays out; set when it is attached. */
    public RecyclerView recyclerView;

    private LinearSnapHelper snapHelper;

    /**
     * @param orientation RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1)
     */
    public GalleryLayoutManager(int orientation) {
        // LinearLayoutManager does not use the context.
        super(null, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // A helper is created only when the RecyclerView has no fling listener yet, because
        // attachToRecyclerView throws IllegalStateException if one is already set.
        if (snapHelper == null && view.getOnFlingListener() == null) {
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (snapHelper != null) {
            // Detaching the helper removes its fling listener, so a later attach can create a
            // fresh helper.
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super returns the distance actually scrolled, which is returned unchanged. Scaling runs
        // after the children have moved.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        // Width or height is 0 before the first measure. Returning early avoids dividing by zero
        // below.
        if (center <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Example: width 1000 gives centre 500. A child centred at 750 gives fraction 0.5 and
            // scale 1 - 0.15 × 0.5 = 0.925. A child centred at 0 or 1000, or beyond, is capped at
            // fraction 1, so scale 0.85.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / center);
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            // Scaling leaves the layout bounds unchanged, so the gaps between item slots stay the
            // same while items look smaller.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
