/*
 * Binds SettingActivity's settings screen: nineteen views go into the activity's fields, and
 * fourteen clickable rows get a debouncing listener that forwards the tapped view to
 * onViewClicked. Nine rows are both a field and a click target. Five rows (ll_yhfwxy,
 * ll_jd_address, ll_ysxy, ll_zxzhao, ll_bind_tmall) are click targets only and are held solely by
 * this binding. Unbind nulls every activity field and then detaches all fourteen listeners.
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
 * Binds the views of SettingActivity and routes clicks to onViewClicked; unbind clears them and
 * may be called only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null here is how unbind detects that it
   * already ran.
   */
  private SettingActivity target;

  /**
   * Each view field below mirrors one clickable row, so its listener can be removed in unbind even
   * for rows the activity has no field for.
   */
  private View viewLlSetLoginPwd;

  private View viewLlSetZFB;

  private View viewLlAboutUs;

  private View viewLlSetTB;

  private View viewLlClean;

  private View viewLlSetingpwd;

  private View viewLlUpdate;

  private View viewLlUserSetting;

  private View viewLlLoginOut;

  /**
   * This handle and the four after it are the only references to their rows, because
   * SettingActivity has no field for them; without them, unbind could not reach those listeners.
   */
  private View viewLlYhfwxy;

  private View viewLlJdAddress;

  private View viewLlYsxy;

  private View viewLlZxzhao;

  private View viewLlBindTmall;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing ll_setLoginPwd fails with
    // an IllegalStateException that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_setLoginPwd, "field 'llSetLoginPwd' and method 'onViewClicked'");
    target.llSetLoginPwd = Utils.castView(view, R.id.ll_setLoginPwd, "field 'llSetLoginPwd'", LinearLayout.class);
    viewLlSetLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked, which gets the
        // tapped view as its only clue to which row was hit.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one cast directly and attach nothing, so unbind only has to null the
    // field.
    target.tvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_loginPwd, "field 'tvLoginPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setZFB, "field 'llSetZFB' and method 'onViewClicked'");
    target.llSetZFB = Utils.castView(view, R.id.ll_setZFB, "field 'llSetZFB'", LinearLayout.class);
    viewLlSetZFB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetZFBTip = Utils.findRequiredViewAsType(source, R.id.tv_setZFBTip, "field 'tvSetZFBTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aboutUs, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_aboutUs, "field 'llAboutUs'", LinearLayout.class);
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetZFB = Utils.findRequiredViewAsType(source, R.id.tv_setZFB, "field 'tvSetZFB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setTB, "field 'llSetTB' and method 'onViewClicked'");
    target.llSetTB = Utils.castView(view, R.id.ll_setTB, "field 'llSetTB'", LinearLayout.class);
    viewLlSetTB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetTBTip = Utils.findRequiredViewAsType(source, R.id.tv_setTBTip, "field 'tvSetTBTip'", TextView.class);
    target.tvSetTB = Utils.findRequiredViewAsType(source, R.id.tv_setTB, "field 'tvSetTB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onViewClicked'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    viewLlClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setingpwd, "field 'llSetingpwd' and method 'onViewClicked'");
    target.llSetingpwd = Utils.castView(view, R.id.ll_setingpwd, "field 'llSetingpwd'", LinearLayout.class);
    viewLlSetingpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userSetting, "field 'llUserSetting' and method 'onViewClicked'");
    target.llUserSetting = Utils.castView(view, R.id.ll_userSetting, "field 'llUserSetting'", LinearLayout.class);
    viewLlUserSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserSetting = Utils.findRequiredViewAsType(source, R.id.tv_userSetting, "field 'tvUserSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_loginOut, "field 'llLoginOut' and method 'onViewClicked'");
    target.llLoginOut = Utils.castView(view, R.id.ll_loginOut, "field 'llLoginOut'", LinearLayout.class);
    viewLlLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underscore names must match the activity's fields exactly, since the binding assigns
    // them directly.
    target.tv_setTmallTip = Utils.findRequiredViewAsType(source, R.id.tv_setTmallTip, "field 'tv_setTmallTip'", TextView.class);
    target.tv_setTmallNick = Utils.findRequiredViewAsType(source, R.id.tv_setTmallNick, "field 'tv_setTmallNick'", TextView.class);
    // Only the method is named in the description because no activity field receives this row; the
    // view is reachable only through viewLlYhfwxy.
    view = Utils.findRequiredView(source, R.id.ll_yhfwxy, "method 'onViewClicked'");
    viewLlYhfwxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_jd_address: a listener only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_jd_address, "method 'onViewClicked'");
    viewLlJdAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysxy, "method 'onViewClicked'");
    viewLlYsxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxzhao, "method 'onViewClicked'");
    viewLlZxzhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup before this one fails, the fields already assigned on the activity stay set,
    // and no binding object is returned that could unbind them.
    view = Utils.findRequiredView(source, R.id.ll_bind_tmall, "method 'onViewClicked'");
    viewLlBindTmall = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field nulls makes a second unbind throw at the check instead of
    // running twice.
    this.target = null;

    // The activity's fields are nulled first, so after unbind any activity code that reads them
    // gets null.
    target.llSetLoginPwd = null;
    target.tvLoginPwd = null;
    target.llSetZFB = null;
    target.tvSetZFBTip = null;
    target.llAboutUs = null;
    target.tvSetZFB = null;
    target.llSetTB = null;
    target.tvSetTBTip = null;
    target.tvSetTB = null;
    target.llClean = null;
    target.tvClean = null;
    target.tvVersionName = null;
    target.llSetingpwd = null;
    target.llUpdate = null;
    target.llUserSetting = null;
    target.tvUserSetting = null;
    target.llLoginOut = null;
    target.tv_setTmallTip = null;
    target.tv_setTmallNick = null;

    // Listeners are removed only after the fields are cleared; each anonymous listener captured
    // the activity, so this drops the views' references to it.
    viewLlSetLoginPwd.setOnClickListener(null);
    viewLlSetLoginPwd = null;
    viewLlSetZFB.setOnClickListener(null);
    viewLlSetZFB = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlSetTB.setOnClickListener(null);
    viewLlSetTB = null;
    viewLlClean.setOnClickListener(null);
    viewLlClean = null;
    viewLlSetingpwd.setOnClickListener(null);
    viewLlSetingpwd = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
    viewLlUserSetting.setOnClickListener(null);
    viewLlUserSetting = null;
    viewLlLoginOut.setOnClickListener(null);
    viewLlLoginOut = null;
    // The five click-only rows are detached here through the handles the binding kept, since the
    // activity never had fields for them.
    viewLlYhfwxy.setOnClickListener(null);
    viewLlYhfwxy = null;
    viewLlJdAddress.setOnClickListener(null);
    viewLlJdAddress = null;
    viewLlYsxy.setOnClickListener(null);
    viewLlYsxy = null;
    viewLlZxzhao.setOnClickListener(null);
    viewLlZxzhao = null;
    viewLlBindTmall.setOnClickListener(null);
    viewLlBindTmall = null;
  }
}
