/*
 * Connects SelectSpecActivity to its layout. Each bound view is looked up by id under the given
 * root and stored in the activity's field, and the clickable ones get a listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners. A
 * binding stays live from construction until a single unbind call.
 */
package com.zalvevio.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class SelectSpecActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private SelectSpecActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View rlParentView;

  private View tvSubtractItemView;

  private View tvAddItemView;

  private View tvAddCartView;

  private View tvBuyView;

  private View tvConfirmView;

  private View ivDeleteView;

  private View rlContentView;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public SelectSpecActivity_ViewBinding(SelectSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpecActivity_ViewBinding(final SelectSpecActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout fails here, with the field and method named in the
    // message, instead of as a later null access.
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rl_parent' and method 'onViewClicked'");
    target.rl_parent = Utils.castView(view, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    rlParentView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a fast
    // double tap on cart or buy posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_subtract_item, "field 'tvSubtractItem' and method 'onViewClicked'");
    target.tvSubtractItem = Utils.castView(view, R.id.tv_subtract_item, "field 'tvSubtractItem'", TextView.class);
    tvSubtractItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumItem = Utils.findRequiredViewAsType(source, R.id.tv_num_item, "field 'tvNumItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_item, "field 'tvAddItem' and method 'onViewClicked'");
    target.tvAddItem = Utils.castView(view, R.id.tv_add_item, "field 'tvAddItem'", TextView.class);
    tvAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellOver = Utils.findRequiredViewAsType(source, R.id.tv_sellOver, "field 'tvSellOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_addCart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvNameGoods = Utils.findRequiredViewAsType(source, R.id.tv_name_goods, "field 'tvNameGoods'", TextView.class);
    target.tvPriceGoods = Utils.findRequiredViewAsType(source, R.id.tv_price_goods, "field 'tvPriceGoods'", TextView.class);
    target.tvStoreNumGoods = Utils.findRequiredViewAsType(source, R.id.tv_store_num_goods, "field 'tvStoreNumGoods'", TextView.class);
    // rl_content has no field; it is looked up only to route its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onViewClicked'");
    rlContentView = view;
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
    SelectSpecActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer holds these views after unbind.
    target.rl_parent = null;
    target.rvSpec = null;
    target.tvSubtractItem = null;
    target.tvNumItem = null;
    target.tvAddItem = null;
    target.tvSellOver = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.tvConfirm = null;
    target.ivDelete = null;
    target.ivGoodsPic = null;
    target.tvNameGoods = null;
    target.tvPriceGoods = null;
    target.tvStoreNumGoods = null;

    // Each listener holds the target, so it is removed before the view reference is dropped.
    rlParentView.setOnClickListener(null);
    rlParentView = null;
    tvSubtractItemView.setOnClickListener(null);
    tvSubtractItemView = null;
    tvAddItemView.setOnClickListener(null);
    tvAddItemView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
