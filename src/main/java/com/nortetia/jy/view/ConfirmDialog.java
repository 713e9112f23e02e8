/*
 * Builds a two-button confirm dialog entirely in code. buildContent makes a white rounded card of
 * text views and a button row, and setContent installs it as the window content at a fixed 280dp
 * width. The constructor wires the button clicks to the ConfirmListener given later through
 * setConfirmListener, and falls back to dismissing when none is set. buildContent, setContent and
 * dp are static and package-visible, so other views in this package can build the same card.
 */
package com.nortetia.jy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a cancel and a confirm button. Neither button closes the dialog by itself; the
 * listener decides (SigningH5Activity dismisses it in both callbacks).
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Read at click time, not at construction, so a listener set after the dialog is built still
     * receives the clicks. While it is null, both buttons only dismiss.
     */
    private ConfirmListener confirmListener;

    public ConfirmDialog(Context context, String msg, String cancel, String confirm) {
        super(context);
        // A null title means buildContent adds no title row.
        setContent(this, buildContent(context, null, msg, cancel, confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onCancel();
                        } else {
                            dismiss();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        } else {
                            dismiss();
                        }
                    }
                }));
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Puts the card built by buildContent into the dialog window: no title bar, transparent
     * window background, 280dp wide.
     */
    static void setContent(Dialog dialog, View content) {
        // requestWindowFeature must run before setContentView, since Android throws once content
        // has been added. That is why this order is fixed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the card's rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is fixed, for example 840px at density 3, and the height wraps the card.
            window.setLayout(dp(dialog.getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * White rounded card: optional bold title, the message, a divider and two buttons side by
     * side (cancel left, confirm right). A blank button text hides that button.
     */
    static View buildContent(Context context, String title, String msg, String cancel, String confirm,
                             View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        card.setBackground(bg);

        int pad = dp(context, 20);
        // TextUtils.isEmpty treats null and "" alike, so either skips the title row entirely.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            // No bottom padding here, because the message below brings its own 20dp top padding.
            titleView.setPadding(pad, pad, pad, 0);
            card.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setTextColor(Color.parseColor("#333333"));
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setGravity(Gravity.CENTER);
        // Adds 4dp between lines. The multiplier of 1 keeps the normal line height.
        msgView.setLineSpacing(dp(context, 4), 1f);
        msgView.setPadding(pad, pad, pad, pad);
        card.addView(msgView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A height of 1 is one pixel, not 1dp, so the divider stays a hairline at any density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty button text drops that button. With both blank, the row stays empty
        // under the divider.
        boolean hasCancel = !TextUtils.isEmpty(cancel);
        boolean hasConfirm = !TextUtils.isEmpty(confirm);
        // Width 0 with weight 1 gives each shown button an equal share, and a lone button spans
        // the full width.
        if (hasCancel) {
            buttons.addView(button(context, cancel, Color.parseColor("#666666"), onCancel),
                    new LinearLayout.LayoutParams(0, dp(context, 46), 1f));
        }
        // The 1px vertical split is added only when both buttons exist.
        if (hasCancel && hasConfirm) {
            View split = new View(context);
            split.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (hasConfirm) {
            buttons.addView(button(context, confirm, Color.parseColor("#1E88E5"), onConfirm),
                    new LinearLayout.LayoutParams(0, dp(context, 46), 1f));
        }
        card.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener l) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(l);
        return button;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
     * plus 0.5 gives 23.
     */
    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
