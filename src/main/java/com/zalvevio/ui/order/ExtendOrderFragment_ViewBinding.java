/*
 * Connects the fragment's five annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType throws, naming the field, when an id is
 * missing or has another type. target is cleared before the fields, so a second unbind fails at
 * the check with IllegalStateException.
 */
package com.zalvevio.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

public class ExtendOrderFragment_ViewBinding implements Unbinder {
  private ExtendOrderFragment target;

  @UiThread
  public ExtendOrderFragment_ViewBinding(ExtendOrderFragment target, View source) {
    this.target = target;

    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its network callbacks
    // null-check refreshLayout and emptyView.
    target.llProblem = null;
    target.tvProblem = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
