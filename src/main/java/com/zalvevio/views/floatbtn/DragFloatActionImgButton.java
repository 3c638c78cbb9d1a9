/*
 * Image view that follows the finger once movement passes the system touch slop, stays clamped
 * within its parent, and on release animates horizontally to the nearer side. A touch that never
 * leaves the slop counts as a tap and triggers performClick on ACTION_UP. Raw screen coordinates
 * are kept between events so each move is applied as a delta to getX and getY.
 */
package com.zalvevio.views.floatbtn;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮图片按钮：拖动时跟手，松手后贴到较近的左边或右边；没拖动就当作点击。
 * 只在父布局范围内移动。
 */
public class DragFloatActionImgButton extends AppCompatImageView {

    /**
     * Raw coordinates of the previous event, used to compute the delta for each move.
     */
    private float lastX, lastY;
    /**
     * Raw coordinates of the down event, used only for the slop test.
     */
    private float downX, downY;
    private boolean isDrag;
    /**
     * Pixels a touch must travel on one axis before it counts as a drag.
     */
    private int touchSlop;

    public DragFloatActionImgButton(Context context) {
        super(context);
        init(context);
    }

    public DragFloatActionImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragFloatActionImgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // When the parent is null, the screen size stands in for the parent's size below.
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = lastX = rawX;
                downY = lastY = rawY;
                setPressed(true);
                // 拖动时外层的滚动布局不要抢事件
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until either axis passes the slop; after isDrag is set, every
                // later move is applied.
                if (!isDrag && Math.abs(rawX - downX) < touchSlop && Math.abs(rawY - downY) < touchSlop) {
                    break;
                }
                isDrag = true;
                // Raw coordinates keep the view's own movement out of the delta; for example, a
                // finger moving 30 px right moves x by 30.
                float x = getX() + rawX - lastX;
                float y = getY() + rawY - lastY;
                int parentWidth = parent != null ? parent.getWidth() : ScreenUtils.getScreenWidth(getContext());
                int parentHeight = parent != null ? parent.getHeight() : ScreenUtils.getScreenHeight(getContext());
                // Keeps the whole view inside the parent: with a 1080-wide parent and a 150-wide
                // view, x stays within 0..930, and a view wider than its parent is held at 0.
                x = Math.max(0, Math.min(x, parentWidth - getWidth()));
                y = Math.max(0, Math.min(y, parentHeight - getHeight()));
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    // 贴边
                    int width = parent != null ? parent.getWidth() : ScreenUtils.getScreenWidth(getContext());
                    // Compares the view's centre with the parent's centre: with width 1080 and a
                    // 150-wide view at x 400, the centre 475 is left of 540, so it snaps to 0; at
                    // x 500 it snaps to 930.
                    float targetX = getX() + getWidth() / 2f < width / 2f ? 0 : width - getWidth();
                    // Only x animates, so the view keeps the height where the drag ended.
                    animate().x(targetX).setDuration(200).start();
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }
}
