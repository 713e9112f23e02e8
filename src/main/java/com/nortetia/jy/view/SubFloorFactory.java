package com.nortetia.jy.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetia.jy.bean.mine.QuestListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the view of one floor for FloorView: "N楼 name" and the time on the first line, the
 * content below.
 */
public class SubFloorFactory {

    public View buildSubFloor(QuestListBean.DataBean.QuesBean.RepsBean reply, int floor, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 10);
        item.setPadding(pad, dp(context, 8), pad, dp(context, 8));

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        TextView nameView = new TextView(context);
        String name = reply == null ? null : reply.getName();
        nameView.setText(floor + "楼" + (TextUtils.isEmpty(name) ? "" : "  " + name));
        nameView.setTextColor(Color.parseColor("#1E88E5"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        head.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView timeView = new TextView(context);
        timeView.setText(reply == null ? "" : formatTime(reply.getAt()));
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        head.addView(timeView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.addView(head, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setText(reply == null ? "" : reply.getContent());
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setLineSpacing(dp(context, 3), 1f);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(context, 4);
        item.addView(contentView, contentParams);
        return item;
    }

    /**
     * Seconds since the epoch as "yyyy-MM-dd HH:mm"; 0 or less gives "".
     */
    private static String formatTime(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
