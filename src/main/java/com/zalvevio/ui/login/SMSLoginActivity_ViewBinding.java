/*
 * Binds the views of the SMS login screen to the fields of a given SMSLoginActivity by layout id,
 * and clears them again on unbind. Each lookup names its field, so a view that is missing or of
 * the wrong type fails right away with that field's name.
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

public class SMSLoginActivity_ViewBinding implements Unbinder {
  private SMSLoginActivity target;

  @UiThread
  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // With no root view given, the window's decor view serves as the root, so every id is looked
    // up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSLoginActivity_ViewBinding(SMSLoginActivity target, View source) {
    this.target = target;

    target.edPhoneView = Utils.findRequiredViewAsType(source, R.id.edPhoneView, "field 'edPhoneView'", ClearEditText.class);
    // This field is filled from the view with id tvCodeView, so that id must stay in the layout
    // even though the field has a different name.
    target.tvSendCodeView = Utils.findRequiredViewAsType(source, R.id.tvCodeView, "field 'tvSendCodeView'", TextView.class);
    target.tvWcLogin = Utils.findRequiredViewAsType(source, R.id.tvWcLogin, "field 'tvWcLogin'", TextView.class);
    target.cbXieyiView = Utils.findRequiredViewAsType(source, R.id.cbXieyiView, "field 'cbXieyiView'", CheckBox.class);
    target.btnNextView = Utils.findRequiredViewAsType(source, R.id.btnNextView, "field 'btnNextView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSLoginActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null here and throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhoneView = null;
    target.tvSendCodeView = null;
    target.tvWcLogin = null;
    target.cbXieyiView = null;
    target.btnNextView = null;
  }
}
