/*
 * Shows picked media as a RecyclerView grid in which the slot at list.size() becomes an add cell
 * whenever fewer than selectMax items are held, so getItemCount, getItemViewType and
 * onBindViewHolder all work from the same list size. Binding a picture loads its best available
 * file through Glide and wires a delete mark. The delete removes the entry in place, updates the
 * RecyclerView's positions and then reports the remaining list to the item listener. The add cell
 * only forwards taps to the listener given at construction. setList swaps the list without
 * notifying, so the caller refreshes the adapter after it.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked with PictureSelector, each with a delete mark, followed by an add
 * cell while fewer than selectMax are picked. The list given to setList is used as it is, so a
 * delete here removes the entry from the caller's list too.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View type of the trailing add cell; both types inflate the same layout and differ only in
     * how they are bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Never null, because setList replaces null with a new empty list, so the size() calls below
     * need no null check.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; the add cell shows only while list.size() is below it. With the
     * default 9, eight pictures give nine items and nine pictures also give nine items, with no
     * add cell.
     */
    private int selectMax = 9;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; picture taps and delete reports are dropped while it is null.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * The add cell was tapped.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        /**
         * A picked picture was tapped.
         */
        void onItemClick(int position, View v);

        /**
         * A picture was deleted; the list is what remains.
         */
        default void onImagesSelected(List<LocalMedia> mediaList) {
        }

        /**
         * A picture was deleted; the list is what remains.
         */
        default void onItemDelete(List<LocalMedia> mediaList) {
        }
    }

    public GridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * No notify is sent here, so the grid keeps showing the old rows until the caller refreshes
     * the adapter.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while below the cap, so 3 pictures with selectMax 9 give
        // 4 items; at or above the cap no add cell is counted.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // The add cell is the slot just past the last picture. When the grid is full, getItemCount
        // never reaches this index, so no add cell is bound.
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types share this layout, so a recycled holder may carry the other type's
        // state; onBindViewHolder resets visibility and click listeners in both branches.
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled holder may last have shown a picture, so the delete mark is hidden again;
            // INVISIBLE keeps its space in the layout.
            viewHolder.mImg.setImageResource(R.mipmap.add_photo);
            viewHolder.ivDel.setVisibility(View.INVISIBLE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here keeps the picture branch from calling list.get with position equal to
            // list.size().
            return;
        }
        viewHolder.ivDel.setVisibility(View.VISIBLE);
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because the bound position goes stale once
                // earlier deletes shift the rows; NO_POSITION or an index past the list is
                // ignored.
                int index = viewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // The entry also leaves the caller's list, since setList stores that list
                    // object.
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Only the removal that drops the count from selectMax to selectMax - 1 brings
                    // the add cell back, for example 9 to 8 with selectMax 9; later removals
                    // already had one.
                    if (list.size() == selectMax - 1) {
                        // the grid was full, so its add cell comes back at the end
                        notifyItemInserted(list.size());
                    }
                    // Rebinds from the removed index through to the add cell so every shifted
                    // holder is redrawn at its new position.
                    notifyItemRangeChanged(index, list.size() + 1);
                    if (mItemClickListener != null) {
                        // Both callbacks receive the same live list after the removal; their
                        // default bodies do nothing, so a listener overrides only the one it
                        // needs.
                        mItemClickListener.onItemDelete(list);
                        mItemClickListener.onImagesSelected(list);
                    }
                }
            }
        });
        // Position is below list.size() here because the add-cell case returned above.
        LocalMedia media = list.get(position);
        // Glide is tied to the item view's context, and into() replaces any earlier load still
        // pending on this recycled ImageView.
        Glide.with(viewHolder.itemView.getContext())
                .load(displayPath(media))
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(viewHolder.mImg);
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live position is used here for the same reason as in the delete handler.
                int index = viewHolder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /**
     * The compressed file when there is one, else the cropped one, else the picked one.
     */
    private static String displayPath(LocalMedia media) {
        // Each source is used only when its flag is set and its path is non-empty. A compressed
        // flag with an empty path falls through to the crop, then the Android Q copy, and finally
        // getPath, which is returned even if empty.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }
}
