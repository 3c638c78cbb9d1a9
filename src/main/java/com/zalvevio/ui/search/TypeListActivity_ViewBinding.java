/*
 * Connects TypeListActivity's fields to views in its layout and routes clicks to its topSearch
 * method. The constructor looks up each required view in the source view (by default the window's
 * decor view) and casts it into the matching field. For five of those views it also installs a
 * debouncing click listener that calls target.topSearch with the clicked view. Those five views
 * are kept in fields so unbind can detach their listeners. unbind nulls every bound field and
 * listener reference, and a second call throws IllegalStateException.
 */
package com.zalvevio.ui.search;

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

import com.flyco.tablayout.CommonTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.views.EmptyView;

public class TypeListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TypeListActivity target;

  /**
   * Holds a clickable view whose listener unbind must remove; the four fields below serve the same
   * purpose.
   */
  private View view7f0904ca;

  private View view7f090550;

  private View view7f090404;

  private View view7f090524;

  private View view7f090469;

  @UiThread
  public TypeListActivity_ViewBinding(TypeListActivity target) {
    // Searches from the decor view, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeListActivity_ViewBinding(final TypeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout missing any of these views can't be bound.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'topSearch'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view7f0904ca = view;
    // All four filter labels and tv_handle share topSearch, which receives the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'topSearch'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'topSearch'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec' and method 'topSearch'");
    target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch(p0);
      }
    });
    target.tlTypeNavigater = Utils.findRequiredViewAsType(source, R.id.tl_type_navigater, "field 'tlTypeNavigater'", CommonTabLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llShaixuan = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayout.class);
    target.rcvTypeList = Utils.findRequiredViewAsType(source, R.id.rcv_type_list, "field 'rcvTypeList'", XRecyclerView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.etvType = Utils.findRequiredViewAsType(source, R.id.etv_type, "field 'etvType'", EmptyView.class);
    target.v_popup = Utils.findRequiredViewAsType(source, R.id.v_popup, "field 'v_popup'", RelativeLayout.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    // v_pupview is stored as a plain View, with no cast check.
    target.v_pupview = Utils.findRequiredView(source, R.id.v_pupview, "field 'v_pupview'");
    // tv_handle has no field in the activity; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_handle, "method 'topSearch'");
    view7f090469 = view;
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
    TypeListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvType = null;
    target.tvBrand = null;
    target.tvSpec = null;
    target.tlTypeNavigater = null;
    target.etTitle = null;
    target.llShaixuan = null;
    target.rcvTypeList = null;
    target.ivDel = null;
    target.etvType = null;
    target.v_popup = null;
    target.tvEmptyData = null;
    target.v_pupview = null;

    // Removing the listeners drops the views' references to listener objects that hold the
    // activity.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
