/*
 * Looks up six views of AboutActivity and assigns them to its fields. Three of them, the score
 * row, the description row and the feedback text, get a debouncing click listener that passes the
 * tapped view to the activity's onViewClicked. Each of those three views is also kept in this
 * binding so unbind can detach its listener after the activity's fields are nulled.
 */
package com.zalvevio.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of AboutActivity and routes clicks to onViewClicked; unbind clears them and may
 * be called only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These three handles are never null before unbind, because a missing id stops the constructor
   * with an exception before any binding object exists.
   */
  private View viewLlScore;

  private View viewLlDesc;

  private View viewTvFeedback;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and reused for both the field cast and the listener, so both refer to
    // the same object.
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    viewLlScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the tapped view, so telling the rows
        // apart is left to onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "field 'llDesc' and method 'onViewClicked'");
    target.llDesc = Utils.castView(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    viewLlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above before any field is
    // touched.
    this.target = null;

    target.llScore = null;
    target.llDesc = null;
    target.tvScore = null;
    target.tvDesc = null;
    target.tvFeedback = null;
    target.tvVersionName = null;

    // Removing each listener drops the view's reference to the activity that the anonymous
    // listener captured.
    viewLlScore.setOnClickListener(null);
    viewLlScore = null;
    viewLlDesc.setOnClickListener(null);
    viewLlDesc = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
