/*
 * Wires a login screen's two edit fields and five clickable text views into the activity's fields
 * when it is constructed. Every tap on the five views goes to the activity's one click handler.
 * The five views are also kept in private fields, so unbind can detach their listeners after the
 * activity's fields are nulled. A missing id or a wrong view type makes Utils throw during
 * construction.
 */
package com.zalvevio.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.galvero.baseproject.views.ClearEditText;

/**
 * Binds the views of LoginActivity and routes clicks to onViewClicked; unbind clears them and may
 * be called only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds the null and throws.
   */
  private LoginActivity target;

  /**
   * Kept apart from target.tvLogin, so unbind can still reach the view after it nulls the
   * activity's fields.
   */
  private View viewTvLogin;

  private View viewTvFindPwd;

  private View viewTvRegister;

  private View viewTvWechat;

  private View viewTvTaobao;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity's
    // field, then kept for unbind.
    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a double tap sends one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked must branch on its id to tell the five views
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findPwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_findPwd, "field 'tvFindPwd'", TextView.class);
    viewTvFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taobao, "field 'tvTaobao' and method 'onViewClicked'");
    target.tvTaobao = Utils.castView(view, R.id.tv_taobao, "field 'tvTaobao'", TextView.class);
    viewTvTaobao = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding counts as released from this point on.
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvFindPwd = null;
    target.tvRegister = null;
    target.tvWechat = null;
    target.tvTaobao = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvFindPwd.setOnClickListener(null);
    viewTvFindPwd = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvTaobao.setOnClickListener(null);
    viewTvTaobao = null;
  }
}
