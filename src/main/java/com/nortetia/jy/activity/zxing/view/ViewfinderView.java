/*
 * On each pass, onDraw recomputes the centred square from the view size and paints a mask around
 * it, a thin border, four L-shaped corners and the line. It then schedules the next pass, so
 * drawing repeats for as long as the view is drawn. lineOffset is the only state kept between
 * passes, and drawViewfinder puts it back to the top.
 */
package com.nortetia.jy.activity.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nortetia.jy.activity.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the centred scan square, marks its
 * corners and sweeps a line down through it while scanning. The square has the same share of the
 * view as the part of each preview frame that is decoded (CameraManager.FRAME_RATIO).
 */
public final class ViewfinderView extends View {

    /**
     * Delay in ms before the square is redrawn for the next animation step.
     */
    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.parseColor("#1E88E5");
    private static final int BORDER_COLOR = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Distance in pixels of the scan line below the square's top, advanced by one step per onDraw.
     */
    private int lineOffset;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Redraws the finder, e.g. when scanning (re)starts.
     */
    public void drawViewfinder() {
        // onDraw adds a step before drawing, so the first line appears at frame.top plus one step,
        // not at the very top.
        lineOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0; nothing is drawn or scheduled, and animation starts on the
        // next real draw.
        if (width == 0 || height == 0) {
            return;
        }
        // Example: a 1080×1920 view takes the side from 1080 × FRAME_RATIO and centres the square
        // both horizontally and vertically.
        int side = (int) (Math.min(width, height) * CameraManager.FRAME_RATIO);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands: full width above and below the square, and the two sides level with it, so
        // the square itself stays uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(BORDER_COLOR);
        canvas.drawRect(frame, paint);

        float density = getResources().getDisplayMetrics().density;
        // Example at density 3: corners are 54 px long and 12 px thick; the 2 px floor keeps them
        // visible at low density.
        int cornerLength = (int) (18 * density);
        int cornerWidth = Math.max(2, (int) (4 * density));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        // top left
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        // top right
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        // bottom left
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        // bottom right
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // the sweeping scan line
        int step = Math.max(1, (int) (3 * density));
        lineOffset += step;
        // The line wraps before it reaches the bottom corner bars; example at density 3 with side
        // 600: step 9, and the offset returns to 0 once it reaches 588.
        if (lineOffset >= side - cornerWidth) {
            lineOffset = 0;
        }
        int lineY = frame.top + lineOffset;
        int lineHeight = Math.max(2, (int) (2 * density));
        // Inset by the corner thickness on both sides, and drawn in the corner colour, which paint
        // still holds.
        canvas.drawRect(frame.left + cornerWidth, lineY, frame.right - cornerWidth, lineY + lineHeight, paint);

        // Only the square's area is invalidated, since the mask outside it never changes between
        // passes.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
