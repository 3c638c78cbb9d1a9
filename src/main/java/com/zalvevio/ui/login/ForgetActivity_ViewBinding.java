/*
 * Connects ForgetActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it. For the
 * captcha image, the send-code view and the confirm button it also keeps the view and attaches a
 * listener that forwards clicks to onViewClicked. unbind nulls the fields and removes those
 * listeners, and works only once.
 */
package com.zalvevio.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.zalvevio.views.CountDownTextView;
import com.galvero.baseproject.views.ClearEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View viewPicCode;

  private View viewGetPhoneCode;

  private View viewConfirm;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, using the description string in
    // the message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    // Kept so unbind can later remove the click listener from this exact view.
    viewPicCode = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", CountDownTextView.class);
    viewGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearEditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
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
    ForgetActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPicCode = null;
    target.ivPicCode = null;
    target.etPhoneCode = null;
    target.tvGetPhoneCode = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.tvConfirm = null;

    // Removing the listeners drops their reference to the activity after the fields have been
    // cleared.
    viewPicCode.setOnClickListener(null);
    viewPicCode = null;
    viewGetPhoneCode.setOnClickListener(null);
    viewGetPhoneCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
