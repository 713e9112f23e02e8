/*
 * Lists live-course lessons in a RecyclerView followed by a fixed footer row, binding each
 * lesson's teacher badge, watch progress, duration and title. Progress is NumberUtils.getPercent
 * of watching_at over duration, and it chooses both the 已看 text and the lesson icon. A status of 2
 * prefixes the title with a two-colour label span and hides the duration. Row clicks pass their
 * bound position to the listener given to setOnItemClickListener, if one is set.
 */
package com.nortetia.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.view.TwoColorSpan;

import java.util.List;

/**
 * 直播课程列表适配器
 */
public class YLiveLessonAdapter extends RecyclerView.Adapter{
    /**
     * Kept by reference; getItemCount calls size() on it directly, so it must be non-null before
     * the list is shown.
     */
    private List<YCourseTabBean.DataBean.ListBean> lessons;//要加载的课程列表数据
    public Context context;//这是上下文
    private YLiveLessonAdapter.LiveLessonItemClickListener itemClickListener;//条目点击
    /**
     * Recreated for each status-2 row that is bound; the field holds only the latest span.
     */
    private TwoColorSpan textSpan;//两种颜色
    private Drawable background;//背景

    public YLiveLessonAdapter(List<YCourseTabBean.DataBean.ListBean> lessons, Context context) {
        this.lessons = lessons;
        this.context = context;
    }
    //课程列表数量+1
    @Override
    public int getItemCount() {
        return lessons.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same as position == lessons.size(): the last row is the footer and gets view type 1,
        // which onCreateViewHolder turns into FootViewHolder.
        if (position + 1 == lessons.size() + 1){

            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        if (holder instanceof YLiveLessonAdapter.ItemViewHolder) {
            final YLiveLessonAdapter.ItemViewHolder item = (YLiveLessonAdapter.ItemViewHolder) holder;
            // A name puts its last character in the round badge and the full name beside it; with
            // no name both views are hidden. Example: a three-character name shows only its third
            // character in the badge.
            if (TextUtils.isEmpty(lessons.get(position).getTeacher())){
                item.handCountText.setVisibility(View.GONE);
                item.handText.setVisibility(View.GONE);
            }else {
                String name = lessons.get(position).getTeacher();
                if (name.length() > 0) {
                    String lastChar = name.substring(name.length() - 1);
                    item.handCountText.setVisibility(View.VISIBLE);
                    item.handText.setVisibility(View.VISIBLE);
                    item.handCountText.setText(lastChar);
                    item.handCountText.setBackgroundResource(R.drawable.yuan_hands_background);
                    item.handText.setText(lessons.get(position).getTeacher());
                }

            }

            //时长
            DateUtil.secondsToMinutes(lessons.get(position).getDuration());
            int watching_at = lessons.get(position).getWatching_at();//查看播放记录
            // A percent is computed only for a positive watching_at; Integer.valueOf later parses
            // it, so a non-integer string throws NumberFormatException.
            if (watching_at > 0) {
                String percent = NumberUtils.getPercent(watching_at,Integer.valueOf(lessons.get(position).getDuration()));
                if(!percent.equals("0")) {
                    item.planText.setVisibility(View.VISIBLE);
                    item.planText.setText(("已看") + percent + "%");
                }else {
                    item.planText.setVisibility(View.GONE);
                }
                // Example: 86 selects the grey icon and 85 the bright one. A percent of "0" hides
                // the progress text but still gets the bright icon.
                if (Integer.valueOf(percent) > 85){
                    item.lessonImage.setImageResource(R.mipmap.copy_sow_catalogue_ash_img);//观看超过85%，状态为已读

                }else {
                    item.lessonImage.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);//有浏览记录，状态为未读
                }
            } else {
                // With no record, recycled rows need both the progress text hidden and the bright
                // icon set.
                item.planText.setVisibility(View.GONE);
                item.lessonImage.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
            }
            String timeString = DateUtil.formatDuration(lessons.get(position).getDuration());
            item.timeText.setText("时长：" + timeString);

            String title = lessons.get(position).getTitle();//课程标题

            background = context.getResources().getDrawable(R.drawable.new_live_lesson_background);//设置背景
            DensityUtil.dp2px(context,60);
            DensityUtil.dp2px(context,16);

            if (lessons.get(position).getStatus() == 2) {//状态为2时回放生成中，修改标题样式
                String pendingTitle = "回放生成中" + title;
                SpannableStringBuilder spb = new SpannableStringBuilder();
                //设置颜色
                String str = "回放生成中";
                // The builder holds a space, the five-character label and a space. The span runs
                // from 0 to str.length()+1, covering the leading space and the label and leaving
                // the trailing space uncoloured; another space and the title follow.
                spb.append(" " + str + " ");
                textSpan = new TwoColorSpan(ContextCompat.getColor(context, R.color.view_gray),
                        ContextCompat.getColor(context, R.color.huisu));
                spb.setSpan(textSpan, 0, str.length()+1, 33);
                spb.append(" ");
                spb.append(title);
                item.titleText.setText(spb);
                // This branch overrides the icon chosen from progress above with the replay icon;
                // the else branch shows the duration again for recycled rows.
                item.timeText.setVisibility(View.GONE);
                item.lessonImage.setImageResource(R.mipmap.u_live_huifang);
            }else {
                item.titleText.setText(title);
                item.timeText.setVisibility(View.VISIBLE);
            }
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed when the row is bound; clicks do nothing while no listener
                    // is set.
                    if (itemClickListener != null){
                        itemClickListener.OnItemClick(view,position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the footer, inflated without a parent; lesson rows take layout params from the
        // parent without being attached.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.foot_item_layout, null);
            return new YLiveLessonAdapter.FootViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_lesson_catalogue, parent, false);
        return new YLiveLessonAdapter.ItemViewHolder(view);
    }

    //设置点击事件
    public void setOnItemClickListener(YLiveLessonAdapter.LiveLessonItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //点击事件接口
    public interface LiveLessonItemClickListener {
        /**
         *
         * @param view 点击的view
         * @param position 点击的position
         *
         * */
        void OnItemClick(View view, int position);
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView lessonImage;
        ImageView ashImage;
        TextView titleText;//标题
        TextView planText;//播放记录
        TextView timeText;//时间
        ImageView handImage;
        TextView handCountText;
        TextView handText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ashImage = itemView.findViewById(R.id.live_lesson_ash_img);
            lessonImage = itemView.findViewById(R.id.live_lesson_img);
            titleText = itemView.findViewById(R.id.live_lesson_title);
            planText = itemView.findViewById(R.id.live_lesson_plan_text);
            timeText = itemView.findViewById(R.id.live_lesson_time_text);
            handImage = itemView.findViewById(R.id.live_lesson_hand_img);
            // The badge that shows the teacher's last character; binding also gives it the
            // yuan_hands_background drawable.
            handCountText = itemView.findViewById(R.id.live_lesson_hand_img_text);
            handText = itemView.findViewById(R.id.live_lesson_hand_text);
        }
    }
    //底部
    static class FootViewHolder extends RecyclerView.ViewHolder{
        private TextView loadingText;
        private ProgressBar progressBar;
        private RelativeLayout footLayout;
        private TextView completeText;
        /**
         * The footer always shows the fixed text 没有更多了~, with its progress bar and loading text
         * hidden.
         */
        public FootViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            loadingText = (TextView) itemView.findViewById(R.id.load_text);
            completeText = (TextView) itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);
            completeText.setVisibility(View.VISIBLE);
            completeText.setText("没有更多了~");


        }
    }
}
