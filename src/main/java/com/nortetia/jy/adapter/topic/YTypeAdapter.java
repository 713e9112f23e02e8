/*
 * Shows chapters as selectable tags, where index 0 is an exclusive choice and the other chapters
 * can be picked together. selectedStates holds one flag per chapter, parallel to chapters. It is
 * filled once in the constructor, so the chapter list must keep its size for the adapter's
 * lifetime. The click handler set in bindItem flips these flags, and getSelectedChapters reads
 * them back as the chosen chapters in list order.
 */
package com.nortetia.jy.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.topic.YChapterBean;

import java.util.ArrayList;
import java.util.List;

public class YTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<YChapterBean.DataBean> chapters;
    private TypeItemSelectListener itemSelectListener;
    /**
     * selectedStates.get(i) tells whether chapters.get(i) is chosen.
     */
    private List<Boolean> selectedStates = new ArrayList<>();

    public YTypeAdapter(Context context, List<YChapterBean.DataBean> chapters) {
        this.context = context;
        this.chapters = chapters;
        initSelection();
    }


    public TypeViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, viewGroup, false));
    }


    /**
     * With three chapters this yields [true, false, false]; a null chapter list leaves the states
     * empty.
     */
    public void initSelection() {
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                selectedStates.add(i == 0 ? true : false);
            }
        }
    }

    /**
     * Choosing index 0 rebuilds the flags so that only index 0 is set. Choosing any other index
     * only clears index 0 and keeps the other choices.
     */
    public void updateSelection(int position) {
        if (position == 0) {
            // The list is cleared first because resetSelection appends instead of overwriting;
            // without the clear, the list would double in length.
            selectedStates.clear();
            resetSelection();
        } else {
            deselectFirst();
        }
    }

    public void bindItem(final TypeViewHolder viewHolder, final int position) {
        viewHolder.nameText.setText(chapters.get(position).getName());

        // Worked case with three chapters, starting at [true,false,false]: tapping 2 gives
        // [false,false,true], then tapping 1 gives [false,true,true]. Tapping 2 and then 1 again
        // empties the choice, so index 0 is set back and the flags return to [true,false,false].
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = selectedStates.get(position);
                if (isSelected) {
                    // Tapping index 0 while it is chosen does nothing, so index 0 is only turned
                    // off by choosing another chapter.
                    if (position != 0) {
                        selectedStates.set(position, false);
                        notifyItemChanged(position);
                        List<YChapterBean.DataBean> selectedChapters = getSelectedChapters();
                        // At least one flag always stays set, because clearing the last chosen
                        // entry falls back to index 0.
                        if (selectedChapters.size() == 0) {
                            selectedStates.set(0, true);
                            notifyItemChanged(0);
                        }
                    }
                } else {
                    updateSelection(position);
                    selectedStates.set(position, true);
                    notifyItemChanged(position);
                }
            }
        });

        // Colour and background are set in both branches on every bind, so a recycled holder never
        // keeps another row's look.
        if (selectedStates.get(position)) {
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#303039"));
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }


    /**
     * Builds a new list on each call; the null checks make it return an empty list instead of
     * throwing.
     */
    public List<YChapterBean.DataBean> getSelectedChapters() {
        List<YChapterBean.DataBean> selectedChapters = new ArrayList<>();
        if (selectedStates != null) {
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i)) {
                    if (chapters != null) {
                        selectedChapters.add(chapters.get(i));
                    }
                }
            }
        }
        return selectedChapters;
    }


    /**
     * Appends one flag per chapter, so callers must clear selectedStates first, as updateSelection
     * does, and then it redraws every row.
     */
    public void resetSelection() {
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                selectedStates.add(i == 0 ? true : false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Needs at least one chapter, since set(0) throws on an empty list.
     */
    public void deselectFirst() {
        selectedStates.set(0, false);
        notifyItemChanged(0);
    }


    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((TypeViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        LinearLayout container;

        public TypeViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.lin_type);
            nameText = (TextView) view.findViewById(R.id.text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(view, getLayoutPosition(), chapters.get(getLayoutPosition()).getName());
                    }
                }
            });

        }
    }

    public interface TypeItemSelectListener {
        void onItemSelected(View v, int pos, String data);
    }

    public void setOnItemListener(TypeItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


}
