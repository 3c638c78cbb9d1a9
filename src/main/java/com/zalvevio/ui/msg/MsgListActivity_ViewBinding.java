package com.zalvevio.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.views.EmptyView;

/**
 * Binds the views of MsgListActivity; unbind clears them and may be called only once.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.rcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'rcvMsg'", XRecyclerView.class);
    target.evEmpty = Utils.findRequiredViewAsType(source, R.id.ev_empty, "field 'evEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMsg = null;
    target.evEmpty = null;
  }
}
