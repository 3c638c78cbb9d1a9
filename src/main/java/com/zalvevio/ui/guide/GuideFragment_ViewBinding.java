package com.zalvevio.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of GuideFragment and routes clicks to onViewClicked; unbind clears them and may
 * be called only once.
 */
public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View viewIvStart;

  private View viewBgr;

  private View viewBtnStart;

  private View viewBtnJump;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgr, "field 'mBgr' and method 'onViewClicked'");
    target.mBgr = Utils.castView(view, R.id.bgr, "field 'mBgr'", ImageView.class);
    viewBgr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", TextView.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", TextView.class);
    viewBtnJump = view;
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
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.mBgr = null;
    target.mBtnStart = null;
    target.mBtnJump = null;

    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
    viewBgr.setOnClickListener(null);
    viewBgr = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
  }
}
