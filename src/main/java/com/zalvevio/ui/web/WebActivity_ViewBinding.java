/*
 * Binds the web screen's container layouts, two web views, progress bar, share button, share label
 * and a divider view into WebActivity's fields, and clears each of them on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument form searches any
 * root it is given. Unbind nulls the target first, so a repeated call throws rather than touching
 * a released activity. Every id is required, and a missing one or a view of the wrong type makes
 * binding throw.
 */
package com.zalvevio.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.galvero.baseproject.jsbridge.BridgeWebView;

/**
 * Binds the views of WebActivity; unbind clears them and may be called only once.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.flWebParent = Utils.findRequiredViewAsType(source, R.id.fl_webParent, "field 'flWebParent'", FrameLayout.class);
    target.wv_tmall = Utils.findRequiredViewAsType(source, R.id.wv_tmall, "field 'wv_tmall'", WebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    // Cast to BridgeWebView, so the view under this id must be that class and not a plain WebView,
    // or binding throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_share_btn = Utils.findRequiredViewAsType(source, R.id.rl_share_btn, "field 'rl_share_btn'", RelativeLayout.class);
    target.tv_share_content = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_content'", TextView.class);
    // Bound as a plain View with no type check, so any widget under this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebParent = null;
    target.wv_tmall = null;
    target.llParent = null;
    target.webView = null;
    target.progressBar = null;
    target.rl_share_btn = null;
    target.tv_share_content = null;
    target.vLine = null;
  }
}
