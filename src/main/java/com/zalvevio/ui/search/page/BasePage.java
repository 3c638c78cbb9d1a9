/*
 * Search page base: subclasses build a view in initView, and initData defaults to nothing.
 */
package com.zalvevio.ui.search.page;

import android.view.View;

public abstract class BasePage {
    public  abstract View initView();
    public void initData(){}
}
