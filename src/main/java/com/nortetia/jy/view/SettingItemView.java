package com.nortetia.jy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One settings row: a title on the left, a tip (the current value or a hint) on the right and an
 * arrow. In a layout the title comes from android:text and the initial tip from android:hint.
 * The whole row is the click target.
 */
public class SettingItemView extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView titleView;
    private TextView tipView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int pad = dp(15);
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        setMinimumHeight(dp(50));
        setClickable(true);

        CharSequence title = null;
        CharSequence tip = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            title = a.getText(0);
            tip = a.getText(1);
            a.recycle();
        }

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setText(title);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#999999"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tipView.setSingleLine(true);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setText(tip);
        LayoutParams tipParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        tipParams.leftMargin = dp(12);
        addView(tipView, tipParams);

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(Color.parseColor("#BBBBBB"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrow, arrowParams);
    }

    public void setItemTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * @param colorRes a color resource id, e.g. R.color.use_black
     */
    public void setItemTipColor(int colorRes) {
        tipView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
