/*
 * Connects AccountDetailActivity's four view fields to the matching views inside a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. unbind can run once per binding; a second call throws
 * IllegalStateException.
 */
package com.zalvevio.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * @description: 账户详细
 */

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must contain all four ids with these view classes.
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvAccountCash = Utils.findRequiredViewAsType(source, R.id.tv_account_cash, "field 'tvAccountCash'", TextView.class);
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_account_status, "field 'tvAccountStatus'", TextView.class);
    target.llAccountLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_label_container, "field 'llAccountLabelContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the null check above.
    this.target = null;

    target.tvAccountTitle = null;
    target.tvAccountCash = null;
    target.tvAccountStatus = null;
    target.llAccountLabelContainer = null;
  }
}
