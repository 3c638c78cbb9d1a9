/*
 * A ScrollView that reports its vertical scroll offset to a listener while it is touched. After
 * the finger lifts, it keeps polling through a Handler until the offset stops changing, so fling
 * movement is reported as well.
 */
package com.galvero.baseproject.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 带滚动监听的ScrollView
 */

public class PriorityScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;

    public PriorityScrollView(Context context) {
        super(context, null);
    }

    public PriorityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PriorityScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Reports on every touch event and stores the offset as the baseline that the poller
            // compares against.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The first check after release runs 20 ms later, once the fling has begun.
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
        }
        return super.onTouchEvent(ev);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = PriorityScrollView.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                // While the offset keeps changing, polling repeats every 5 ms. For example, 300 at
                // lift and 340 at the first poll reports 340 and checks again; a second reading of
                // 340 reports 340 once more and stops.
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }
}
