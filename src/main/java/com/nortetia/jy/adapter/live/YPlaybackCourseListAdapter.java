/*
 * Shows playback course items in a RecyclerView with one row type. Each row shows the title, a
 * watched-percentage line, the duration in minutes, and the instructor's name, with the name's
 * last character as avatar text. Row clicks are passed with their position to the listener set by
 * setOnItemClickListener, if one is set.
 */
package com.nortetia.jy.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.DateUtil;

import java.util.List;

public class YPlaybackCourseListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference rather than copied, so the caller's later changes appear only after the
     * adapter is notified.
     */
    private List<YCourseTabBean.DataBean.ListBean> items;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public YPlaybackCourseListAdapter(List<YCourseTabBean.DataBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ashImage;
        ImageView brightImage;
        TextView handImageText;
        TextView handText;
        ImageView handImage;
        TextView planText;
        TextView timeText;
        TextView titleText;

        public ItemViewHolder(View view) {
            super(view);
            this.ashImage = (ImageView) view.findViewById(R.id.copy_sow_catalogue_ash_img);
            this.brightImage = (ImageView) view.findViewById(R.id.copy_sow_catalogue_bright_img);
            this.titleText = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_title);
            this.planText = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            this.timeText = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            this.handImage = (ImageView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            this.handImageText = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            this.handText = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String play_name = this.items.get(i).getTitle();
        String play_instructor = this.items.get(i).getTeacher();
        itemViewHolder.titleText.setText(play_name);
        YCourseTabBean.DataBean.ListBean rect = this.items.get(i);
        // Progress is watching_at of duration. The progress text is hidden when the percentage
        // comes back as "0".
        if (rect != null) {
            // For example, if getPercent returns "25" the row reads 已看25%. A returned "0" hides
            // the line, as does a duration string that NumberUtils.isNumeric rejects, so
            // Integer.valueOf is reached only with a numeric string.
            int lecture_at = rect.getWatching_at();
            String total_at = rect.getDuration() + "";
            if (NumberUtils.isNumeric(total_at)) {
                String percent = NumberUtils.getPercent(lecture_at, Integer.valueOf(total_at).intValue());
                if (!percent.equals("0")) {
                    itemViewHolder.planText.setText("已看" + percent + "%");
                } else {
                    itemViewHolder.planText.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.planText.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.planText.setVisibility(View.GONE);
        }
        itemViewHolder.timeText.setText("时长：" + DateUtil.secondsToMinutes(this.items.get(i).getDuration()) + "分钟");
        // The teacher name must be non-null and non-empty, because the substring below starts at
        // length - 1; a one-character name is shown whole.
        itemViewHolder.handText.setText(play_instructor);
        // Avatar text shows the last character of the instructor name
        itemViewHolder.handImageText.setText(play_instructor.substring(play_instructor.length() - 1));
        // A new listener is attached on every bind, and it captures the position i as it was at
        // bind time; with no listener set, a click does nothing.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (YPlaybackCourseListAdapter.this.itemClickListener != null) {
                    YPlaybackCourseListAdapter.this.itemClickListener.onItemClick(view, i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_playback_course_list, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
