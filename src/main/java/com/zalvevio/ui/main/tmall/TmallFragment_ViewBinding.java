/*
 * Connects TmallFragment's @BindView fields to the views in its inflated layout and routes taps on
 * the search row to onViewClicked. The constructor looks up each required view by id and type,
 * failing if one is missing or of the wrong class. unbind reverses this by nulling every field,
 * detaching the click listener and dropping the target, so a second unbind throws.
 */
package com.zalvevio.ui.main.tmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.zalvevio.R;

public class TmallFragment_ViewBinding implements Unbinder {
  private TmallFragment target;

  /**
   * Kept so that unbind can detach the click listener it installs.
   */
  private View llTmallSearch;

  @UiThread
  public TmallFragment_ViewBinding(TmallFragment target, View source) {
    this.target = target;

    target.tlTmallNavigater = Utils.findRequiredViewAsType(source, R.id.tl_tmall_navigater, "field 'tlTmallNavigater'", SegmentTabLayout.class);
    target.flItemLaodMore = Utils.findRequiredViewAsType(source, R.id.fl_item_laod_more, "field 'flItemLaodMore'", FrameLayout.class);
    target.tvL01 = Utils.findRequiredViewAsType(source, R.id.tv_l01, "field 'tvL01'", TextView.class);
    target.tvL02 = Utils.findRequiredViewAsType(source, R.id.tv_l02, "field 'tvL02'", TextView.class);
    target.tvL03 = Utils.findRequiredViewAsType(source, R.id.tv_l03, "field 'tvL03'", TextView.class);
    target.tvLineL01 = Utils.findRequiredViewAsType(source, R.id.tv_line_l01, "field 'tvLineL01'", TextView.class);
    target.tvLineL02 = Utils.findRequiredViewAsType(source, R.id.tv_line_l02, "field 'tvLineL02'", TextView.class);
    target.flTmall = Utils.findRequiredViewAsType(source, R.id.fl_tmall, "field 'flTmall'", FrameLayout.class);
    target.nsvTmall = Utils.findRequiredViewAsType(source, R.id.nsv_tmall, "field 'nsvTmall'", NestedScrollView.class);
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_tmall_search, "method 'onViewClicked'");
    llTmallSearch = view;
    // The debouncing listener drops taps that arrive together, so a burst of taps opens the search
    // screen once.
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
    TmallFragment target = this.target;
    // Once the target is cleared, a repeated call fails here instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTmallNavigater = null;
    target.flItemLaodMore = null;
    target.tvL01 = null;
    target.tvL02 = null;
    target.tvL03 = null;
    target.tvLineL01 = null;
    target.tvLineL02 = null;
    target.flTmall = null;
    target.nsvTmall = null;
    target.vShow = null;

    // The anonymous listener captured the fragment, so detaching it releases that reference along
    // with the view.
    llTmallSearch.setOnClickListener(null);
    llTmallSearch = null;
  }
}
