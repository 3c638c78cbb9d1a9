/*
 * Links MsgCenterActivity's rcvMsgCenter field to its view in the layout and clears it again on
 * unbind.
 */
package com.zalvevio.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * 消息中心
 */
public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or is not a RecyclerView. The quoted field name is used in that
    // error.
    target.rcvMsgCenter = Utils.findRequiredViewAsType(source, R.id.rcv_msg_center, "field 'rcvMsgCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMsgCenter = null;
  }
}
