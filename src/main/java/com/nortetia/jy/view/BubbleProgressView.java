/*
 * Draws a horizontal rounded progress bar. onMeasure stores the bar's size in viewWidth and
 * viewHeight, and onDraw paints a full-width rounded track, then a gradient-filled rounded bar
 * whose length is currentCount divided by maxCount of that width. setCurrentCount caps the value
 * at maxCount and asks for a redraw, so the drawn length depends on onMeasure having set viewWidth
 * first.
 */
package com.nortetia.jy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nortetia.jy.R;

/**
 * @说明: 带气泡的横向进度条
 */
public class BubbleProgressView extends View {
    private float currentCount;//当前进度

    private int viewWidth;//进度条的宽度
    private int viewHeight;//进度条的高度

    private float maxCount=100;
    //最大进度

    private Context context;

    private LinearGradient gradient;

    public BubbleProgressView(Context context) {
        super(context);
        setContext(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    /**
     * Rounds to the nearest pixel, away from zero: at density 1.5, 15 dp gives 22.5 + 0.5,
     * truncated to 23.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Built lazily on the first draw and then reused, so its span runs from x = 1 to the width and
     * height the view had at that moment.
     */
    private LinearGradient getLinearGradient() {
        if (gradient == null) {
            gradient = new LinearGradient(1, 0, getWidth(), viewHeight, new int[]{
                    context.getResources().getColor(R.color.pro_lo),
                    context.getResources().getColor(R.color.dataSelect),
            }, null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }


    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //首先绘制背景进度条
        int round = viewHeight / 2;
        // Corner radius is half the height, so a 30 px bar gets fully round 15 px ends.
        paint.setColor(getResources().getColor(R.color.pro_back));
        RectF linRect = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(linRect, round, round, paint);
        /**
         * 第一部分  绘制已完成进度条
         */
        //RectF笔记 前两个点为RectF的左上角坐标值，
        // 后两个点为RectF的右下角坐标值
        float v = currentCount / this.maxCount;
        // Example: currentCount 40, maxCount 100 and width 500 give v = 0.4, so the filled bar
        // ends at x = 200.
        RectF startRectF = new RectF(0, 0,viewWidth * v, viewHeight);
        Log.e("BubbleProgressView", "" + currentCount);
        Log.e("BubbleProgressView", "" + v);
        paint.setColor(getResources().getColor(R.color.white));
        // The shader supplies the fill colours, so the white set just above only contributes its
        // alpha.
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(startRectF, round, round, paint);

        // Below the maximum, a square-cornered rectangle one radius wide is drawn over the bar's
        // right end so the leading edge is flat; in the example above it spans x = 185 to 200 for
        // a 30 px bar.
        if (this.maxCount != this.currentCount) {
            //未满时用直角矩形覆盖进度条末端的圆角
            RectF recullet = new RectF(viewWidth * v - round, 0,viewWidth * v, viewHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(recullet, paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Under EXACTLY or AT_MOST the bar takes the full offered width; with UNSPECIFIED it
        // measures 0 wide.
        if (wSpecMode == MeasureSpec.EXACTLY || wSpecMode == MeasureSpec.AT_MOST) {
            viewWidth = wSpecSize;
        } else {
            viewWidth = 0;
        }
        // Only an EXACTLY height is honoured; otherwise the bar is 15 dp tall.
        if (hSpecMode == MeasureSpec.AT_MOST || hSpecMode == MeasureSpec.UNSPECIFIED)
        {
            viewHeight = dpToPx(15);
        } else {
            viewHeight = hSpecSize;
        }
        setMeasuredDimension(viewWidth, viewHeight);//设置当前视图的宽高
    }


    public void setCurrentCount(float currentCount) {
        // Values above maxCount are capped to it; lower and negative values pass through
        // unchanged.
        this.currentCount = currentCount > this.maxCount ? this.maxCount : currentCount;
        invalidate();
    }

    public void setMaxCount(float maxCount) {
        // Neither redraws nor re-caps currentCount; the new maximum is used from the next onDraw.
        this.maxCount = maxCount;
    }



}
