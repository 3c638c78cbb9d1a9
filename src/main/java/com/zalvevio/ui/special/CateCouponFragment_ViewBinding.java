/*
 * Assigns the fragment's refresh layout and recycler view from a given root view and clears both
 * on unbind; there is no click wiring, so the two fields are all that unbind undoes.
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
 * Binds the views of CateCouponFragment; unbind clears them and may be called only once.
 */
public class CateCouponFragment_ViewBinding implements Unbinder {
  private CateCouponFragment target;

  /**
   * Takes the root view explicitly, with no window-based shortcut, so the caller must pass a view
   * that already contains refreshView and recyclerView.
   */
  @UiThread
  public CateCouponFragment_ViewBinding(CateCouponFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
  }
}
