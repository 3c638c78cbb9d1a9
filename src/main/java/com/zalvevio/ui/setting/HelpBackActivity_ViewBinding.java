/*
 * Looks up the four annotated views of HelpBackActivity in a root view and writes them into its
 * fields, typed as TextView, RecyclerView, View and LinearLayout. unbind nulls those fields and
 * drops the activity reference, so a second call fails.
 */
package com.zalvevio.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class HelpBackActivity_ViewBinding implements Unbinder {
  private HelpBackActivity target;

  @UiThread
  public HelpBackActivity_ViewBinding(HelpBackActivity target) {
    // Defaults the root to the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpBackActivity_ViewBinding(HelpBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout, and its message names
    // the field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rcvUserHelp = Utils.findRequiredViewAsType(source, R.id.rcv_user_help, "field 'rcvUserHelp'", RecyclerView.class);
    // vShow is stored as a plain View, so no type cast is requested.
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    target.llHelpBack = Utils.findRequiredViewAsType(source, R.id.ll_help_back, "field 'llHelpBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpBackActivity target = this.target;
    // Guards against a repeated unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.rcvUserHelp = null;
    target.vShow = null;
    target.llHelpBack = null;
  }
}
