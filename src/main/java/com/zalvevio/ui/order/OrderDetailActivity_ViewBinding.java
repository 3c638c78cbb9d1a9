/*
 * Binds the views of the order detail layout to fields of OrderDetailActivity, wires its one click
 * handler, and later undoes both. The constructor looks up each view by id under a root view,
 * checks its type, and assigns it to the activity field. The copy text view also gets a debounced
 * listener that forwards to the activity's onViewClicked. unbind may be called once; after it,
 * every bound field is null and the listener is detached.
 */
package com.zalvevio.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the copy view, since nulling the activity
   * field alone would leave the listener attached.
   */
  private View tvCopyClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree. The content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted string names the field in that message. A failure stops all bindings after
    // it.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_orderStatusDesc, "field 'tvOrderStatusDesc'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.llWords = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'llWords'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.llInvoiceNum = Utils.findRequiredViewAsType(source, R.id.ll_invoiceNum, "field 'llInvoiceNum'", LinearLayout.class);
    target.tvInvoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_invoiceNum, "field 'tvInvoiceNum'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvSeedFee = Utils.findRequiredViewAsType(source, R.id.tv_seedFee, "field 'tvSeedFee'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNum'", TextView.class);
    // The copy view is found as a plain View first because the same instance serves both as the
    // typed field and as the listener host kept in tvCopyClickView.
    View view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap calls onViewClicked once. The anonymous class holds the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvFhime = Utils.findRequiredViewAsType(source, R.id.tv_fhTime, "field 'tvFhime'", TextView.class);
    target.tvWcTime = Utils.findRequiredViewAsType(source, R.id.tv_wcTime, "field 'tvWcTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_sendTime, "field 'tvSendTime'", TextView.class);
    target.tvSendWay = Utils.findRequiredViewAsType(source, R.id.tv_sendWay, "field 'tvSendWay'", TextView.class);
    // Only the button container is bound here; its buttons are added later through its own
    // addButtons call.
    target.orderButton = Utils.findRequiredViewAsType(source, R.id.order_button, "field 'orderButton'", OrderHandleView.class);
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.tv_bankaccount = Utils.findRequiredViewAsType(source, R.id.tv_bankaccount, "field 'tv_bankaccount'", TextView.class);
    // The other copy views are bound without listeners, so any click handling for them must be set
    // up by the activity.
    target.tv_copy2 = Utils.findRequiredViewAsType(source, R.id.tv_copy2, "field 'tv_copy2'", TextView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tv_copy3 = Utils.findRequiredViewAsType(source, R.id.tv_copy3, "field 'tv_copy3'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company_copy = Utils.findRequiredViewAsType(source, R.id.tv_company_copy, "field 'tv_company_copy'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tvRuntimePayhint = Utils.findRequiredViewAsType(source, R.id.tvRuntimePayhint, "field 'tvRuntimePayhint'", TextView.class);
    target.tv_wliudh = Utils.findRequiredViewAsType(source, R.id.tv_wliudh, "field 'tv_wliudh'", TextView.class);
    target.tv_wliudh_copy = Utils.findRequiredViewAsType(source, R.id.tv_wliudh_copy, "field 'tv_wliudh_copy'", TextView.class);
    target.ll_wliudh = Utils.findRequiredViewAsType(source, R.id.ll_wliudh, "field 'll_wliudh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; code that reads these
    // fields after unbind sees null.
    target.tvOrderStatus = null;
    target.tvOrderStatusDesc = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.tvWords = null;
    target.llWords = null;
    target.llInvoice = null;
    target.tvInvoice = null;
    target.llInvoiceNum = null;
    target.tvInvoiceNum = null;
    target.llDiscount = null;
    target.tvDiscount = null;
    target.llAddress = null;
    target.rvGoods = null;
    target.tvSeedFee = null;
    target.tvOrderPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.tvFhime = null;
    target.tvWcTime = null;
    target.llPayTime = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvSendTime = null;
    target.tvSendWay = null;
    target.orderButton = null;
    target.tv_period = null;
    target.tv_bankaccount = null;
    target.tv_copy2 = null;
    target.tv_bankname = null;
    target.tv_copy3 = null;
    target.tv_company = null;
    target.tv_company_copy = null;
    target.tv_remark = null;
    target.tvRuntimePayhint = null;
    target.tv_wliudh = null;
    target.tv_wliudh_copy = null;
    target.ll_wliudh = null;

    // Detaching the listener breaks the link from the view to the activity held by the anonymous
    // listener. tvCopyClickView is non-null here because the constructor always sets it.
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
  }
}
