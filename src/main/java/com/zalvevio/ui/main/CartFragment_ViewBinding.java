/*
 * Connects the cart screen's views to the fragment's fields and sends clicks on the select-all
 * box, the handle text and the go-pay text to the fragment's single onViewClicked(View). The
 * constructor does every lookup in the view tree the caller passes in and keeps the three
 * clickable views in its own fields. unbind later nulls the fragment's twelve view fields, uses
 * those kept views to detach the listeners, and may run only once.
 */
package com.zalvevio.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

/**
 * Binds the views of CartFragment and routes clicks to onViewClicked; unbind clears them and may
 * be called only once.
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so it is also the flag that makes a second
   * unbind throw.
   */
  private CartFragment target;

  /**
   * Clickable views are kept here as well, because unbind still needs them after the fragment's
   * own fields have been nulled.
   */
  private View viewCbSelectAll;

  private View viewTvHandle;

  private View viewTvGoPay;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent from source or the view
    // is not of the given class. The message names the field taken from the description string.
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    target.line = Utils.findRequiredView(source, R.id.title_line, "field 'line'");
    target.rvGoodsCar = Utils.findRequiredViewAsType(source, R.id.rv_goods_car, "field 'rvGoodsCar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // A view that is both a field and a click source is found once and cast for the field. The
    // uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewCbSelectAll = view;
    // The listener captures the fragment through the final parameter, so while it is set the view
    // keeps the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartEmpty = Utils.findRequiredViewAsType(source, R.id.cart_empty, "field 'cartEmpty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onViewClicked'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    viewTvHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayout_go_pay = Utils.findRequiredViewAsType(source, R.id.rlayout_go_pay, "field 'rlayout_go_pay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    viewTvGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.tvTitle = null;
    target.vShow = null;
    target.line = null;
    target.rvGoodsCar = null;
    target.refreshLayout = null;
    target.tvTotalPrice = null;
    target.cbSelectAll = null;
    target.cartEmpty = null;
    target.tvHandle = null;
    target.rlayout_go_pay = null;
    target.tvGoPay = null;

    // Detaching each listener drops the fragment reference it captured. The kept view is then
    // cleared too.
    viewCbSelectAll.setOnClickListener(null);
    viewCbSelectAll = null;
    viewTvHandle.setOnClickListener(null);
    viewTvHandle = null;
    viewTvGoPay.setOnClickListener(null);
    viewTvGoPay = null;
  }
}
