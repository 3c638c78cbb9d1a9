/*
 * Connects the activity's annotated fields and click handler to its views: the constructor finds
 * each required view by id and assigns it to the activity, then sets a debounced click listener on
 * the withdraw button that calls onViewClicked. unbind reverses this by clearing the fields and
 * the listener, and can run only once, because a second call finds target null and throws.
 */
package com.zalvevio.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;

public class UserPurseActivity_ViewBinding implements Unbinder {
  private UserPurseActivity target;

  private View view7f0904dc;

  @UiThread
  public UserPurseActivity_ViewBinding(UserPurseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPurseActivity_ViewBinding(final UserPurseActivity target, View source) {
    this.target = target;

    View view;
    target.tvPurseCash = Utils.findRequiredViewAsType(source, R.id.tv_purse_cash, "field 'tvPurseCash'", TextView.class);
    target.tvPurseAccountS1 = Utils.findRequiredViewAsType(source, R.id.tv_purse_account_s1, "field 'tvPurseAccountS1'", TextView.class);
    target.tvPurseAccountS2 = Utils.findRequiredViewAsType(source, R.id.tv_purse_account_s2, "field 'tvPurseAccountS2'", TextView.class);
    target.tvPurseAccountS3 = Utils.findRequiredViewAsType(source, R.id.tv_purse_account_s3, "field 'tvPurseAccountS3'", TextView.class);
    target.rcvPurseDetail = Utils.findRequiredViewAsType(source, R.id.rcv_purse_detail, "field 'rcvPurseDetail'", XRecyclerView.class);
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    // The withdraw button is not a field of the activity; it is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_purse_extract, "method 'onViewClicked'");
    view7f0904dc = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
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
    UserPurseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurseCash = null;
    target.tvPurseAccountS1 = null;
    target.tvPurseAccountS2 = null;
    target.tvPurseAccountS3 = null;
    target.rcvPurseDetail = null;
    target.vShow = null;

    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
  }
}
