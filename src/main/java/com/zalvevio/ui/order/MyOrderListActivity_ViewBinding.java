/*
 * Connects the order list screen's search box, search icon, tabs and pager to the activity's
 * fields. Clicks on the tvOzy, tvOjd and tvOyg texts go to one onViewClicked(View). The
 * one-argument constructor searches the activity's window, while the two-argument one takes any
 * root. unbind nulls the seven fields, detaches the three listeners and may run only once.
 */
package com.zalvevio.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the views of MyOrderListActivity and routes clicks to onViewClicked; unbind clears them
 * and may be called only once.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewTvOzy;

  private View viewTvOjd;

  private View viewTvOyg;

  /**
   * Used by an activity binding itself. A fragment or a custom root would call the two-argument
   * form instead.
   */
  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups go in field order, and the first missing or mistyped id throws IllegalStateException
   * naming that field.
   */
  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.edMyorderSerach = Utils.findRequiredViewAsType(source, R.id.ed_myorder_serach, "field 'edMyorderSerach'", EditText.class);
    target.icEditSerach = Utils.findRequiredViewAsType(source, R.id.ic_edit_serach, "field 'icEditSerach'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvOzy, "field 'tvOzy' and method 'onViewClicked'");
    target.tvOzy = Utils.castView(view, R.id.tvOzy, "field 'tvOzy'", TextView.class);
    viewTvOzy = view;
    // The three listeners differ only in the view they carry. onViewClicked receives that view,
    // which is how it can tell the three texts apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOjd, "field 'tvOjd' and method 'onViewClicked'");
    target.tvOjd = Utils.castView(view, R.id.tvOjd, "field 'tvOjd'", TextView.class);
    viewTvOjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOyg, "field 'tvOyg' and method 'onViewClicked'");
    target.tvOyg = Utils.castView(view, R.id.tvOyg, "field 'tvOyg'", TextView.class);
    viewTvOyg = view;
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
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMyorderSerach = null;
    target.icEditSerach = null;
    target.tabLayout = null;
    target.vpOrder = null;
    target.tvOzy = null;
    target.tvOjd = null;
    target.tvOyg = null;

    // Clearing each listener releases the activity captured through the final constructor
    // parameter.
    viewTvOzy.setOnClickListener(null);
    viewTvOzy = null;
    viewTvOjd.setOnClickListener(null);
    viewTvOjd = null;
    viewTvOyg.setOnClickListener(null);
    viewTvOyg = null;
  }
}
