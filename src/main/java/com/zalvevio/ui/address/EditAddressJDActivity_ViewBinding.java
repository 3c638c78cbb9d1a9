package com.zalvevio.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of EditAddressJDActivity and routes clicks to onViewClicked; unbind clears them
 * and may be called only once.
 */
public class EditAddressJDActivity_ViewBinding implements Unbinder {
  private EditAddressJDActivity target;

  private View viewCtnerSelectZone;

  private View viewBtnSave;

  private View viewIcBack;

  @UiThread
  public EditAddressJDActivity_ViewBinding(EditAddressJDActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressJDActivity_ViewBinding(final EditAddressJDActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ctner_select_zone, "field 'ctnerSelectZone' and method 'onViewClicked'");
    target.ctnerSelectZone = Utils.castView(view, R.id.ctner_select_zone, "field 'ctnerSelectZone'", RelativeLayout.class);
    viewCtnerSelectZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectZone = Utils.findRequiredViewAsType(source, R.id.tv_select_zone, "field 'tvSelectZone'", TextView.class);
    target.icArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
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
    EditAddressJDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.ctnerSelectZone = null;
    target.tvSelectZone = null;
    target.icArrow = null;
    target.btnSave = null;

    viewCtnerSelectZone.setOnClickListener(null);
    viewCtnerSelectZone = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
