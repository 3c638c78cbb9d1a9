/*
 * Binds QrcodeStringActivity's tvScanString to the tv_scanString view and clears it on unbind. The
 * one-argument constructor looks the view up in the activity's decor view. Since unbind sets
 * target to null, a second unbind throws.
 */
package com.zalvevio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class QrcodeStringActivity_ViewBinding implements Unbinder {
  private QrcodeStringActivity target;

  @UiThread
  public QrcodeStringActivity_ViewBinding(QrcodeStringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeStringActivity_ViewBinding(QrcodeStringActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or is not a
    // TextView.
    target.tvScanString = Utils.findRequiredViewAsType(source, R.id.tv_scanString, "field 'tvScanString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeStringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanString = null;
  }
}
