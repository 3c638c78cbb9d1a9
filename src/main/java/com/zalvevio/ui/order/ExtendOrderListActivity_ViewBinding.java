package com.zalvevio.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the views of ExtendOrderListActivity; unbind clears them and may be called only once.
 */
public class ExtendOrderListActivity_ViewBinding implements Unbinder {
  private ExtendOrderListActivity target;

  @UiThread
  public ExtendOrderListActivity_ViewBinding(ExtendOrderListActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendOrderListActivity_ViewBinding(ExtendOrderListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpOrder = null;
  }
}
