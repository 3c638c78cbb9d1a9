/*
 * ViewPager that ignores swipes: it neither intercepts nor consumes touches, so pages change only
 * from code, and setCurrentItem(int) switches pages without a smooth scroll.
 */
package com.zalvevio.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager：只通过 setCurrentItem 切页，切换时不带滑动动画
 */
public class UnScrollableViewPager extends ViewPager {

    public UnScrollableViewPager(Context context) {
        super(context);
    }

    public UnScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，事件交给子 view
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so it goes back up to the parent.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is overridden, so setCurrentItem(int, boolean) can still ask
        // for an animated switch.
        super.setCurrentItem(item, false);
    }
}
