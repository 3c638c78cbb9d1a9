/*
 * Looks up the three views of the result screen from a root view and assigns them to the
 * activity's fields, and unbind sets those fields to null again. The one-argument constructor uses
 * the window's decor view, so the content view must be set before it runs. No click handlers are
 * bound here.
 */
package com.zalvevio.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class ExtractExamineActivity_ViewBinding implements Unbinder {
  private ExtractExamineActivity target;

  @UiThread
  public ExtractExamineActivity_ViewBinding(ExtractExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractExamineActivity_ViewBinding(ExtractExamineActivity target, View source) {
    this.target = target;

    target.ivExtractShow = Utils.findRequiredViewAsType(source, R.id.iv_extract_show, "field 'ivExtractShow'", ImageView.class);
    target.tvExtractShowTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_extract_show_txt1, "field 'tvExtractShowTxt1'", TextView.class);
    target.tvExtractShowTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_extract_show_txt2, "field 'tvExtractShowTxt2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractExamineActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExtractShow = null;
    target.tvExtractShowTxt1 = null;
    target.tvExtractShowTxt2 = null;
  }
}
