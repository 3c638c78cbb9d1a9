/*
 * Binds the three view fields of RebackListActivity to views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches from the window's decor view. unbind
 * clears its target reference first, so a second call throws IllegalStateException.
 */
package com.zalvevio.ui.statistisc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

public class RebackListActivity_ViewBinding implements Unbinder
{
  private RebackListActivity target;

  @UiThread
  public RebackListActivity_ViewBinding(RebackListActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebackListActivity_ViewBinding(RebackListActivity target, View source)
  {
    this.target = target;

    // The quoted field description is what the binder reports in its error when a required view is
    // missing or has another type.
    target.rcv_reback = Utils.findRequiredViewAsType(source, R.id.rcv_reback, "field 'rcv_reback'", XRecyclerView.class);
    target.etvEmpty = Utils.findRequiredViewAsType(source, R.id.etv_empty, "field 'etvEmpty'", EmptyView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_type_navigater, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RebackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_reback = null;
    target.etvEmpty = null;
    target.tabLayout = null;
  }
}
