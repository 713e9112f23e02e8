/*
 * Base for data-binding dialog fragments that animate in and out. init stores the dialog window
 * and its layout params in fields and, when animated is true, fades the root view in over 800 ms.
 * dismiss reads the same two fields: with both present and animated true it runs
 * fadeOutAndDismiss, which slides and fades the window and calls the parent dismiss only once the
 * animation ends; with either missing it dismisses at once. init has to run before dismiss for the
 * animated path, since both fields start null.
 */
package com.example.aria_jiandan.Base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.arialyy.frame.util.AndroidUtils;
import com.arialyy.frame.core.AbsDialogFragment;

public abstract class BaseDialog<VB extends ViewDataBinding> extends AbsDialogFragment<VB> {
    protected boolean animated = true; // 是否启动动画，默认true
    private WindowManager.LayoutParams layoutParams; // 布局参数
    private Window window; // 顶级窗口

    /**
     * 淡入动画
     */
    private void fadeIn() {
        Animator fadeAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 0f, 1f);
        fadeAnimator.setDuration(800);
        fadeAnimator.start();

    }

    /**
     * 淡出动画
     */
    private void fadeOutAndDismiss() {
        // Takes the value at index 1 of the screen params array as the height; a third of it is
        // the slide distance, e.g. 1920 gives 640.
        int screenHeight = AndroidUtils.getScreenParams(getContext())[1];
        int endHeight = screenHeight / 3;
        ValueAnimator moveAnimator = ValueAnimator.ofObject(new IntEvaluator(), 0, endHeight);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the window's y offset from 0 toward endHeight and reapplies the
                // params, because editing layoutParams alone does not move the window.
                layoutParams.y = (int) animation.getAnimatedValue();
                window.setAttributes(layoutParams);
            }
        });
        Animator fadeAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Slide and fade play together, and the setDuration(600) below applies to both of them.
        animatorSet.play(moveAnimator).with(fadeAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls the parent's dismiss, not this class's override, so the fade-out is not
                // started a second time.
                BaseDialog.super.dismiss();
            }
        });
        animatorSet.setDuration(600).start();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        window = getDialog().getWindow();
        if (window != null){
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null && window != null){
            mRootView.setBackgroundColor(Color.WHITE);
            // The window background is made transparent, so only the white set on mRootView shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// dialog背景透明
            if (animated){
                fadeIn();
            }
        }
    }

    @Override
    public void dismiss() {
        if (layoutParams != null && window != null){
            if (animated){
                fadeOutAndDismiss();
            }
        }else {
            super.dismiss();
        }
    }
}
