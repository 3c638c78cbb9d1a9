/*
 * Connects AfterSaleDetailActivity's annotated fields to views and its copy handler to clicks, and
 * later disconnects them. The constructor looks up each view by id under a root view, assigns it
 * to the matching activity field and attaches a debounced click listener to the copy control;
 * unbind undoes all of that. The binding holds the activity and the clicked view as state, so
 * unbind may run at most once, after which the activity's view fields are null.
 */
package com.zalvevio.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AfterSaleDetailActivity target;

  /**
   * The copy control, kept so unbind can remove its click listener.
   */
  private View view7f09041c;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so a layout change shows up at binding time rather than as a later null.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvIllustrate = Utils.findRequiredViewAsType(source, R.id.tv_illustrate, "field 'mTvIllustrate'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.llSendName = Utils.findRequiredViewAsType(source, R.id.ll_send_name, "field 'llSendName'", LinearLayout.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.llSendCode = Utils.findRequiredViewAsType(source, R.id.ll_send_code, "field 'llSendCode'", LinearLayout.class);
    target.tvGetName = Utils.findRequiredViewAsType(source, R.id.tv_get_name, "field 'tvGetName'", TextView.class);
    target.llGetName = Utils.findRequiredViewAsType(source, R.id.ll_get_name, "field 'llGetName'", LinearLayout.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvSjr = Utils.findRequiredViewAsType(source, R.id.tv_sjr, "field 'tvSjr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSjdiz = Utils.findRequiredViewAsType(source, R.id.tv_sjdiz, "field 'tvSjdiz'", TextView.class);
    target.tvRefunTime = Utils.findRequiredViewAsType(source, R.id.tv_refuntime, "field 'tvRefunTime'", TextView.class);
    // The copy control is needed only as a click source, so it is found untyped and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view7f09041c = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // fast double tap copies only once.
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
    AfterSaleDetailActivity target = this.target;
    // Clearing target before the fields means any later call throws here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree once unbinding is
    // done.
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mTvType = null;
    target.mTvCount = null;
    target.mTvAmount = null;
    target.mTvReason = null;
    target.mTvIllustrate = null;
    target.tvSendName = null;
    target.llSendName = null;
    target.tvSendCode = null;
    target.llSendCode = null;
    target.tvGetName = null;
    target.llGetName = null;
    target.tvGetCode = null;
    target.tvAddress = null;
    target.llGetCode = null;
    target.llAddress = null;
    target.tvOrderNum = null;
    target.tvSjr = null;
    target.tvLxdh = null;
    target.tvSjdiz = null;
    target.tvRefunTime = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
  }
}
