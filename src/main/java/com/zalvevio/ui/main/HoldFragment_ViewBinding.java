/*
 * Binds HoldFragment's tvKotlinTest and clears it again. The constructor looks the view up by id
 * in source and casts it to TextView. unbind nulls the field and drops the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.zalvevio.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class HoldFragment_ViewBinding implements Unbinder {
    private HoldFragment target;

    @UiThread
    public HoldFragment_ViewBinding(HoldFragment target, View source) {
        this.target = target;

        target.tvKotlinTest = Utils.findRequiredViewAsType(source, R.id.tv_kotlin_test, "field 'tvKotlinTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKotlinTest = null;
    }
}
