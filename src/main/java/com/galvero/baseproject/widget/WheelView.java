/*
 * Draws a vertical run of adapter texts centred on currentItem, with scrollingOffset shifting
 * every row in pixels during motion. Drags reach doScroll straight from the GestureDetector;
 * flings and alignment run a Scroller whose per-frame deltas scrollRunnable feeds into doScroll.
 * doScroll turns whole rows of offset into item steps through setCurrentItem, which notifies
 * listeners, and keeps the remainder. justify then animates that remainder to zero or a full row
 * so the wheel rests aligned.
 */
package com.galvero.baseproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.galvero.baseproject.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的文字条目，中间一行为当前项。拖动、快速滑动后自动对齐到最近的条目，
 * 当前项改变时通知OnWheelChangedListener。全部在代码中绘制
 */
public class WheelView extends View {
    /** 默认可见条目数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 条目高度(dp)与文字大小(sp) */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 16;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    /**
     * Source of the item count and texts; null counts as no items through getItemsCount.
     */
    private ArrayWheelAdapter<?> viewAdapter;
    /**
     * Index drawn in the middle; setViewAdapter, setCurrentItem and doScroll each keep it within
     * 0..count-1, or 0 when there is no data.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Row height in pixels, converted once from 40dp (120 px at density 3); all offsets and step
     * sizes are measured in it.
     */
    private int itemHeight;
    /** 拖动中的像素偏移，正值表示内容向下移动(往前面的条目方向) */
    private int scrollingOffset;

    private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Scroller Y already applied; fling and justify reset it to 0 because both start the Scroller
     * at Y 0, so scrollRunnable passes on only each frame's change.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setShadowColor(0xFFFFFFFF, 0xA0FFFFFF, 0x10FFFFFF);

        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * 设置数据，当前项超出新数据范围时不通知地收回到范围内
     */
    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Drops any running scroll and the leftover offset, both of which belonged to the old
        // data.
        stopScrolling();
        int count = getItemsCount();
        if (currentItem >= count) {
            // Example: item 7 with a new 5-item adapter becomes 4; an empty adapter gives 0.
            currentItem = Math.max(0, count - 1);
        }
        // Layout is requested because the wrap_content width depends on the longest text.
        requestLayout();
        invalidate();
    }

    /**
     * 可见条目数，包含中间的当前项
     */
    public void setVisibleItems(int count) {
        // Feeds both the wrap_content height and the number of rows onDraw paints.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；越界或没有数据时忽略，值改变时通知监听
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The new item is drawn exactly centred; doScroll puts its own remainder back after
            // this call.
            scrollingOffset = 0;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * 上下两端的渐变遮罩颜色，从边缘到中间依次为start、middle、end
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // 按最长条目的文字宽度加左右留白
            float max = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                CharSequence text = viewAdapter.getItemText(i);
                if (text != null) {
                    max = Math.max(max, itemPaint.measureText(text, 0, text.length()));
                }
            }
            // Adds one row height as side margin, half on each side of the centred text: 200 px of
            // text, 120 px rows and no padding give 320.
            width = (int) max + itemHeight + getPaddingLeft() + getPaddingRight();
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Example: 120 px rows, 5 visible and no padding give 600 px.
            height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth();
        int height = getHeight();
        float centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
        float textWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());

        if (count > 0) {
            Paint.FontMetrics fm = itemPaint.getFontMetrics();
            // Ascent is negative, so this moves the baseline down by half the glyph height,
            // centring the text on itemCenter.
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            // 多画上下各一项，拖动时边缘不会出现空白
            int half = visibleItems / 2 + 1;
            // Example: 5 visible gives half 3, so indexes currentItem-3 to currentItem+3 are tried
            // and any out of range are skipped.
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                CharSequence text = viewAdapter.getItemText(i);
                if (text == null) {
                    continue;
                }
                // Example: current 4, row 5, 120 px rows and offset -30 put its centre at centerY
                // + 90, moving up toward the middle during an upward drag.
                float itemCenter = centerY + (i - currentItem) * itemHeight + scrollingOffset;
                itemPaint.setColor(i == currentItem ? CURRENT_TEXT_COLOR : TEXT_COLOR);
                CharSequence shown = TextUtils.ellipsize(text, itemPaint, textWidth, TextUtils.TruncateAt.END);
                canvas.drawText(shown, 0, shown.length(), centerX, itemCenter + baselineShift, itemPaint);
            }
        }

        // 中间选中区域的上下分隔线
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, width, lineTop, linePaint);
        canvas.drawLine(0, lineBottom, width, lineBottom, linePaint);

        // 上下渐变遮罩
        topShadow.setBounds(0, 0, width, (int) lineTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, (int) lineBottom, width, height);
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // 滚动期间不让外层拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On UP the detector returns the fling result, so justify runs here only when no fling
        // started or the gesture was cancelled; a fling aligns from scrollRunnable when it ends.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // 没有触发快速滑动，直接对齐
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // 按下时停住正在进行的滚动，保留当前偏移，抬起后再对齐
            removeCallbacks(scrollRunnable);
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous Y minus the current Y, so a finger moving down gives a
            // positive delta, matching the offset sign.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // Unbounded range from Y 0; a downward fling gives positive velocity and deltas,
            // moving toward earlier items, and doScroll stops it at the first or last item.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            removeCallbacks(scrollRunnable);
            post(scrollRunnable);
            return true;
        }
    };

    /**
     * 按像素移动内容，每越过一个条目高度当前项前进或后退一项；到达首尾时停止
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero: offset 250 with 120 px rows passes 2 items, and
        // -250 passes -2.
        int itemsPassed = scrollingOffset / itemHeight;
        int pos = currentItem - itemsPassed;
        if (pos < 0) {
            // Example: item 1 with offset 250 would reach -1; it is clamped to item 0 after
            // passing 1, leaving 130, which the edge check below zeroes.
            itemsPassed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemsPassed = currentItem - count + 1;
            pos = count - 1;
        }
        // Remainder under one row: item 3 with offset 250 gives item 1 and a remainder of 10.
        int offset = scrollingOffset - itemsPassed * itemHeight;
        // 首尾不能再往外拖
        if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
            offset = 0;
            // Stopping the scroller ends a fling at the edge; scrollRunnable then sees it finished
            // and, with zero offset, stops.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        // Must come after setCurrentItem, which zeroes scrollingOffset.
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * 偏移超过半个条目时滚到下一项，否则回到当前项
     */
    private void justify() {
        if (scrollingOffset == 0) {
            return;
        }
        int target = 0;
        // Example with 120 px rows: offset 70 exceeds 60 and targets one full row; offset 40
        // targets 0 and springs back.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            // Never targets past the first or last item, so a drag beyond an end springs back to
            // 0.
            if (scrollingOffset > 0 && currentItem > 0) {
                target = itemHeight;
            } else if (scrollingOffset < 0 && currentItem < getItemsCount() - 1) {
                target = -itemHeight;
            }
        }
        lastScrollY = 0;
        // Scrolls by the missing distance: offset 70 heading for 120 adds 50, after which doScroll
        // advances one item and leaves the offset at 0.
        scroller.startScroll(0, 0, 0, target - scrollingOffset, 300);
        removeCallbacks(scrollRunnable);
        post(scrollRunnable);
    }

    private void stopScrolling() {
        removeCallbacks(scrollRunnable);
        scroller.forceFinished(true);
        scrollingOffset = 0;
    }

    /**
     * 逐帧取Scroller的位置推动滚轮，结束后再对齐一次
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // isFinished also catches a forceFinished made by doScroll at an edge.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (scrollingOffset != 0) {
                // A fling usually stops between rows, so a second, short justify scroll follows;
                // justify returns at once on zero offset, which ends the chain.
                justify();
            }
        }
    };
}
