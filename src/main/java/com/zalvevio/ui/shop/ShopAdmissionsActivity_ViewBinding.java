/*
 * Binds ShopAdmissionsActivity's annotated fields to views in its layout through ButterKnife and
 * routes five click sources to onViewClicked. unbind reverses this by clearing the fields and
 * click listeners, and it may be called only once.
 */
package com.zalvevio.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopAdmissionsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private ShopAdmissionsActivity target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f0901e9;
  private View view7f09052d;
  private View view7f0901c7;
  private View view7f0901b1;
  private View view7f0901ba;

  /**
   * Binds against the activity window's decor view, so every ID is looked up across the whole
   * content hierarchy.
   */
  @UiThread
  public ShopAdmissionsActivity_ViewBinding(ShopAdmissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAdmissionsActivity_ViewBinding(final ShopAdmissionsActivity target, View source) {
    this.target = target;

    View view;
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.edInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'edInviteCode'", EditText.class);
    target.etStoreTelphone = Utils.findRequiredViewAsType(source, R.id.et_store_telphone, "field 'etStoreTelphone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvStoreAddressChoice = Utils.findRequiredViewAsType(source, R.id.tv_store_address_choice, "field 'tvStoreAddressChoice'", TextView.class);
    target.etStoreAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_store_address_detail, "field 'etStoreAddressDetail'", EditText.class);
    // ll_address_choice serves both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_address_choice, "field 'llAddressChoice' and method 'onViewClicked'");
    target.llAddressChoice = Utils.castView(view, R.id.ll_address_choice, "field 'llAddressChoice'", LinearLayout.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_submit, "field 'tvStoreSubmit' and method 'onViewClicked'");
    target.tvStoreSubmit = Utils.castView(view, R.id.tv_store_submit, "field 'tvStoreSubmit'", TextView.class);
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fwFeedbackTag = Utils.findRequiredViewAsType(source, R.id.fwFeedbackTag, "field 'fwFeedbackTag'", TagFlowLayout.class);
    // The three picker icons get no field, only a click listener. onViewClicked tells them apart
    // by view ID.
    view = Utils.findRequiredView(source, R.id.iv_yyzz_pic, "method 'onViewClicked'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mtz_pic, "method 'onViewClicked'");
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz_pic, "method 'onViewClicked'");
    view7f0901ba = view;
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
    ShopAdmissionsActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the bound views and the activity from holding
    // references to each other after unbinding.
    target.etStoreName = null;
    target.edInviteCode = null;
    target.etStoreTelphone = null;
    target.etName = null;
    target.tvStoreAddressChoice = null;
    target.etStoreAddressDetail = null;
    target.llAddressChoice = null;
    target.tvStoreSubmit = null;
    target.fwFeedbackTag = null;

    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
  }
}
