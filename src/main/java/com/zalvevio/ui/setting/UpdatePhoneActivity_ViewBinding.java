/*
 * Binds UpdatePhoneActivity's phone-change form: nine views go into the activity's fields, three
 * of them typed as ClearEditText or CountDownTextView. Four of them, the picture-code image, the
 * get-code text, the confirm text and the service text, get a debouncing listener that forwards to
 * onViewClicked. Unbind nulls the nine fields and then detaches those four listeners.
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
import com.galvero.baseproject.views.ClearEditText;
import com.zalvevio.views.CountDownTextView;

/**
 * Binds the views of UpdatePhoneActivity and routes clicks to onViewClicked; unbind clears them
 * and may be called only once.
 */
public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * Handles for the four clickable views, kept so unbind can clear their listeners after the
   * activity's fields are gone.
   */
  private View viewIvPicCode;

  private View viewTvGetPhoneCode;

  private View viewTvConfirm;

  private View viewTvService;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if et_phone is absent or is not a
    // ClearEditText, so the layout must use that class for this id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    // The picture-code image is a click target as well as a field; the one view found here is cast
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    viewIvPicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    // The cast target is CountDownTextView, so tv_get_phone_code in the layout must be that class
    // and not a plain TextView, or castView throws.
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", CountDownTextView.class);
    viewTvGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image, get-code, confirm and service listeners all reach the same handler, which
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.etPhone = null;
    target.etPicCode = null;
    target.ivPicCode = null;
    target.etPhoneCode = null;
    target.tvGetPhoneCode = null;
    target.etPwd = null;
    target.tvConfirm = null;
    target.tvService = null;
    target.tvPhone = null;

    // Listener removal follows the field nulls; it frees the views from the anonymous listeners
    // that captured the activity.
    viewIvPicCode.setOnClickListener(null);
    viewIvPicCode = null;
    viewTvGetPhoneCode.setOnClickListener(null);
    viewTvGetPhoneCode = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
