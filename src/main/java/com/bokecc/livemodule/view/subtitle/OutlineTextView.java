/*
 * Draws text centred inside its padding with a coloured outline around each glyph. init builds two
 * anti-aliased TextPaints, one to fill and one to stroke. onDraw lays the text out with the fill
 * paint and cuts it with an end ellipsis when it is too tall. It then strokes each laid-out line
 * and draws the filled layout over it. The setters copy colour, stroke width and size into those
 * paints and redraw; their null checks let them run before init has created the paints.
 */
package com.bokecc.livemodule.view.subtitle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描   述：带描边的字幕
 */
public class OutlineTextView extends AppCompatTextView {
    private static final String TAG = "OutlineTextView";
    private TextPaint textPaint;              //画笔
    private TextPaint outlinePaint;           //外框画笔
    private float strokeWidth = 4f;           //画笔宽度
    private int outlineColor = Color.BLACK;   //外框颜色
    private StaticLayout staticLayout;        //文字显示
    private int maxHeight = Integer.MAX_VALUE;

    public OutlineTextView(Context context) {
        super(context);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Scales a value by screen density and rounds half up: 16 at density 3.0 gives 16 * 3 + 0.5 =
     * 48.5, cast to 48.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        Context context = getContext();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dip2px(context, getTextSize()));
        outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(outlineColor);
        outlinePaint.setTextSize(dip2px(context, getTextSize()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A first layout at the padded width measures how tall the full text would be.
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1F, 0F, false);
        if (staticLayout.getHeight() > height) {
            // Whole lines that fit, e.g. 100 px of room at a 40 px line height gives 2; the text
            // is then cut to that many layout widths minus 150 px, so a 500 px width allows 850 px
            // of text before the ellipsis.
            int count = height / getLineHeight();
            text = TextUtils.ellipsize(text, textPaint, (staticLayout.getWidth() * count) - 150, TextUtils.TruncateAt.END).toString();
        }
        // Rebuilt from the possibly shortened text so the line start and end offsets used below
        // index into the string actually drawn.
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1F, 0F, false);
        // Half the leftover height centres the block vertically: 100 px of room and an 80 px
        // layout give a 10 px offset; text taller than the room gives a negative offset.
        float vScale = (float) (height - staticLayout.getHeight()) / 2;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + vScale);
        // 先逐行绘制描边，再绘制文字本身
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            float lw = staticLayout.getLineLeft(i);
            float lineBaseLine = staticLayout.getLineBaseline(i);
            canvas.drawText(text, staticLayout.getLineStart(i), staticLayout.getLineEnd(i), lw, lineBaseLine, outlinePaint);
        }
        canvas.translate(0, 0);
        // The fill is drawn last so it covers the inner half of each stroke, leaving only the
        // outer edge visible as the outline.
        staticLayout.draw(canvas);
        canvas.restore();
    }


    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
        invalidate();
    }


    public void setOutlineColor(int color) {
        this.outlineColor = color;
        if (outlinePaint == null) {
            return;
        }
        outlinePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (outlinePaint == null) {
            return;
        }
        outlinePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (textPaint == null) {
            return;
        }
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (textPaint != null) {
            textPaint.setTextSize(dip2px(getContext(), size));
        }
        if (outlinePaint != null) {
            outlinePaint.setTextSize(dip2px(getContext(), size));
        }
        invalidate();
    }
}
