/*
 * Binds UserInfoActivity's profile screen: nineteen views go into the activity's fields, made up
 * of a round head image, ten rows and nine value texts. Eight of the rows get a debouncing
 * listener that sends the tapped row to onViewClicked. The business-type row and the avatar row
 * are bound as fields but are not both handled the same way: only the avatar row gets a listener.
 * Unbind nulls all nineteen fields, then detaches the eight listeners through handles this binding
 * keeps.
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
import com.galvero.baseproject.views.CircleImageView;

/**
 * Binds the views of UserInfoActivity and routes clicks to onViewClicked; unbind clears them and
 * may be called only once.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the binding as already
   * unbound.
   */
  private UserInfoActivity target;

  /**
   * One handle per clickable row, in the same order that unbind uses; ll_businessType has none
   * because it gets no listener.
   */
  private View viewLlAddress;

  private View viewLlAge;

  private View viewLlHeadIcon;

  private View viewLlNickName;

  private View viewLlPhone;

  private View viewLlSex;

  private View viewLlUserType;

  private View viewLlWork;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The cast is to CircleImageView, so if iv_headIcon is any other class in the layout, this
    // lookup throws an IllegalStateException.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'ivHeadIcon'", CircleImageView.class);
    // Each clickable row is found once, cast to LinearLayout for the field, stored as a handle and
    // then given its listener, in that order.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    viewLlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_businessType is looked up as a plain field with no listener, so tapping it never reaches
    // onViewClicked through this binding.
    target.llBusinessType = Utils.findRequiredViewAsType(source, R.id.ll_businessType, "field 'llBusinessType'", LinearLayout.class);
    // The head-icon row gets a listener; the iv_headIcon image bound above has none of its own.
    view = Utils.findRequiredView(source, R.id.ll_headIcon, "field 'llHeadIcon' and method 'onViewClicked'");
    target.llHeadIcon = Utils.castView(view, R.id.ll_headIcon, "field 'llHeadIcon'", LinearLayout.class);
    viewLlHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickName, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
    viewLlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userType, "field 'llUserType' and method 'onViewClicked'");
    target.llUserType = Utils.castView(view, R.id.ll_userType, "field 'llUserType'", LinearLayout.class);
    viewLlUserType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'llWork' and method 'onViewClicked'");
    target.llWork = Utils.castView(view, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    viewLlWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Eight listeners share one handler, and onViewClicked knows which row was tapped only
        // from the view passed in.
        target.onViewClicked(p0);
      }
    });
    // The nine value texts are plain lookups; a missing or wrongly typed one throws and leaves the
    // fields assigned earlier in this constructor set on the activity.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_businessType, "field 'tvBusinessType'", TextView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_headIcon, "field 'tvHeadIcon'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tvUserType'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields turns a second unbind into an IllegalStateException rather
    // than a repeat.
    this.target = null;

    // Fields are cleared before listeners; this order works because the handles below are held
    // separately.
    target.ivHeadIcon = null;
    target.llAddress = null;
    target.llAge = null;
    target.llBusinessType = null;
    target.llHeadIcon = null;
    target.llNickName = null;
    target.llPhone = null;
    target.llSex = null;
    target.llUserType = null;
    target.llWork = null;
    target.tvAddress = null;
    target.tvAge = null;
    target.tvBusinessType = null;
    target.tvHeadIcon = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvUserType = null;
    target.tvWork = null;

    // Detaching each row's listener drops the reference to the activity captured by the anonymous
    // listener.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlAge.setOnClickListener(null);
    viewLlAge = null;
    viewLlHeadIcon.setOnClickListener(null);
    viewLlHeadIcon = null;
    viewLlNickName.setOnClickListener(null);
    viewLlNickName = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlUserType.setOnClickListener(null);
    viewLlUserType = null;
    viewLlWork.setOnClickListener(null);
    viewLlWork = null;
  }
}
