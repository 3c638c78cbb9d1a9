/*
 * Connects ShopInfoActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id in the given root (or in the activity's decor view),
 * assigns it to the activity, and gives the three clickable views a debouncing listener that
 * forwards to onViewClicked. unbind reverses this, clearing the fields and listeners; it may run
 * only once per binding.
 */
package com.zalvevio.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private ShopInfoActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View llAddressChoiceView;
  private View rlStorePicView;
  private View tvStoreSubmitView;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etStoreTelphone = Utils.findRequiredViewAsType(source, R.id.et_store_telphone, "field 'etStoreTelphone'", EditText.class);
    target.etStoreBusiness = Utils.findRequiredViewAsType(source, R.id.et_store_business, "field 'etStoreBusiness'", EditText.class);
    target.tvStoreAddressChoice = Utils.findRequiredViewAsType(source, R.id.tv_store_address_choice, "field 'tvStoreAddressChoice'", TextView.class);
    target.etStoreAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_store_address_detail, "field 'etStoreAddressDetail'", EditText.class);
    target.ivStorePic = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'ivStorePic'", ImageView.class);
    target.ivIconShow = Utils.findRequiredViewAsType(source, R.id.iv_icon_show, "field 'ivIconShow'", ImageView.class);
    target.tvStoreShow = Utils.findRequiredViewAsType(source, R.id.tv_store_show, "field 'tvStoreShow'", TextView.class);
    // The untyped view is kept for the listener while the field receives the cast type.
    view = Utils.findRequiredView(source, R.id.ll_address_choice, "field 'llAddressChoice' and method 'onViewClicked'");
    target.llAddressChoice = Utils.castView(view, R.id.ll_address_choice, "field 'llAddressChoice'", LinearLayout.class);
    llAddressChoiceView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_pic, "field 'rlStorePic' and method 'onViewClicked'");
    target.rlStorePic = Utils.castView(view, R.id.rl_store_pic, "field 'rlStorePic'", RelativeLayout.class);
    rlStorePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_submit, "field 'tvStoreSubmit' and method 'onViewClicked'");
    target.tvStoreSubmit = Utils.castView(view, R.id.tv_store_submit, "field 'tvStoreSubmit'", TextView.class);
    tvStoreSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStoreName = null;
    target.etStoreTelphone = null;
    target.etStoreBusiness = null;
    target.tvStoreAddressChoice = null;
    target.etStoreAddressDetail = null;
    target.ivStorePic = null;
    target.ivIconShow = null;
    target.tvStoreShow = null;
    target.llAddressChoice = null;
    target.rlStorePic = null;
    target.tvStoreSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    llAddressChoiceView.setOnClickListener(null);
    llAddressChoiceView = null;
    rlStorePicView.setOnClickListener(null);
    rlStorePicView = null;
    tvStoreSubmitView.setOnClickListener(null);
    tvStoreSubmitView = null;
  }
}
