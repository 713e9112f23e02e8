/*
 * A draggable countdown display: the layout inflates four digit TextViews that show the remaining
 * time as MM:SS. start() builds a CountDownTimer from remainingMs, and each tick stores the time
 * left and redraws the digits. stop() cancels but keeps remainingMs, so a later start() resumes;
 * reset() and setTotalTime restore the full duration. Touch events move the view around while
 * keeping it inside its parent's bounds.
 */
package com.bokecc.dwlivedemo.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.dwlivedemo.R;

public class DragTimerView extends FrameLayout {

    // 布局中的子视图
    private TextView minTen, minUnit, secTen, secUnit;

    // 拖动相关变量
    private float lastX, lastY, viewX, viewY;

    private boolean isRunning = false;              // 是否正在运行

    private CountDownTimer countDownTimer;        // 计时器

    private long totalTimeMs = 180 * 1000 + 5000; // 3 分 05 秒

    private long remainingMs;                      // 剩余毫秒

    private final float marginPx = dp2px(0);       // 距边缘 0dp

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void init() {
        // 填充视图
        inflate(getContext(), R.layout.view_timer, this);

        // 获取子视图引用
        minTen = findViewById(R.id.min_ten);
        minUnit = findViewById(R.id.min_unit);
        secTen = findViewById(R.id.sec_ten);
        secUnit = findViewById(R.id.sec_unit);

        remainingMs = totalTimeMs;

        updateUi();   // 初始化数字
    }


    /**
     * Splits remainingMs into digits, truncating partial seconds: 185000 ms gives 185 s, so 3 min
     * 5 s and the digits 0,3,0,5; 2500 ms shows 00:02.
     */
    private void updateUi() {
        long ms = remainingMs;
        int totalSec = (int) (ms / 1000);
        int min = totalSec / 60;
        int sec = totalSec % 60;

        int mt = min / 10;
        int mu = min % 10;
        int st = sec / 10;
        int su = sec % 10;

        minTen.setText(String.valueOf(mt));
        minUnit.setText(String.valueOf(mu));
        secTen.setText(String.valueOf(st));
        secUnit.setText(String.valueOf(su));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-relative coordinates. Returning true claims the gesture so MOVE events keep
                // arriving.
                lastX = e.getRawX(); lastY = e.getRawY();
                viewX = getX();      viewY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - lastX;
                float dy = e.getRawY() - lastY;
                float newX = viewX + dx;
                float newY = viewY + dy;

                float parentW = ((View) getParent()).getWidth();
                float parentH = ((View) getParent()).getHeight();

                // Clamps the position inside the parent: a parent 1080 wide and a view 300 wide
                // give maxX 780. If the view is wider than the parent, maxX drops below the margin
                // and Math.max pins it to the margin.
                float maxX = parentW - getWidth() - marginPx;
                float maxY = parentH - getHeight() - marginPx;

                newX = Math.max(marginPx, Math.min(newX, maxX));
                newY = Math.max(marginPx, Math.min(newY, maxY));

                setX(newX);
                setY(newY);
                return true;
        }
        return super.onTouchEvent(e);
    }

    public void reset() {
        // Stops first so a running timer cannot overwrite the restored remainingMs on its next
        // tick.
        stop();
        remainingMs = totalTimeMs;
        updateUi();
    }

    /** 时间走完时回调 */
    public interface OnFinishListener { void onFinish(); }
    private OnFinishListener onFinishListener;

    /* ================= 计时器 ================= */

    /** 代码手动设置总时长（毫秒） */
    public void setTotalTime(long millis) {
        totalTimeMs = millis;
        remainingMs = millis;
        // Cancels any running countdown, so the new duration only takes effect on the next
        // start().
        reset();
    }

    /** 开始计时 */
    public void start() {
        // Prevents a second timer from also writing remainingMs.
        if (isRunning) return;
        // Counting from remainingMs rather than totalTimeMs lets start() resume after stop().
        countDownTimer = new CountDownTimer(remainingMs, 1000) {
            @Override
            public void onTick(long ms) {
                remainingMs = ms;
                updateUi();
            }

            @Override
            public void onFinish() {
                isRunning = false;
                if (onFinishListener != null) onFinishListener.onFinish();
            }
        };
        countDownTimer.start();
        isRunning = true;
    }

    /** 停止计时（保留剩余时间） */
    public void stop() {
        // A null timer means start() was never called, for example when setTotalTime runs before
        // the first start().
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isRunning = false;
        }
    }

    /** 注册完成回调 */
    public void setOnFinishListener(OnFinishListener l) {
        onFinishListener = l;
    }

    public DragTimerView(Context ctx) {
        super(ctx); init();
    }

    public DragTimerView(Context ctx, AttributeSet a) {
        super(ctx, a); init();
    }
}
