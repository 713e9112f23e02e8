package com.nortetia.jy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of chips that wraps onto as many lines as it needs. One chip at a time is selected:
 * a tap selects the tapped chip and reports it; the select methods change the selection from
 * code without reporting.
 */
public class MultiLineChooseLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_BORDER = Color.parseColor("#DDDDDD");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    private final List<String> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnItemClickListener onItemClickListener;
    private int horizontalSpacing;
    private int verticalSpacing;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    /**
     * Replaces the chips with one per text. The selection is cleared.
     */
    public void setList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = -1;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addView(createChip(i, items.get(i)));
        }
        refreshChips();
    }

    /**
     * Selects the chip at the index and clears any other. An index outside the list is ignored.
     */
    public void selectItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        refreshChips();
    }

    /** Same as selectItem. */
    public void select(int position) {
        selectItem(position);
    }

    /** Same as selectItem. */
    public void setItemSelected(int position) {
        selectItem(position);
    }

    /**
     * Selects (only) the chip at the index, or clears it if it is the selected one. An index
     * outside the list is ignored.
     */
    public void setItemSelected(int position, boolean selected) {
        if (selected) {
            selectItem(position);
        } else if (position == selectedIndex) {
            selectedIndex = -1;
            refreshChips();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private TextView createChip(final int position, final String text) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding(dp(14), dp(6), dp(14), dp(6));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, text);
                }
            }
        });
        return chip;
    }

    private void refreshChips() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            chip.setSelected(selected);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(15));
            if (selected) {
                bg.setColor(COLOR_SELECTED);
                chip.setTextColor(Color.WHITE);
            } else {
                bg.setColor(Color.WHITE);
                bg.setStroke(Math.max(1, dp(1)), COLOR_BORDER);
                chip.setTextColor(COLOR_TEXT);
            }
            chip.setBackground(bg);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
