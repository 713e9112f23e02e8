/*
 * Feeds a RecyclerView with one row per lesson in items plus one trailing footer row.
 * onCreateViewHolder picks the footer holder (the static FootViewHolder from
 * YCourseCollQuesAdapter) or a CatalogueViewHolder. onBindViewHolder fills a lesson row's title,
 * teacher, cover image and a status line built from the watched position and the duration. Clicks
 * on a lesson row go to the listener given to setOnItemClickListener, except rows with status 2,
 * which show a toast instead.
 */
package com.nortetia.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.ToastUtil;

import java.util.List;

public class YCopySowCatalogueAdapter extends RecyclerView.Adapter{

    /**
     * Held as passed in; rows 0 to size-1 map to these entries and row size is the footer, so the
     * list must not be null.
     */
    private List<YCourseTabBean.DataBean.ListBean> items;
    public Context context;
    //点击整个item的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //点击整个item的接口
    private OnItemClickListener itemClickListener;

    /**
     * 定义页脚的类型
     */
    public static final int FOOT_VIEW = 1;

    @Override
    public int getItemCount() {
        // One extra row for the footer: 5 lessons give 6 rows, an empty list gives only the
        // footer.
        return items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // True only when position equals items.size(); with 5 lessons, position 5 is the footer.
        if(position+1 == items.size()+ 1){
            return FOOT_VIEW;
        }
        // Lesson rows get the default type 0 from the superclass, which differs from FOOT_VIEW
        // (1).
        return super.getItemViewType(position);
    }
    //构造函数
    public YCopySowCatalogueAdapter(List<YCourseTabBean.DataBean.ListBean> items, Context activity) {
        this.items = items;
        this.context = activity;
    }

    //绑定view，一般在初始化的时候用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // The footer is inflated without a parent and needs no binding, because the borrowed
            // holder sets its own text and visibility in its constructor.
            View view = View.inflate(context, R.layout.foot_item_layout, null);
            YCourseCollQuesAdapter.FootViewHolder footViewHolder = new YCourseCollQuesAdapter.FootViewHolder(view);
            return footViewHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_collect_course_two, parent, false);
        view.setMinimumHeight((int) (view.getMeasuredWidth() * 1.3));
        CatalogueViewHolder catalogueViewHolder = new CatalogueViewHolder(view);
        return catalogueViewHolder;
    }

    /**
     * 填充onCreateViewHolder方法返回的holder中的控件
     *
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Footer holders fail this check, so nothing is bound for them.
        if (holder instanceof CatalogueViewHolder) {
            final CatalogueViewHolder catalogueViewHolder = (CatalogueViewHolder) holder;
            String teacher = items.get(position).getTeacher();
            //设置是否在回放
            int status = items.get(position).getStatus();
            //标题
            String title = items.get(position).getTitle();
            //判断是否回放生成
            if(status == 2){
                // Status 2 rows show a fixed status text and the plain cover, with no progress or
                // duration.
                catalogueViewHolder.titleText.setText(title);
                catalogueViewHolder.statusText.setText("\u56de\u653e\u751f\u6210\u4e2d");
                catalogueViewHolder.coverImage.setImageResource(R.mipmap.iv_course_video);
            }else {
                //设置标题第几节
                    catalogueViewHolder.titleText.setText(title);
                int watchingAt = items.get(position).getWatching_at();
                StringBuffer videoStatus = new StringBuffer();
                // A zero watched position or a zero duration skips the percentage, so the status
                // line shows only the duration and the division below never sees a zero duration.
                if (watchingAt == 0 || items.get(position).getDuration()==0) {
                    //只有时长
                    //设置最后一次观看的封面
                    catalogueViewHolder.coverImage.setImageResource( R.mipmap.iv_course_video);
                }else {
                        int duration = items.get(position).getDuration();
                        int xd = Integer.valueOf(duration);
                        //单节课进度条
                        String lessonLearned = NumberUtils.getPercent(watchingAt, xd);

                        // Double percentage used only to catch small nonzero progress: 30 watched
                        // of 6000 gives 0.5, which shows the fixed 1% text.
                        double percent = (Double.valueOf(watchingAt) / Double.valueOf(xd)) * 100;
                        //判断已看有没有超过1%
                        if (percent > 0 && percent < 1) {
                            catalogueViewHolder.coverImage.setImageResource( R.mipmap.iv_course_video);
                            videoStatus.append("\u5df2\u770b1%");
                        } else if (!lessonLearned.equals("NaN")){
                            // Any result of getPercent other than "NaN" is parsed as an integer
                            // here, so it must be integer text.
                            Integer percentage = Integer.valueOf(lessonLearned);
                            //截取头像背景显示
                            if(percentage > 85){
                                // Above 85 percent the finished cover is used; for example 90
                                // picks it and 85 does not.
                                catalogueViewHolder.coverImage.setImageResource(R.mipmap.iv_course_video_over);
                            }else {
                                catalogueViewHolder.coverImage.setImageResource( R.mipmap.iv_course_video);
                            }
                            // A percentage of 0 adds nothing, leaving the status line to the
                            // duration alone.
                            if (percentage > 0) {
                                videoStatus.append("\u5df2\u770b"+percentage+"%");
                            }
                        }
                }
                String formatDuration = DateUtil.formatDuration(items.get(position).getDuration());
                // The duration text stands alone when nothing was appended; otherwise three spaces
                // separate it from the watched text.
                videoStatus.append(videoStatus.length() == 0 ? "\u65f6\u957f\uff1a" + formatDuration : "   " + "\u65f6\u957f\uff1a" + formatDuration);
                catalogueViewHolder.statusText.setText(videoStatus);
            }
            catalogueViewHolder.teacherText.setVisibility(View.VISIBLE);
            catalogueViewHolder.teacherText.setText(teacher);
            //点击事件
            catalogueViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry again at click time, using the position captured when the
                    // row was bound.
                    if(items.get(position).getStatus()==2){
                        ToastUtil.showToast(context,"\u56de\u653e\u751f\u6210\u4e2d,\u8bf7\u8010\u5fc3\u7b49\u5f85");
                    }else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v,position);
                        }
                    }
                }
            });


        }
    }

    /**
     * Caches the four views of a lesson row, looked up once when the holder is created.
     */
    final class CatalogueViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;

        TextView titleText;
        //观看进度和时长
        TextView statusText;
        //老师名字
        TextView teacherText;

        public CatalogueViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.collect_course_img);
            titleText = (TextView) itemView.findViewById(R.id.collect_course_titie);
            statusText = (TextView) itemView.findViewById(R.id.collect_course_number);
            teacherText = (TextView) itemView.findViewById(R.id.collect_course_name);
            }
    }

    //传过来的点击事件会在此调用
    public void setOnItemClickListener(YCopySowCatalogueAdapter.OnItemClickListener itemClickListener) {
        // With no listener set, taps on rows that are not status 2 do nothing.
        this.itemClickListener = itemClickListener;
    }


}
