/*
 * Connects PwdLoginActivity's annotated fields to their views. The constructor looks up each of
 * the six views by id under a root view and assigns it to the matching field. unbind sets them all
 * back to null.
 */
package com.zalvevio.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.galvero.baseproject.views.ClearEditText;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    // When no root is given, the window's decor view is searched, which holds the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target, View source) {
    this.target = target;

    // Each lookup is "required", and the quoted field name is what the lookup reports if the view
    // is missing or of the wrong type.
    target.edPhoneView = Utils.findRequiredViewAsType(source, R.id.edPhoneView, "field 'edPhoneView'", ClearEditText.class);
    target.edPasswordView = Utils.findRequiredViewAsType(source, R.id.edPasswordView, "field 'edPasswordView'", ClearEditText.class);
    target.tvWcLogin = Utils.findRequiredViewAsType(source, R.id.tvWcLogin, "field 'tvWcLogin'", TextView.class);
    target.cbXieyiView = Utils.findRequiredViewAsType(source, R.id.cbXieyiView, "field 'cbXieyiView'", CheckBox.class);
    target.btnNextView = Utils.findRequiredViewAsType(source, R.id.btnNextView, "field 'btnNextView'", Button.class);
    target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirmpassword, "field 'tvConfirmPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdLoginActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhoneView = null;
    target.edPasswordView = null;
    target.tvWcLogin = null;
    target.cbXieyiView = null;
    target.btnNextView = null;
    target.tvConfirmPassword = null;
  }
}
