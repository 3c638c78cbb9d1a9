/*
 * Connects the profile screen's views to the fragment's fields and sends clicks from eleven views
 * to one onViewClicked(View) on the fragment. Three of those views are also fields (avatar,
 * message, settings). The other eight exist only as click sources, so this binding is the only
 * holder of their references. The constructor looks everything up in the passed view tree in a
 * fixed order and fails at the first missing or mistyped id. unbind nulls the twenty-four fragment
 * fields, removes all eleven listeners and throws if it is called again.
 */
package com.zalvevio.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import com.galvero.baseproject.views.CircleImageView;
import com.galvero.baseproject.views.ObservableScrollView;

/**
 * Binds the views of MineFragment and routes clicks to onViewClicked; unbind clears them and may
 * be called only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Clearing it first is what makes a repeated
   * unbind throw "Bindings already cleared."
   */
  private MineFragment target;

  /**
   * Each of the eleven view fields keeps a clickable view so unbind can reach it after the
   * fragment's fields are gone. For the eight click-only views these fields are the sole
   * reference.
   */
  private View viewIvAvatar;

  private View viewTvMsg;

  private View viewTvSetting;

  private View viewTvMeYj;

  private View viewTvMeFlij;

  private View viewTvMeJfen;

  private View viewTvMeWallet;

  private View viewTvCheckOrderAll;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewIvMeiQJump;

  /**
   * Fragments have no window of their own, so there is only this constructor and the caller
   * supplies the root to search. Lookups run top to bottom. An exception stops binding midway, and
   * the fields and listeners set before it stay on the fragment.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The view must be an ObservableScrollView or a subclass, otherwise the cast check throws
    // IllegalStateException naming scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    // The description string mentions both the field and the method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable it
    // posts to the main thread after the first click has run. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields are cast to TextView and get no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenNickName = Utils.findRequiredViewAsType(source, R.id.tv_openNickName, "field 'tvOpenNickName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvYqmView = Utils.findRequiredViewAsType(source, R.id.tvYqmView, "field 'tvYqmView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDshStatus = Utils.findRequiredViewAsType(source, R.id.tv_dshstatus, "field 'tvDshStatus'", TextView.class);
    target.tvDfkStatus = Utils.findRequiredViewAsType(source, R.id.tv_dfkstatus, "field 'tvDfkStatus'", TextView.class);
    target.tvPjiaStatus = Utils.findRequiredViewAsType(source, R.id.tv_pjiastatus, "field 'tvPjiaStatus'", TextView.class);
    target.tvTkshStatus = Utils.findRequiredViewAsType(source, R.id.tv_tkshstatus, "field 'tvTkshStatus'", TextView.class);
    target.tvDfahstatus = Utils.findRequiredViewAsType(source, R.id.tv_dfahstatus, "field 'tvDfahstatus'", TextView.class);
    target.tvMyExtension = Utils.findRequiredViewAsType(source, R.id.tv_myExtension, "field 'tvMyExtension'", TextView.class);
    target.msgPoint = Utils.findRequiredViewAsType(source, R.id.msg_point, "field 'msgPoint'", TextView.class);
    target.rvExtensions = Utils.findRequiredViewAsType(source, R.id.rv_extensions, "field 'rvExtensions'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvGuessLike = Utils.findRequiredViewAsType(source, R.id.rv_guessLike, "field 'rvGuessLike'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.llLoginView = Utils.findRequiredViewAsType(source, R.id.ll_loginView, "field 'llLoginView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ll_xjhy = Utils.findRequiredViewAsType(source, R.id.ll_xjhy, "field 'll_xjhy'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under v_show is accepted.
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    // Click-only binding: the view is never cast or stored on the fragment, and the message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.tv_me_yj, "method 'onViewClicked'");
    viewTvMeYj = view;
    // Every click source passes the clicked view p0 to the same handler, so the view, for instance
    // its id, is what tells the eleven sources apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_flij, "method 'onViewClicked'");
    viewTvMeFlij = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_jfen, "method 'onViewClicked'");
    viewTvMeJfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_wallet, "method 'onViewClicked'");
    viewTvMeWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order_all, "method 'onViewClicked'");
    viewTvCheckOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup. If this id were missing, all earlier fields and listeners would already be
    // in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.ivMeiQJump, "method 'onViewClicked'");
    viewIvMeiQJump = view;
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
    MineFragment target = this.target;
    // Reading the field into a local before nulling it lets the rest of unbind finish even though
    // this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. A field the fragment declares but this list
    // skips would keep its view after unbind.
    target.scrollView = null;
    target.ivAvatar = null;
    target.tvPhone = null;
    target.tvMsg = null;
    target.tvOpenNickName = null;
    target.tvLevel = null;
    target.tvYqmView = null;
    target.tvSetting = null;
    target.tvDshStatus = null;
    target.tvDfkStatus = null;
    target.tvPjiaStatus = null;
    target.tvTkshStatus = null;
    target.tvDfahstatus = null;
    target.tvMyExtension = null;
    target.msgPoint = null;
    target.rvExtensions = null;
    target.llTitle = null;
    target.rvGuessLike = null;
    target.rlTitle = null;
    target.llMine = null;
    target.llLoginView = null;
    target.refreshLayout = null;
    target.ll_xjhy = null;
    target.vShow = null;

    // Removing each listener releases the fragment captured by the listener classes. Nulling the
    // kept view afterwards leaves the binding holding nothing.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvMeYj.setOnClickListener(null);
    viewTvMeYj = null;
    viewTvMeFlij.setOnClickListener(null);
    viewTvMeFlij = null;
    viewTvMeJfen.setOnClickListener(null);
    viewTvMeJfen = null;
    viewTvMeWallet.setOnClickListener(null);
    viewTvMeWallet = null;
    viewTvCheckOrderAll.setOnClickListener(null);
    viewTvCheckOrderAll = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewIvMeiQJump.setOnClickListener(null);
    viewIvMeiQJump = null;
  }
}
