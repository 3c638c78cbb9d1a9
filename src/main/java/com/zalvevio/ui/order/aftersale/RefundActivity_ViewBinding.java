/*
 * Binds RefundActivity's fields to views found under a root view. It routes clicks on the reason
 * row and the commit button to their handlers through debounced listeners. unbind nulls those
 * fields and removes both listeners, and it may run only once.
 */
package com.zalvevio.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * The reason row, kept so unbind can detach its listener.
   */
  private View view7f090235;

  /**
   * The commit button, kept so unbind can detach its listener.
   */
  private View view7f090089;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mtvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mtvReason'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The reason row is both a field and a click source, so it is found once untyped and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'mLlReason' and method 'onMLlReasonClicked'");
    target.mLlReason = Utils.castView(view, R.id.ll_reason, "field 'mLlReason'", LinearLayout.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlReasonClicked();
      }
    });
    target.mEtIllustrate = Utils.findRequiredViewAsType(source, R.id.et_illustrate, "field 'mEtIllustrate'", EditText.class);
    // Commit clicks are debounced, so a rapid double tap opens the confirmation dialog once; the
    // activity's setButtonState sets whether the button is enabled.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onMBtnCommitClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnCommitClicked();
      }
    });
    target.tvOrderSecretTips = Utils.findRequiredViewAsType(source, R.id.tv_order_secret_tips, "field 'tvOrderSecretTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mtvReason = null;
    target.tvTip = null;
    target.mLlReason = null;
    target.mEtIllustrate = null;
    target.mBtnCommit = null;
    target.tvOrderSecretTips = null;

    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
