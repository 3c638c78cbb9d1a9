/*
 * Wires RefundGoodsActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view by id, casts it into the activity's field, and attaches debouncing click
 * listeners that call the reason-row and commit handlers. unbind reverses this by nulling the
 * fields and listeners, and refuses to run a second time.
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

public class RefundGoodsActivity_ViewBinding implements Unbinder {
  private RefundGoodsActivity target;

  private View llReasonView;

  private View btnCommitView;

  @UiThread
  public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target) {
    // The one-argument form searches the whole window by using its decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundGoodsActivity_ViewBinding(final RefundGoodsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'recyclerViewType'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // A single lookup serves both the field and the click binding; the view is kept so unbind can
    // detach its listener.
    View view = Utils.findRequiredView(source, R.id.ll_reason, "field 'mLlReason' and method 'onMLlReasonClicked'");
    target.mLlReason = Utils.castView(view, R.id.ll_reason, "field 'mLlReason'", LinearLayout.class);
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlReasonClicked();
      }
    });
    target.mEtIllustrate = Utils.findRequiredViewAsType(source, R.id.et_illustrate, "field 'mEtIllustrate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onMBtnCommitClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnCommitClicked();
      }
    });
    target.mtvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mtvReason'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodsActivity target = this.target;
    // Clearing target marks the binding as released, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.recyclerViewType = null;
    target.rvPic = null;
    target.mLlReason = null;
    target.mEtIllustrate = null;
    target.mBtnCommit = null;
    target.mtvReason = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    llReasonView.setOnClickListener(null);
    llReasonView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
