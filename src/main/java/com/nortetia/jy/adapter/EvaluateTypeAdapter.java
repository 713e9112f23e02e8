/*
 * Shows a set of text labels with exactly one highlighted, starting with the first. A tap on a row
 * stores its position in selectedPosition and redraws every row, so the old highlight clears and
 * the new one appears. It then passes the view, position and label to the optional listener.
 * bindItem paints the selected row white on datapopfour and every other row dark on gray_da_four.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;

import java.util.List;

public class EvaluateTypeAdapter extends RecyclerView.Adapter {
    public interface OnEvaluateItemListener {
        void onItemClick(View view, int i, String string);
    }

    /**
     * Index of the highlighted label. Starting at 0 highlights the first item before any tap, and
     * -1 makes bindItem leave colours untouched.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<String> items;
    private OnEvaluateItemListener itemListener;

    public EvaluateTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    class EvaluateTypeViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;

        public EvaluateTypeViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.text);
            // Set once per holder at creation. It reads getLayoutPosition at click time, so it
            // stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getLayoutPosition();
                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must lose its highlight.
                    notifyDataSetChanged();
                    if (itemListener != null) {
                        itemListener.onItemClick(view, getLayoutPosition(), items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public EvaluateTypeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.evalutae_type, parent, false));
    }

    public void bindItem(EvaluateTypeViewHolder viewHolder, int position) {
        viewHolder.labelText.setText(items.get(position));
        // When the value is -1 neither branch runs, so a reused holder keeps whatever colours it
        // had from its last row.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                viewHolder.labelText.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.labelText.setBackgroundResource(R.drawable.datapopfour);
            } else {
                viewHolder.labelText.setTextColor(Color.parseColor("#303039"));
                viewHolder.labelText.setBackgroundResource(R.drawable.gray_da_four);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((EvaluateTypeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null stops click reports.
     */
    public void setOnItemListener(OnEvaluateItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
