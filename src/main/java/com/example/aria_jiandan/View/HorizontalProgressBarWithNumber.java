/*
 * Draws a horizontal progress bar by hand: a reached line up to the current fraction of the
 * content width, optional percent text after it, and an unreached line from there to the end. The
 * constructor sets code defaults for colors, text size, bar heights and the text gap, then
 * loadStyledAttributes overrides them from XML. onMeasure stores the content width in width, which
 * onDraw depends on, so drawing assumes a prior measure pass. One shared Paint is recolored and
 * restroked for each part as it is drawn.
 */
package com.example.aria_jiandan.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.example.aria_jiandan.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * A color resource id, not a color value; the constructor resolves it through getColor.
     */
    private static final int defaultTextColor = R.color.lan; //默认字体颜色
    protected int textColor ; //文字颜色
    protected int textSize; //文字大小
    protected int textOffset; //文本与进度条的间距

    protected int reachedBarHeight; //实现进度的高度
    protected int reachedColor;//实现进度的颜色

    protected int unreachedColor; //未实现进度的颜色
    protected int unreachedBarHeight; // 未实现进度的高度

    protected Paint paint = new Paint(); //画笔
    /**
     * Content width in px, the measured width minus left and right padding; set in onMeasure.
     */
    protected int width; //总宽度

    protected boolean textVisible; //是否显示

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textColor = getResources().getColor(defaultTextColor);
        textSize = spToPx(10); //默认为10
        textOffset = dpToPx(10);
        reachedBarHeight = dpToPx(2);
        reachedColor = textColor;
        unreachedColor = 0xFFD3D6DA;
        unreachedBarHeight = dpToPx(2);
        textVisible = false;

        loadStyledAttributes(attrs);

        // The paint is set up only after the XML attributes load, so styled text size and color
        // replace the defaults.
        paint.setTextSize(textSize);
        paint.setColor(textColor);

    }

    /**
     * 获取xml开发属性
     */
    private void loadStyledAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        textColor = array.getColor(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_color,
                textColor);
        // getDimension returns px already converted from the XML unit; the fallback is the px
        // default from the constructor, and the int cast truncates.
        textSize = (int) array.getDimension(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
                textSize);

        // Falls back to textColor, which may already hold the XML value read just above, so this
        // read must come after it.
        reachedColor = array
                .getColor(
                        R.styleable.HorizontalProgressBarWithNumber_progress_reached_color,
                        textColor);
        unreachedColor = array
                .getColor(
                        R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color,
                        0xFFD3D6DA);
        reachedBarHeight = (int) array
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height,
                        reachedBarHeight);
        unreachedBarHeight = (int) array
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
                        unreachedBarHeight);
        textOffset = (int) array
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_text_offset,
                        textOffset);

        int textVisible = array
                .getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility,
                        0);
        if (textVisible != 0) {
            this.textVisible = false;
        }

        array.recycle();
    }

    /**
     * 获取高度
     */
    private int measureHeight(int mode) {

        // The parameter holds the whole height MeasureSpec; its mode and size are split out here.
        int mode2 = MeasureSpec.getMode(mode); // 测量模式
        int size = MeasureSpec.getSize(mode);
        int result = size;

        if (mode2 != MeasureSpec.EXACTLY) { // 不是精确模式
            float textHeight = (paint.descent() - paint.ascent());// 获取文本的高度
            // Wanted height is vertical padding plus the larger of the taller bar and the text
            // height; e.g. padding 4 and 4, bars 6 and 6 px, text 30 px gives 38 px.
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (mode2 == MeasureSpec.AT_MOST) {
                // AT_MOST caps the result at the parent's size; UNSPECIFIED keeps it as computed.
                result = Math.min(result, size);
            }
        }
        return result;

    }

    /**
     * dp转px
     */
    protected int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics());
    }


    /**
     * sp转px
     */
    protected int spToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save(); //保持canvas的状态   方法之间不影响
        // Moves the origin to the left padding and the vertical middle, so every line below is
        // drawn along y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedUnReach = false; //表示未到达的部分不需要绘制

        // Fraction of max reached, e.g. progress 30 of max 100 gives 0.3; with a width of 300 px,
        // progressx becomes 90.
        float radio = getProgress() * 1.0f / getMax();

        float progressx = (int) (radio * width);
        // The raw progress value with a percent sign, so it reads as a percentage only when max is
        // 100.
        String text = getProgress() + "%";

        float text_width = paint.measureText(""); //获取文本宽度
        Log.e("tag","onDraw: " + text_width);
        // ascent is negative, so this is usually negative, and drawing at -textHeight puts the
        // text's vertical centre on the bar line.
        float textHeight = (paint.descent() + paint.ascent()) / 2; //获取文本的高度

        // When the bar plus text would pass the end, the text is pinned to the right edge and the
        // unreached line is skipped.
        if (progressx + text_width > width) {
            progressx = width - text_width;
            noNeedUnReach = true;
        }

        // The reached line stops half the text gap before progressx, e.g. progressx 90 with a 20
        // px gap ends at 80; at 0 or below nothing is drawn.
        float endX = progressx - textOffset / 2; // 画笔结束位置
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressx, -textHeight, paint);
        }

        if (!noNeedUnReach) {
            // Starts half the gap after the text's end and runs to the content width.
            float start = progressx + textOffset / 2 + text_width;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, width, 0, paint);
        }

        // Undoes the translate saved at the top of this method.
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size in every mode; only the height is computed.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                measureHeight(heightMeasureSpec)
        ); //宽高

        width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
