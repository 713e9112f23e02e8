/*
 * Feeds a RecyclerView with question entries from a list shared with the owning YQuesListFragment.
 * Each row shows a title led by an inline icon, the question text, up to three thumbnails, project
 * and type labels and, when replies exist, a FloorView of them. onCreateViewHolder and
 * onBindViewHolder hand off to createCommentHolder and bindViewHolder: the holder looks up its
 * child views once, and the bind step fills them for one position. addQuestions appends and
 * refreshes, while clearQuestions empties the list without notifying. Tapping a thumbnail opens
 * PhotoViewActivity on the whole URL list at that image's index.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.PhotoViewActivity;
import com.nortetia.jy.adapter.course.CommentItemsAdpater;
import com.nortetia.jy.bean.SubComments;
import com.nortetia.jy.bean.mine.QuestListBean;
import com.nortetia.jy.fragment.question.YQuesListFragment;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.FloorView;
import com.nortetia.jy.view.SubFloorFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter {
    private YQuesListFragment fragment;
    int emptyCount = 0;
    private Drawable icon;
    /**
     * Same list object the caller passed in, so addQuestions and clearQuestions change the
     * caller's list as well.
     */
    List<QuestListBean.DataBean.QuesBean> questions;
    /**
     * Replaced with a new CommentItemsAdpater on every bind, just before setupItemClickListener
     * uses it.
     */
    private CommentItemsAdpater itemsAdapter;

    public CommentAdapters(YQuesListFragment fragment, List<QuestListBean.DataBean.QuesBean> questions) {
        this.fragment = fragment;
        this.questions = questions;
    }

    /**
     * viewType equals the adapter position (see getItemViewType) and is passed on to
     * CommentHolder, whose constructor does not read it.
     */
    public CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentHolder(itemView, viewType);
    }


    /**
     * Does not call any notify method, so the caller must refresh the adapter itself after
     * clearing.
     */
    public void clearQuestions() {
        if (questions != null) {
            questions.clear();
        }
    }



    /**
     * Builds the whole row from questions.get(position), so position must be below getItemCount().
     */
    public void bindViewHolder(CommentHolder holder, final int position) {
        // With this flag and getItemViewType returning the position, a holder belongs to one
        // position, and the visibility and enabled changes below are not undone here.
        holder.setIsRecyclable(false);
        final QuestListBean.DataBean.QuesBean ques = questions.get(position);
        // Author name and avatar come from stored preferences, not from ques, so every row shows
        // the same name and avatar.
        String phone = PrefsManager.getInstance(fragment.getContext()).getString("phone");
        String nickname = PrefsManager.getInstance(fragment.getContext()).getString("nickname");
        String stu_file = PrefsManager.getInstance(fragment.getContext()).getString("stu_file");
        final List<String> image_urls = ques.getImage_urls();
        // Only lists of size 1, 2 or 3 load images. With one URL the second and third views are
        // disabled; with two, only the third is disabled.
        if (image_urls != null && image_urls.size() > 0) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            if (image_urls.size() == 1) {
                holder.image2View.setEnabled(false);
                holder.image3View.setEnabled(false);

                Glide.with(fragment).load(image_urls.get(0)).into(holder.image1View);
            } else if (image_urls.size() == 2) {
                holder.image3View.setEnabled(false);

                Glide.with(fragment).load(image_urls.get(0)).into(holder.image1View);
                Glide.with(fragment).load(image_urls.get(1)).into(holder.image2View);
            } else if (image_urls.size() == 3) {

                Glide.with(fragment).load(image_urls.get(0)).into(holder.image1View);
                Glide.with(fragment).load(image_urls.get(1)).into(holder.image2View);
                Glide.with(fragment).load(image_urls.get(2)).into(holder.image3View);

            }

        }
        if (stu_file.contains("http")) {
            Glide.with(fragment).load(stu_file).into(holder.headView);
        } else {
            Glide.with(fragment).load("http://" + stu_file).into(holder.headView);
        }
        holder.descView.setText(ques.getContent());
        // Falls back to the stored phone when no nickname has been saved.
        if (TextUtils.isEmpty(nickname)) {
            holder.nameView.setText(phone);
        } else {
            holder.nameView.setText(nickname);
        }
        String times = DateUtil.formatMinute(ques.getAt());
        holder.timeView.setText(times);
        holder.projectView.setText(ques.getProject_name());
        holder.quesTypeView.setText(ques.getType_name());
        itemsAdapter = new CommentItemsAdpater(fragment.getContext());
        setupItemClickListener();
        // The reply floor is set up only when qa_list is non-empty, and init() runs after
        // comments, position, fragment and factory have all been set.
        List<QuestListBean.DataBean.QuesBean.RepsBean> answers = ques.getQa_list();
        if(answers != null && answers.size() > 0){
            SubComments subComments = new SubComments(answers);
            if (holder.floorsView != null) {
                holder.floorsView.setComments(subComments);
                holder.floorsView.setPosition(position);
                holder.floorsView.setFragment(fragment);
                holder.floorsView.setFactory(new SubFloorFactory());
                holder.floorsView.init();
            }
        }else{
            // Without replies the divider above the floor area is hidden.
            holder.divider.setVisibility(View.GONE);
        }

        // Each thumbnail passes the same URL list and its own index (0, 1 or 2), with type 1, to
        // PhotoViewActivity.
        holder.image1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) image_urls);
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }
        });
        holder.image2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) image_urls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }
        });
        holder.image3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) image_urls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }

        });
        // The two leading spaces give the icon span a character to cover at index 0. For the title
        // "Why" the text is "  Why", and the icon replaces the first space.
        String str = "  " + ques.getTitle();
        SpannableString spannableString = new SpannableString(str);
        icon = fragment.getResources().getDrawable(R.mipmap.wen);
        // The icon is 22 dp square, converted to pixels for the current screen density.
        int iconA = DensityUtil.dp2px(fragment.getContext(), 22);
        int iconB = DensityUtil.dp2px(fragment.getContext(), 22);
        icon.setBounds(0, 0, iconA, iconB);
        spannableString.setSpan(new CenteredImageSpan(icon), 0, 1, 1);
        // Adds 12 px of extra spacing between title lines, with a multiplier of 1.
        holder.titleView.setLineSpacing(12, 1f);
        holder.titleView.setText(spannableString);


    }

    /**
     * ImageSpan that draws its drawable centred on the text line rather than on the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // ascent is negative, so y + (descent + ascent) / 2 is the text's vertical middle. For
            // y=40, ascent=-30, descent=8 and a 66 px bound: (80 + 8 - 30) / 2 - 33 = -4.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // center the drawable vertically on the text line
            int transY = ((y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2);
            canvas.save();
            // The extra -5 moves the icon 5 px above the centred position.
            canvas.translate(x, transY - 5);
            b.draw(canvas);
            canvas.restore();

        }
    }


    /**
     * Appends to the existing list (it must not be null) and redraws every row.
     */
    public void addQuestions(List<QuestListBean.DataBean.QuesBean> questions) {
        this.questions.addAll(questions);
        notifyDataSetChanged();
    }

    /**
     * Must run after itemsAdapter is assigned; it registers a click handler whose body is empty.
     */
    public void setupItemClickListener() {
        itemsAdapter.setOnItemClickListener(new CommentItemsAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }
    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * layout again.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        TextView descView;
        TextView nameView;
        TextView timeView;
        TextView titleView;
        CircleImageView headView;
        FloorView floorsView;
        TextView projectView;
        TextView quesTypeView;
        ImageView image1View;
        ImageView image2View;
        ImageView image3View;
        LinearLayout imageLayout;
        View divider;

        public CommentHolder(View itemView, int position) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.title);
            headView = itemView.findViewById(R.id.head);
            projectView = itemView.findViewById(R.id.project);
            quesTypeView = itemView.findViewById(R.id.ques_type);
            floorsView = itemView.findViewById(R.id.floors_parent);
            image1View = itemView.findViewById(R.id.image1);
            image2View = itemView.findViewById(R.id.image2);
            image3View = itemView.findViewById(R.id.image3);
            imageLayout = itemView.findViewById(R.id.lin_image);
            divider = itemView.findViewById(R.id.view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentHolder)holder, position);

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never shares a
     * holder between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return questions == null ? 0 : questions.size();
    }
}
