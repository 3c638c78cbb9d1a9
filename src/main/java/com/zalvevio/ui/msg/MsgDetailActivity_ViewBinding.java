package com.zalvevio.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

/**
 * Binds the views of MsgDetailActivity; unbind clears them and may be called only once.
 */
public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    target.wvMsgDetail = Utils.findRequiredViewAsType(source, R.id.wv_msg_detail, "field 'wvMsgDetail'", WebView.class);
    target.etvDetail = Utils.findRequiredViewAsType(source, R.id.etv_detail, "field 'etvDetail'", EmptyView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMsgDetail = null;
    target.etvDetail = null;
    target.flContent = null;
    target.vLine = null;
  }
}
