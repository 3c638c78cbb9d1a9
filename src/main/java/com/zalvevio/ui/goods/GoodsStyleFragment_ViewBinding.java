/*
 * Attaches GoodsStyleFragment's attribute list from a root view, and clears it in unbind. Each
 * binder can unbind only once.
 */
package com.zalvevio.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class GoodsStyleFragment_ViewBinding implements Unbinder {
  private GoodsStyleFragment target;

  @UiThread
  public GoodsStyleFragment_ViewBinding(GoodsStyleFragment target, View source) {
    this.target = target;

    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStyleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
  }
}
