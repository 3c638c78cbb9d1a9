/*
 * Binds the activity's four annotated view fields by looking up their ids under a root view.
 * unbind clears them again and may run only once.
 */
package com.zalvevio.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

public class TimeFilterActivity_ViewBinding implements Unbinder {
  private TimeFilterActivity target;

  @UiThread
  public TimeFilterActivity_ViewBinding(TimeFilterActivity target) {
    // With no root given, the window's decor view is searched, so the ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeFilterActivity_ViewBinding(TimeFilterActivity target, View source) {
    this.target = target;

    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_time_filter, "field 'tabLayout'", SegmentTabLayout.class);
    target.rcvPurseDetail = Utils.findRequiredViewAsType(source, R.id.rcv_purse_detail, "field 'rcvPurseDetail'", XRecyclerView.class);
    target.evEmpty = Utils.findRequiredViewAsType(source, R.id.ev_empty, "field 'evEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeFilterActivity target = this.target;
    // Clearing target first means a second unbind throws instead of writing null into the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.tabLayout = null;
    target.rcvPurseDetail = null;
    target.evEmpty = null;
  }
}
