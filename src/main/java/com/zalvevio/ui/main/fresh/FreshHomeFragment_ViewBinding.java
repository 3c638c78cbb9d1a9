/*
 * Looks up four views in `source` and assigns them to the target fragment's package-visible
 * fields; `Utils.findRequiredView` fails when a view is absent. `unbind` nulls those fields and
 * its own target reference, so a second `unbind` call throws `IllegalStateException`.
 */
package com.zalvevio.ui.main.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class FreshHomeFragment_ViewBinding implements Unbinder {
  private FreshHomeFragment target;

  @UiThread
  public FreshHomeFragment_ViewBinding(FreshHomeFragment target, View source) {
    this.target = target;

    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    target.ivFjShopLogo = Utils.findRequiredViewAsType(source, R.id.ivFjShopLogo, "field 'ivFjShopLogo'", ImageView.class);
    target.tvFjShopName = Utils.findRequiredViewAsType(source, R.id.tvFjShopName, "field 'tvFjShopName'", TextView.class);
    target.tvFreshSwitch = Utils.findRequiredViewAsType(source, R.id.tvFreshSwitch, "field 'tvFreshSwitch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vShow = null;
    target.ivFjShopLogo = null;
    target.tvFjShopName = null;
    target.tvFreshSwitch = null;
  }
}
