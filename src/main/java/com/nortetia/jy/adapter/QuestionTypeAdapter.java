/*
 * The adapter keeps one selectedPosition, and onBindViewHolder styles each chip from it. A tap
 * only reports the position and text to OnItemListener. The highlight changes only when selectItem
 * is called, which redraws just the two chips involved.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;

import java.util.List;

/**
 * Single-choice chips for the practice mode of ChapterPracticeActivity. Exactly one entry is
 * highlighted at a time; the screen moves the highlight itself with selectItem from its listener.
 */
public class QuestionTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> types;
    private OnItemListener itemListener;
    /**
     * Index of the highlighted chip, -1 while none is chosen.
     */
    private int selectedPosition = -1;

    public QuestionTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }

    /**
     * Moves the highlight to position and redraws the old and the new chip.
     */
    public void selectItem(int position) {
        // Example: with chip 2 highlighted, selectItem(0) redraws chip 2 in the plain style and
        // chip 0 highlighted; starting from -1, only the new chip is redrawn.
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TypeViewHolder holder = (TypeViewHolder) viewHolder;
        holder.nameText.setText(types.get(position));
        // Both branches set color and background, so a recycled chip never keeps the old style.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#303039"));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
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
                public void onClick(View v) {
                    // The position is read at tap time, so the reported position and text match
                    // the current list; NO_POSITION during a layout change is ignored.
                    int position = getLayoutPosition();
                    if (itemListener != null && position != RecyclerView.NO_POSITION) {
                        // The chip's highlight is left unchanged here.
                        itemListener.onItemClick(v, position, types.get(position));
                    }
                }
            });
        }
    }

    public interface OnItemListener {
        void onItemClick(View view, int position, String data);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.itemListener = listener;
    }
}
