/*
 * ImageView that shows the unchecked drawable and, when checked, reveals a checked bitmap on a
 * light round backing through a growing circular clip. setChecked flips the state and runs a
 * ValueAnimator that either widens animatedWidth from 0 to maxWidth or fades alpha to 0, redrawing
 * each frame; onDraw turns those two fields into the clip radius and the paint's alpha. Animation
 * starts only after onDraw has run, since maxWidth and the center come from it; a view checked
 * earlier starts its reveal from its first draw.
 */
package com.nortetia.jy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.nortetia.jy.R;

public class FillView extends ImageView {
    private int centerX;
    private int centerY;
    private int alpha = 255;
    private int animatedWidth;
    private Bitmap checkImage;
    private Drawable unCheckImage;
    private Path path;
    private Paint paint;
    private int maxWidth;
    private int duration = 450;
    private boolean checked = false;
    private boolean drawn;
    private boolean firstDraw = true;


    public FillView(Context context) {
        this(context, null);
    }

    public FillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public FillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 of the styleable holds the unchecked drawable and index 0 the checked image,
        // which is read as a BitmapDrawable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.fill__view_styleable);
        unCheckImage = array.getDrawable(1);
        if (unCheckImage != null) {
            setImageDrawable(unCheckImage);
        }

        BitmapDrawable drawable = (BitmapDrawable) array.getDrawable(0);
        if (drawable != null) {
            checkImage = drawable.getBitmap();
        }
        array.recycle();
    }

    /**
     * Called from the two-argument constructor, which the one-argument constructor also goes
     * through.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f2f2f2"));
        path = new Path();
    }

    private void startAnimation() {
        // Checking restarts from a clear state: full alpha, zero width and an empty clip path.
        if (checked)
            resetState();
        // Unchecking fades from the current alpha, so after a finished reveal it starts at 255.
        final ValueAnimator animator = checked ? ValueAnimator.ofInt(0, maxWidth) : ValueAnimator.ofInt(alpha, 0);
        // Runs for 450 ms by default, speeding up as it goes.
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (checked)
                    animatedWidth = (int) animation.getAnimatedValue();
                else
                    alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void resetState() {
        alpha = 255;
        animatedWidth = 0;
        path.reset();
    }

    public void setChecked(boolean checked) {
        // Repeating the current state does nothing; before the first draw only the flag changes.
        if (this.checked != checked) {
            this.checked = checked;
            if (drawn)
                startAnimation();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The reveal grows to the larger side, for example 80 for an 80 by 60 view.
        maxWidth = getWidth() > getHeight() ? getWidth() : getHeight();

        if (checkImage == null) {
            return;
        }

        // Once the reveal has started, each draw adds 2 on top of the animated value.
        if (animatedWidth > 0)
            animatedWidth = animatedWidth + 2;

        // The path is not reset between draws, so it holds every circle added since the last
        // reset; they share a center, so the clip is the largest of them. Radius is half the
        // width, rounded: 41 gives 21.
        path.addCircle(centerX, centerY, Math.round((float) animatedWidth / 2), Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        paint.setAlpha(alpha);
        // The backing circle's radius is half the bitmap width; with a 40 px bitmap in an 80 px
        // view, the bitmap's top-left corner lands at (20, 20).
        canvas.drawCircle(centerX, centerY, checkImage.getWidth() / 2, paint);
        canvas.drawBitmap(checkImage, centerX - Math.round((float) checkImage.getWidth() / 2),
                centerY - Math.round((float) checkImage.getHeight() / 2), paint);

        //在调用startAnimation之前如果没有调用onDraw，执行会有问题,drawn和firstDraw用于确保onDraw被执行
        drawn = true;
        // firstDraw makes a view that was checked before it was drawn start its reveal only once.
        if (isChecked() && firstDraw) {
            firstDraw = false;
            startAnimation();
        }
    }

    public void setCheckImage(Bitmap bitmap) {
        // Replaces the checked image and redraws; a null bitmap leaves only the ImageView's own
        // drawing.
        this.checkImage = bitmap;
        invalidate();
    }

    public void setUnCheckImage(Drawable drawable) {
        this.unCheckImage = drawable;
        invalidate();
    }


}
