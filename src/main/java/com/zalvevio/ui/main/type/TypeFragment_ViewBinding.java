/*
 * Binds the category fragment's views to its fields and sends clicks on six views to topSearch,
 * then undoes both on unbind. Each clickable view is also kept in a private field so unbind can
 * remove its listener later. The title view is kept only for that reason, since the fragment has
 * no field for it. There is only a constructor with an explicit root, so the caller supplies the
 * view to search.
 */
package com.zalvevio.ui.main.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  /**
   * The fragment's fields are nulled before the listeners are removed, and the title view has no
   * fragment field, so these copies are what unbind uses.
   */
  private View tvHandleView;
  private View tvPriceView;
  private View tvTypeView;
  private View tvBrandView;
  private View tvSpecView;
  private View tvTitleView;

  @UiThread
  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and castView throws if the view is not a
    // TextView. The quoted text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'topSearch'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    tvHandleView = view;
    // ButterKnife's debouncing listener lets a quick burst of clicks through only once before it
    // reaches topSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    // These two views have no click handling, so only the lookup and the type check apply to them.
    target.elvTypeNavigator = Utils.findRequiredViewAsType(source, R.id.elv_type_navigator, "field 'elvTypeNavigator'", ExpandableListView.class);
    target.rcvTypeList = Utils.findRequiredViewAsType(source, R.id.rcv_type_list, "field 'rcvTypeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'topSearch'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'topSearch'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'topSearch'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec' and method 'topSearch'");
    target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    tvSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    // The title is looked up only for its click. No field is assigned, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'topSearch'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    // Once target is cleared, a repeated call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandle = null;
    target.elvTypeNavigator = null;
    target.rcvTypeList = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvBrand = null;
    target.tvSpec = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvSpecView.setOnClickListener(null);
    tvSpecView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
