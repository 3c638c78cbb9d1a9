/*
 * Connects UpdatePwdNewActivity to its layout. It looks up each bound view by id and stores it in
 * the activity's field. It also routes taps on the captcha image, the get-code button and the
 * confirm button to onViewClicked through DebouncingOnClickListener. unbind reverses all of this
 * and may run only once.
 */
package com.zalvevio.ui.setting;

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

public class UpdatePwdNewActivity_ViewBinding implements Unbinder {
  private UpdatePwdNewActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131296692;

  private View view2131297369;

  private View view2131297304;

  @UiThread
  public UpdatePwdNewActivity_ViewBinding(UpdatePwdNewActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    // findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdNewActivity_ViewBinding(final UpdatePwdNewActivity target, View source) {
    this.target = target;

    View view;
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    view2131296692 = view;
    // The debouncing listener drops taps that arrive in quick succession, so onViewClicked sees
    // one tap at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", CountDownTextView.class);
    view2131297369 = view;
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
    view2131297304 = view;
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
    UpdatePwdNewActivity target = this.target;
    // The target field is the guard: it is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPicCode = null;
    target.ivPicCode = null;
    target.etPhoneCode = null;
    target.tvGetPhoneCode = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.tvConfirm = null;

    // Listeners are cleared so the views no longer hold the activity through these callbacks.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
  }
}
