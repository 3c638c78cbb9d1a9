/*
 * Gives typed access to the seven views of the item_new_coupon_center layout: one image view and
 * six text views, held in final fields that the constructor sets once. The static inflate
 * overloads build a fresh view tree from that layout through DataBindingUtil. The bind overloads
 * wrap a tree that is already inflated. Overloads without a DataBindingComponent forward the
 * library default. Each factory casts the library's result to this abstract type, so the cast
 * throws ClassCastException if the object returned for that layout is of another class.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevio.R;

public abstract class ItemNewCouponCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponhint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartuse;

  @NonNull
  public final TextView tvTime;

  /**
   * A subclass looks the views up from the root and passes them in. The local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ItemNewCouponCenterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoodsImg, TextView tvCouponPrice, TextView tvCouponType,
      TextView tvCouponhint, TextView tvName, TextView tvStartuse, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoodsImg = ivGoodsImg;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponType = tvCouponType;
    this.tvCouponhint = tvCouponhint;
    this.tvName = tvName;
    this.tvStartuse = tvStartuse;
    this.tvTime = tvTime;
  }

  /**
   * root and attachToRoot go straight to the inflater. When attachToRoot is false, root still
   * supplies layout params for the new tree's root view.
   */
  @NonNull
  public static ItemNewCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemNewCouponCenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_new_coupon_center, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * container. The caller must add it to a view group itself.
   */
  @NonNull
  public static ItemNewCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemNewCouponCenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_new_coupon_center, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one. The tree must come from
   * item_new_coupon_center, since the cast to this type otherwise fails.
   */
  public static ItemNewCouponCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewCouponCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemNewCouponCenterBinding)bind(bindingComponent, view, R.layout.item_new_coupon_center);
  }
}
