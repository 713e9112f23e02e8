/*
 * Collects popup settings in fields, turns them into a PopupWindow in build, and shows that window
 * in show. build must come before show, since show returns at once while no window exists. build
 * also finds the Activity behind the given context, which show and the dismiss listener use to set
 * the host window's alpha. The dim goes on in show and comes off in the dismiss listener, so any
 * dismissal restores full alpha. Each build makes a new window and replaces the stored one.
 */
package com.nortetia.jy.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout and shows it along the bottom of the anchor's window:
 * PopupBuilder.builder().setLayoutId(..)...build(context).show(anchor). After inflating, the
 * listener gets the window and its content view to fill in. While the popup is up the host
 * activity is dimmed to the background alpha.
 */
public class PopupBuilder {

    public interface OnPopupViewListener {
        void onPopupViewCreated(PopupWindow popupWindow, View contentView, int layoutResId);
    }

    private int layoutId;
    /**
     * -1 leaves the window's default animation in place.
     */
    private int animationStyle = -1;
    private Drawable backgroundDrawable;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnPopupViewListener listener;
    private boolean outsideTouchable = true;
    /**
     * 1 keeps the host undimmed; values below 1 both lower the alpha and set FLAG_DIM_BEHIND in
     * dimHost.
     */
    private float backgroundAlpha = 1f;
    private PopupWindow popupWindow;
    /**
     * Null when the context wraps no Activity; then no dimming happens and the finishing check is
     * skipped.
     */
    private Activity activity;

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    public PopupBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupBuilder setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        return this;
    }

    public PopupBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PopupBuilder setOnPopupViewListener(OnPopupViewListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * @param alpha alpha of the host activity while the popup is shown (1 = not dimmed)
     */
    public PopupBuilder setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        return this;
    }

    /**
     * Inflates the layout into a new PopupWindow and hands both to the listener.
     */
    public PopupBuilder build(Context context) {
        activity = findActivity(context);
        // Inflated without a parent, so the root's layout_ attributes are not applied; the window
        // size comes from width and height instead.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // The last argument makes the window focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, width, height, true);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (backgroundDrawable != null) {
            popupWindow.setBackgroundDrawable(backgroundDrawable);
        }
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimHost(1f);
            }
        });
        if (listener != null) {
            // Runs before show, so the listener can fill in views and set click handlers before
            // the popup appears.
            listener.onPopupViewCreated(popupWindow, contentView, layoutId);
        }
        return this;
    }

    /**
     * Shows the built popup at the bottom of the anchor's window.
     */
    public void show(View anchor) {
        if (popupWindow == null || anchor == null) {
            return;
        }
        // A finishing activity gets no popup and no dim.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // Placed at the bottom of the anchor's whole window, not next to the anchor itself.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        dimHost(backgroundAlpha);
    }

    private void dimHost(float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is set only for an alpha below 1 and cleared at 1, so restoring returns
        // the window to normal.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; a chain with no Activity ends
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
