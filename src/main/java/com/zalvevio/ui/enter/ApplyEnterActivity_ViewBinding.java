/*
 * Binds ApplyEnterActivity's four view fields from its layout and routes taps on the submit view
 * to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.zalvevio.ui.enter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class ApplyEnterActivity_ViewBinding implements Unbinder {
  private ApplyEnterActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View view7f090443;

  @UiThread
  public ApplyEnterActivity_ViewBinding(ApplyEnterActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyEnterActivity_ViewBinding(final ApplyEnterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when a view is missing or has the wrong type, naming
    // the field in the message.
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    target.llEnterGroup = Utils.findRequiredViewAsType(source, R.id.ll_enter_group, "field 'llEnterGroup'", LinearLayout.class);
    target.llEnterPayWay = Utils.findRequiredViewAsType(source, R.id.ll_enter_pay_way, "field 'llEnterPayWay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_submit, "field 'tvEnterSubmit' and method 'onViewClicked'");
    target.tvEnterSubmit = Utils.castView(view, R.id.tv_enter_submit, "field 'tvEnterSubmit'", TextView.class);
    view7f090443 = view;
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyEnterActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPic = null;
    target.llEnterGroup = null;
    target.llEnterPayWay = null;
    target.tvEnterSubmit = null;

    // Detaches the listener so the submit view no longer routes clicks to the unbound activity.
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
  }
}
