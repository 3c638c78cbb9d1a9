package com.zalvevio.views;

import android.content.Context;
import android.view.View;

import com.zyyoona7.lib.BasePopup;

/**
 * EasyPopup built with the fluent setters, typed as itself so the chain ends in a MyEasyPopup.
 * Content and options come from the setters; nothing is set up by the class.
 */
public class MyEasyPopup extends BasePopup<MyEasyPopup> {

    public MyEasyPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view) {
    }
}
