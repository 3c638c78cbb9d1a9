/*
 * Looks up the fragment's list and pull-to-refresh views in the given source view and stores them
 * in the fragment's fields. Unbind nulls those fields and the stored target. There is no
 * window-based constructor, so the fragment must pass its own inflated root as source.
 */
package com.zalvevio.ui.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of MyCouponFragment; unbind clears them and may be called only once.
 */
public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the null check above and throws
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
