/*
 * Attaches GoodsIntroduceFragment's web view, tip text, close icon and tip bar from a root view,
 * and routes taps on the close icon to onViewClicked. unbind clears these fields and detaches the
 * listener. Each binder handles one binding: a second unbind throws.
 */
package com.zalvevio.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.galvero.baseproject.jsbridge.BridgeWebView;

public class GoodsIntroduceFragment_ViewBinding implements Unbinder {
  private GoodsIntroduceFragment target;

  /**
   * Keeps the close icon so unbind can remove its click listener after the fragment's field has
   * been cleared.
   */
  private View view2131297327;

  @UiThread
  public GoodsIntroduceFragment_ViewBinding(final GoodsIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", BridgeWebView.class);
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_priceTips, "field 'tvPriceTips'", TextView.class);
    // Looks the view up first and casts it afterwards, because the same view serves both as a
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_delVisible, "field 'tvDelVisible' and method 'onViewClicked'");
    target.tvDelVisible = Utils.castView(view, R.id.tv_delVisible, "field 'tvDelVisible'", ImageView.class);
    view2131297327 = view;
    // The debouncing listener drops taps that come in quick succession, so onViewClicked does not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPriceTips = Utils.findRequiredViewAsType(source, R.id.ll_priceTips, "field 'llPriceTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above instead of
    // touching null fields.
    this.target = null;

    target.webView = null;
    target.tvPriceTips = null;
    target.tvDelVisible = null;
    target.llPriceTips = null;

    view2131297327.setOnClickListener(null);
    view2131297327 = null;
  }
}
