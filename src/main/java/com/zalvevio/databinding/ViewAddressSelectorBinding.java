/*
 * Gives typed access to the address selector layout: an AreaSelectorTextLinearLayout, a
 * RecyclerView, a close image and a hint text, held in final fields that the constructor sets
 * once. The inflate overloads build a new tree from view_address_selector via DataBindingUtil. The
 * bind overloads wrap a tree already inflated. Overloads lacking a DataBindingComponent forward
 * the library default. Every factory casts the result to this abstract type, so a different
 * binding class for that layout throws ClassCastException.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.ui.address.area.AreaSelectorTextLinearLayout;

public abstract class ViewAddressSelectorBinding extends ViewDataBinding {
  @NonNull
  public final AreaSelectorTextLinearLayout astlLayout;

  @NonNull
  public final RecyclerView asvRecycler;

  @NonNull
  public final ImageView ivAsvClose;

  @NonNull
  public final TextView tvAddressHint;

  /**
   * Subclasses look up the four views and pass them here. None of the assignments reads another
   * field, so their order does not matter.
   */
  protected ViewAddressSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AreaSelectorTextLinearLayout astlLayout, RecyclerView asvRecycler,
      ImageView ivAsvClose, TextView tvAddressHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.astlLayout = astlLayout;
    this.asvRecycler = asvRecycler;
    this.ivAsvClose = ivAsvClose;
    this.tvAddressHint = tvAddressHint;
  }

  @NonNull
  public static ViewAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed through to the inflater unchanged. With attachToRoot false,
   * root only supplies layout params.
   */
  @NonNull
  public static ViewAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewAddressSelectorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_address_selector, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent and a false attach flag. The caller must add the
   * binding's root to a view group to show it.
   */
  @NonNull
  public static ViewAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewAddressSelectorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_address_selector, null, false, bindingComponent);
  }

  public static ViewAddressSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a view_address_selector tree; otherwise the cast here fails.
   */
  public static ViewAddressSelectorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewAddressSelectorBinding)bind(bindingComponent, view, R.layout.view_address_selector);
  }
}
