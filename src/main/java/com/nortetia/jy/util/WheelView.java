/*
 * A vertical picker built on ScrollView. setItems pads the list with blank rows at both ends, then
 * creates one TextView per row. The height of the first row fixes itemHeight and sizes the view to
 * 2*offset+1 rows. While scrolling, onScrollChanged enlarges the row nearest the centre. On touch
 * release, scrollChecker polls until scrolling stops, snaps to a whole row, records selectedIndex
 * and notifies the listener. setOffset must come before setItems, and setItems before
 * setOnWheelViewListener or setSeletion.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.NewLoginBean;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    /**
     * 返回需要显示的list中的item
     *
     */
    public static class OnWheelViewListener {
        /**
         * The index received here counts the leading blank rows, so the first real item arrives as
         * offset.
         */
        public void onItemSelected(int seletion, String item) {
        }
    }

    public static final String TAG = WheelView.class.getSimpleName();
    private Context context;
    private LinearLayout container;
    List<String> items;
    Paint dividerPaint;
    /**
     * Also sets the visible row count: offset 1 gives 3 rows, with the selected one in the middle.
     */
    int offset = 1; // 偏移量（需要在最前面和最后面补全）
    int displayItemCount; // 每页显示的数量
    int viewWidth;
    Runnable scrollChecker;
    /**
     * This is an index into the padded items list, not into the caller's list.
     */
    int selectedIndex = 1; // 默认选中的位置
    int scrollDelay = 50; // 扫描检测的间隔
    int initialY; // 第一次Y坐标
    /**
     * Stays 0 until the first row is measured; the snapping and highlighting arithmetic divides by
     * it.
     */
    int itemHeight = 0; // 每一个item的高度
    private OnWheelViewListener listener;
    private int lastDirection = -1; // 最后一次方向，0：向上，1：向下

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private int measureViewHeight(View view) {
        // The height limit is the largest size a MeasureSpec can hold, so the row reports its
        // natural wrapped height.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    private TextView createItemView(String itemText) {
        TextView itemView = new TextView(context);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        itemView.setText(itemText);
        itemView.setGravity(Gravity.CENTER);
        int padding = dpToPx(10);
        itemView.setPadding(padding, padding, padding, padding);

        // Runs once, for the first row ever created. The view's current layout params must already
        // be LinearLayout.LayoutParams, so it has to sit inside a LinearLayout when items are set.
        // Later setItems calls keep the first measured height.
        if (0 == itemHeight) {
            itemHeight = measureViewHeight(itemView);
            container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    itemHeight * this.displayItemCount, Gravity.CENTER_HORIZONTAL));
            container.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * this.displayItemCount));
        }
        return itemView;
    }

    private void highlightItem(int scrollY) {
        int newY = scrollY;
        // Rounds scrollY to the nearest row: with itemHeight 60 and offset 1, scrollY 80
        // (remainder 20) highlights row 2 and scrollY 95 (remainder 35 > 30) highlights row 3.
        int virtual = newY / itemHeight + offset;

        int remainder = newY % itemHeight;
        int divided = newY / itemHeight;
        if (remainder == 0) {
            virtual = divided + offset;
        } else {
            if (remainder > itemHeight / 2) {
                virtual = divided + offset + 1;
            }
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView itemView = (TextView) container.getChildAt(i);
            if (null == itemView) {
                return;
            }
            // Only the centred row gets the dark colour and 30sp text; all others are grey at
            // 15sp.
            if (virtual == i) {
                itemView.setTextColor(context.getResources().getColor(R.color.use_black));
                itemView.setTextAppearance(getContext(), R.style.textstyle);
                itemView.setTextSize(30);
            } else {
                itemView.setTextColor(context.getResources().getColor(R.color.huisu));
                itemView.setTextAppearance(getContext(), R.style.textstyle);
                itemView.setTextSize(15);
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        Log.d(TAG, "parent: " + getParent());

        this.setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        this.addView(container);

        // Each run compares the current scroll with the value saved at the previous run. If they
        // match, scrolling has stopped, and it snaps to the nearest row. With itemHeight 60 and
        // offset 1, a stop at 100 (remainder 40) scrolls to 120 and selects index 3, while a stop
        // at 70 scrolls back to 60 and selects index 2.
        scrollChecker = new Runnable() {

            public void run() {
                int newY = getScrollY();
                if (initialY - newY == 0) { // stopped
                    final int remainder = initialY % itemHeight;
                    final int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                        notifySelected();
                    } else {
                        if (remainder > itemHeight / 2) { // next
                            // The snap is posted so it runs after the current callback;
                            // selectedIndex is set and reported while the smooth scroll is still
                            // moving.
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, initialY - remainder
                                            + itemHeight);
                                    selectedIndex = divided + offset + 1;
                                    notifySelected();
                                }
                            });
                        } else { // previous
                            WheelView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelView.this.smoothScrollTo(0, initialY - remainder);
                                    selectedIndex = divided + offset;
                                    notifySelected();
                                }
                            });
                        }
                    }
                } else {
                    // Still moving, so it saves this position and checks again after scrollDelay
                    // ms.
                    initialY = getScrollY();
                    WheelView.this.postDelayed(scrollChecker, scrollDelay);
                }
            }
        };
        if (null != listener) {
            listener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void rebuildItems() {
        // Recomputed from the current offset, which is why setOffset has to precede setItems.
        displayItemCount = offset * 2 + 1;
        container.removeAllViews();
        for (String aSkin_Items : items) {
            container.addView(createItemView(aSkin_Items));
        }
        // Scroll position 0 highlights row offset, the first real item.
        highlightItem(0);
    }

    private void notifySelected() {
        if (null != this.listener) {
            this.listener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private List<String> getItems() {
        return items;
    }

    public void startScrollCheck() {
        // Called on touch release; flings that continue afterwards are caught by the repeated
        // polling.
        initialY = getScrollY();
        this.postDelayed(scrollChecker, scrollDelay);
    }

    @Override
    public void fling(int velocityY) {
        // Divides fling speed by three, so a velocity of 3000 px/s flings at 1000.
        super.fling(velocityY / 3); // 降低滑动的速度
    }

    public int getOffset() {
        return offset;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        // Returns a padded entry, so an index that points into the padding gives an empty string.
        return items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        highlightItem(t);
        lastDirection = (t > oldt) ? 1 : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        viewWidth = w;
        // Saves the width, then goes through the override below, which installs its own background
        // whatever is passed.
        setBackgroundDrawable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Ignores the given drawable and installs one whose draw does nothing; dividerPaint is
        // created only on the first call.
        if (viewWidth == 0) {
            viewWidth = container.getWidth();
        }

        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(getResources().getColor(R.color.ed_color));
            dividerPaint.setStrokeWidth(dpToPx(1));
        }
        background = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };

        super.setBackgroundDrawable(background);
    }

    public void setItems(List<NewLoginBean.DataBean.ProjListBean> list) {
        // Only each bean's name is shown, and the previous contents are replaced.
        List<String> Skin_Items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Skin_Items.add(list.get(i).getName());
        }
        if (null == this.items) {
            items = new ArrayList<String>();
        }
        items.clear();
        items.addAll(Skin_Items);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank at both ends: with offset 1, ["A","B"] becomes
            // ["","A","B",""].
            items.add(0, "");
            items.add("");
        }

        rebuildItems();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
        // Reports the current selection immediately, so items must already be set, or items.get
        // fails.
        listener.onItemSelected(selectedIndex, items.get(selectedIndex));
    }

    /**
     * @param seletion 设置默认选中第几项
     */
    public void setSeletion(int seletion) {
        // Stores the padded index but scrolls to seletion * itemHeight, because the padding rows
        // sit above. For example, seletion 2 with itemHeight 60 selects index 3 and scrolls to
        // 120. The scroll is posted to run after pending layout, and the listener is not notified
        // here.
        this.selectedIndex = seletion + offset;
        this.post(new Runnable() {
            @Override
            public void run() {
                WheelView.this.smoothScrollTo(0, seletion * itemHeight);
            }
        });
    }
}
