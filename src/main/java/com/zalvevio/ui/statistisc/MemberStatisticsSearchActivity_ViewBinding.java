/*
 * Copies four views of the search screen (back icon, search label, input field, delete icon) from
 * a layout into the activity's fields, and clears them again on unbind. Binding must run after the
 * content view is set. Each lookup throws when the id is missing or the view has another type, so
 * the layout and these field types must stay in step.
 */
package com.zalvevio.ui.statistisc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of MemberStatisticsSearchActivity; unbind clears them and may be called only
 * once.
 */
public class MemberStatisticsSearchActivity_ViewBinding implements Unbinder {
  private MemberStatisticsSearchActivity target;

  @UiThread
  public MemberStatisticsSearchActivity_ViewBinding(MemberStatisticsSearchActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberStatisticsSearchActivity_ViewBinding(MemberStatisticsSearchActivity target, View source) {
    // Kept so unbind knows which activity's fields to null.
    this.target = target;

    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberStatisticsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the null check above rather than clear
    // fields twice.
    this.target = null;

    target.icBack = null;
    target.tvSearch = null;
    target.etSearchWord = null;
    target.ivDel = null;
  }
}
