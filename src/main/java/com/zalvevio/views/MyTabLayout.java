/*
 * A TabLayout subclass that only forwards the three standard view constructors and adds no
 * behaviour of its own.
 */
package com.zalvevio.views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 首页、特卖福利用的 TabLayout（自定义 tab view 由页面设置）
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
