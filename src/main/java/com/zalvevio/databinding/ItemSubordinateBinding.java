/*
 * Gives typed access to four views of item_subordinate: a round avatar image and three text views,
 * stored in final fields that the constructor sets once. The inflate overloads create a new tree
 * from that layout through DataBindingUtil, and the bind overloads wrap a tree already inflated.
 * Those without a DataBindingComponent pass the library default. Each result is cast to this
 * abstract type, so a layout that yields another binding class fails with ClassCastException.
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
import android.widget.TextView;

import com.zalvevio.R;
import com.galvero.baseproject.views.CircleImageView;

public abstract class ItemSubordinateBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHeadIcon;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvNickname;

  /**
   * Receives views already looked up by a subclass. The count of observed local fields is handed
   * to ViewDataBinding unchanged.
   */
  protected ItemSubordinateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivHeadIcon, TextView tvCreatedAt, TextView tvDirect,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadIcon = ivHeadIcon;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDirect = tvDirect;
    this.tvNickname = tvNickname;
  }

  /**
   * When attachToRoot is false, root still supplies layout params for the new item root. This
   * matters for list rows sized to their parent.
   */
  @NonNull
  public static ItemSubordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSubordinateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_subordinate, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the item root gets no container layout params.
   */
  @NonNull
  public static ItemSubordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSubordinateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_subordinate, null, false, bindingComponent);
  }

  /**
   * Binds onto a view tree that already exists, without inflating again. The tree must be from
   * item_subordinate, or the cast fails.
   */
  public static ItemSubordinateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubordinateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSubordinateBinding)bind(bindingComponent, view, R.layout.item_subordinate);
  }
}
