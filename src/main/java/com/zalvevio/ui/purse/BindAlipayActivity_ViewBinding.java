/*
 * Wires BindAlipayActivity's ten view fields to views inside a source view. Clicks on the captcha
 * image, the confirm button and the SMS button are routed to onViewClicked through ButterKnife's
 * DebouncingOnClickListener. Those three views are also kept in view2131296692, view2131297282 and
 * view2131297570 so that unbind can detach their listeners. unbind nulls the activity fields,
 * removes the listeners and may run only once per binding.
 */
package com.zalvevio.ui.purse;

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

/**
 * @description: 绑定支付宝
 */

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * Holds the iv_pic_code view so unbind can remove its click listener.
   */
  private View view2131296692;

  /**
   * Holds the tv_bind_alipay_confirm view so unbind can remove its click listener.
   */
  private View view2131297282;

  /**
   * Holds the tv_sms_code view so unbind can remove its click listener.
   */
  private View view2131297570;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: it is filled by the lookup, cast into the
    // field, stored for unbind and given a listener.
    View view;
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.titleLine01 = Utils.findRequiredView(source, R.id.title_line_01, "field 'titleLine01'");
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    target.titleLine02 = Utils.findRequiredView(source, R.id.title_line_02, "field 'titleLine02'");
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    // One lookup serves both the field and the click handler, and the failure description names
    // both; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    view2131296692 = view;
    // DebouncingOnClickListener passes a click on to doClick while filtering out rapid repeats;
    // target is declared final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLine03 = Utils.findRequiredView(source, R.id.title_line_03, "field 'titleLine03'");
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_alipay_confirm, "field 'tvBindAlipayConfirm' and method 'onViewClicked'");
    target.tvBindAlipayConfirm = Utils.castView(view, R.id.tv_bind_alipay_confirm, "field 'tvBindAlipayConfirm'", TextView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", CountDownTextView.class);
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlipayAccount = null;
    target.titleLine01 = null;
    target.etAlipayName = null;
    target.titleLine02 = null;
    target.etPicCode = null;
    target.ivPicCode = null;
    target.titleLine03 = null;
    target.etSmsCode = null;
    target.tvBindAlipayConfirm = null;
    target.tvSmsCode = null;

    // Removing each listener drops the listener's reference to the activity before the held view
    // itself is released.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
  }
}
