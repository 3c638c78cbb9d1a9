/*
 * ScrollView that reports reaching the top or the bottom through ISmartScrollChangedListener, once
 * for each arrival rather than on every scroll event. onScrollChanged recomputes both edge states
 * and compares them with the states saved on the previous call.
 */
package com.zalvevio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView 滚到顶部或底部时回调（每次到达时一次）
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;
    /**
     * Starts true, so resting at the top on first layout does not fire onScrolledToTop.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        boolean top = t <= 0;
        // Bottom is reached when the scroll offset plus the visible content height covers the
        // first child's height; for example, with view height 800, no padding and a 2000-high
        // child, it is reached at t = 1200.
        boolean bottom = child != null && t + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight();
        if (mSmartScrollChangedListener != null) {
            if (top && !isScrolledToTop) {
                mSmartScrollChangedListener.onScrolledToTop();
            }
            if (bottom && !isScrolledToBottom) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
        // Both states update even with no listener, so a listener set later hears only the next
        // new arrival.
        isScrolledToTop = top;
        isScrolledToBottom = bottom;
    }
}
