/*
 * Finds six views of the share screen, stores them in the activity's fields, and sets those fields
 * back to null on unbind. The binding keeps a reference to the activity until unbind runs, and
 * unbind can run only once.
 */
package com.zalvevio.ui.main.tmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class TmallShareActivity_ViewBinding implements Unbinder {
  private TmallShareActivity target;

  @UiThread
  public TmallShareActivity_ViewBinding(TmallShareActivity target) {
    // Uses the window's decor view as the root for the search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmallShareActivity_ViewBinding(TmallShareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has another type, and the quoted text
    // names the field in that error.
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.tvShareExplain = Utils.findRequiredViewAsType(source, R.id.tv_share_explain, "field 'tvShareExplain'", TextView.class);
    target.tvCopyWords = Utils.findRequiredViewAsType(source, R.id.tv_copy_words, "field 'tvCopyWords'", TextView.class);
    target.rcvTmallShare = Utils.findRequiredViewAsType(source, R.id.rcv_tmall_share, "field 'rcvTmallShare'", RecyclerView.class);
    target.ll_share_earn = Utils.findRequiredViewAsType(source, R.id.ll_share_earn, "field 'll_share_earn'", LinearLayout.class);
    target.sv_tmall = Utils.findRequiredViewAsType(source, R.id.sv_tmall, "field 'sv_tmall'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TmallShareActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareMoney = null;
    target.tvShareExplain = null;
    target.tvCopyWords = null;
    target.rcvTmallShare = null;
    target.ll_share_earn = null;
    target.sv_tmall = null;
  }
}
