/*
 * Binds the withdrawal screen's views and click handlers from a root view, and releases them again
 * in unbind. The one-argument constructor uses the window's decor view, so it only finds the views
 * after setContentView has run. Both clickable views send their clicks to onViewClicked through
 * debouncing listeners, and are kept in fields so that unbind can detach those listeners.
 */
package com.zalvevio.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class ExtractCashActivity_ViewBinding implements Unbinder {
  private ExtractCashActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View extractCashAllView;

  private View extractCashConfirmView;

  @UiThread
  public ExtractCashActivity_ViewBinding(ExtractCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCashActivity_ViewBinding(final ExtractCashActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the described field, when the id is absent from the layout or the view is not
    // of the requested type.
    target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tvAlipayName'", TextView.class);
    target.etExtractCash = Utils.findRequiredViewAsType(source, R.id.et_extract_cash, "field 'etExtractCash'", EditText.class);
    target.tvExtractExplain = Utils.findRequiredViewAsType(source, R.id.tv_extract_explain, "field 'tvExtractExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extract_cash_all, "field 'tvExtractCashAll' and method 'onViewClicked'");
    target.tvExtractCashAll = Utils.castView(view, R.id.tv_extract_cash_all, "field 'tvExtractCashAll'", TextView.class);
    extractCashAllView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extract_cash_confirm, "field 'tvExtractCashConfirm' and method 'onViewClicked'");
    target.tvExtractCashConfirm = Utils.castView(view, R.id.tv_extract_cash_confirm, "field 'tvExtractCashConfirm'", TextView.class);
    extractCashConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdateBind = Utils.findRequiredViewAsType(source, R.id.tv_update_bind, "field 'tvUpdateBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlipayName = null;
    target.etExtractCash = null;
    target.tvExtractExplain = null;
    target.tvExtractCashAll = null;
    target.tvExtractCashConfirm = null;
    target.tvUpdateBind = null;

    extractCashAllView.setOnClickListener(null);
    extractCashAllView = null;
    extractCashConfirmView.setOnClickListener(null);
    extractCashConfirmView = null;
  }
}
