/*
 * Binds feedback entries to rows of a RecyclerView. Each row shows a foldable text body, a
 * formatted timestamp, a nested four-column grid of tags cut from a comma-separated type string,
 * and up to three image thumbnails. onCreateViewHolder inflates the row and caches its child views
 * in FeedViewHolder, and onBindViewHolder fills them from the entry at the given position. Because
 * holders are recycled, each bind resets image visibility, enabled state and Glide loads before
 * setting new ones. Tapping a thumbnail starts PhotoViewActivity with the entry's whole URL list
 * and the index of that thumbnail.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.PhotoViewActivity;
import com.nortetia.jy.bean.mine.YFeedListBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class YFeedListAdapter extends RecyclerView.Adapter {

    /**
     * Context used to inflate rows, build the nested tag grid, run Glide requests and start the
     * photo viewer.
     */
    private Context context;
    /**
     * Backing list, read by position. The constructor stores the caller's list reference, so the
     * caller must notify the adapter after changing that list.
     */
    private List<YFeedListBean.DataBean> dataList;

    /**
     * 声明FeedItemClickListener接口
     */
    private FeedItemClickListener itemClickListener;

    public YFeedListAdapter(Context context, List<YFeedListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getItemCount() {
        // One row per feedback entry; an empty list shows no rows.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only FeedViewHolder rows are filled, and onCreateViewHolder creates no other holder
        // type.
        if (viewHolder instanceof FeedViewHolder) {
            ((FeedViewHolder) viewHolder).contentView.setMaxLines(3);
            ((FeedViewHolder) viewHolder).contentView.setFoldContent(dataList.get(i).getContent());
            // The raw getAt value is formatted by DateUtil.formatDateTime and shown as returned.
            final String time = DateUtil.formatDateTime(dataList.get(i).getAt());
            ((FeedViewHolder) viewHolder).timeView.setText(time);

            //标签使用gridView布局，需要取出分割后的值
            final YFeedListBean.DataBean dataBean = dataList.get(i);
            // String.split drops trailing empty pieces, so "a,b," yields two tags, while an empty
            // type yields one empty tag. For example, "a,b,c" gives three tags, which fill the
            // first three cells of the first row of the four-column grid.
            String[] split = dataBean.getType().split(",");
            final List<String> list = new ArrayList<>();
            for (int i1 = 0; i1 < split.length; i1++) {
                list.add(split[i1]);
            }

            // A new tag adapter and layout manager are made on every bind, which replaces whatever
            // a recycled holder showed before.
            YFeedItemAdapter itemAdapter = new YFeedItemAdapter(context, list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            ((FeedViewHolder) viewHolder).tagRecycler.setLayoutManager(gridLayoutManager);
            ((FeedViewHolder) viewHolder).tagRecycler.setAdapter(itemAdapter);

            //暂存图片链接
            final List<String> urls = dataBean.getUrls();
            // A null or empty URL list hides the whole image strip. Otherwise all three slots are
            // re-enabled first, because a recycled holder may still have slots that an earlier row
            // disabled.
            if (urls != null && urls.size() > 0) {
                ((FeedViewHolder) viewHolder).imgLayout.setVisibility(View.VISIBLE);
                ((FeedViewHolder) viewHolder).imgOne.setEnabled(true);
                ((FeedViewHolder) viewHolder).imgTwo.setEnabled(true);
                ((FeedViewHolder) viewHolder).imgThree.setEnabled(true);

                // With one URL, slots two and three are disabled so taps on them do not open the
                // viewer. Their Glide images are also cleared so a recycled row does not show
                // another entry's pictures.
                if (urls.size() == 1) {
                    ((FeedViewHolder) viewHolder).imgTwo.setEnabled(false);
                    ((FeedViewHolder) viewHolder).imgThree.setEnabled(false);
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).imgTwo);
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).imgThree);
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).imgOne);

                } else if (urls.size() == 2) {
                    ((FeedViewHolder) viewHolder).imgThree.setEnabled(false);
                    // With two URLs the same reasoning applies: only the third slot is disabled
                    // and cleared.
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).imgThree);
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).imgOne);
                    Glide.with(context).load(urls.get(1)).into(((FeedViewHolder) viewHolder).imgTwo);

                } else if (urls.size() == 3) {
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).imgOne);
                    Glide.with(context).load(urls.get(1)).into(((FeedViewHolder) viewHolder).imgTwo);
                    Glide.with(context).load(urls.get(2)).into(((FeedViewHolder) viewHolder).imgThree);
                }

            } else {
                ((FeedViewHolder) viewHolder).imgLayout.setVisibility(View.GONE);
            }

            ((FeedViewHolder) viewHolder).imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each slot sends the whole URL list plus its own index (0, 1 or 2) as
                    // currentPosition, so the viewer opens on the tapped picture. All three slots
                    // pass type 1.
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);

                }
            });
            ((FeedViewHolder) viewHolder).imgTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);

                }
            });
            ((FeedViewHolder) viewHolder).imgThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);

                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_feed, viewGroup, false);

        return new YFeedListAdapter.FeedViewHolder(view, i);
    }

    public void setOnItemClickListener(FeedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's child views once per holder, so each bind reuses them instead of calling
     * findViewById again.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder {

        private final ExpandTextView contentView;
        private final ImageView imgOne;
        private final ImageView imgTwo;
        private final ImageView imgThree;
        private final RecyclerView tagRecycler;
        private final TextView timeView;
        LinearLayout imgLayout;

        public FeedViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            contentView = itemView.findViewById(R.id.read_more);
            imgOne = itemView.findViewById(R.id.img_one);
            imgTwo = itemView.findViewById(R.id.img_two);
            imgThree = itemView.findViewById(R.id.img_three);
            tagRecycler = itemView.findViewById(R.id.recy);
            timeView = itemView.findViewById(R.id.time);
            imgLayout = itemView.findViewById(R.id.lin_img);

        }
    }

    /**
     * 反馈列表点击事件接口
     */
    public interface FeedItemClickListener {
    }
}
