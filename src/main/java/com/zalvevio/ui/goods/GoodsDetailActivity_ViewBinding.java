package com.zalvevio.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.zalvevio.views.SmartScrollView;
import com.zalvevio.views.floatbtn.DragFloatActionImgButton;

/**
 * Binds the views of GoodsDetailActivity and routes clicks to onViewClicked; unbind clears them
 * and may be called only once.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View viewIvAnma;

  private View viewTvService;

  private View viewTvCart;

  private View viewTvAddCart;

  private View viewTvBuy;

  private View viewLlSelectAddress;

  private View viewLlReduced;

  private View viewTvSelectStyle;

  private View viewRlShareBtn;

  private View viewTvGoodsShare;

  private View viewIvRightTitle;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.ivAnma, "field 'ivAnma' and method 'onViewClicked'");
    target.ivAnma = Utils.castView(view, R.id.ivAnma, "field 'ivAnma'", ImageView.class);
    viewIvAnma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSubname = Utils.findRequiredViewAsType(source, R.id.tv_goods_subname, "field 'tvGoodsSubname'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.rbDescribe = Utils.findRequiredViewAsType(source, R.id.rb_describe, "field 'rbDescribe'", RadioButton.class);
    target.rbStyle = Utils.findRequiredViewAsType(source, R.id.rb_style, "field 'rbStyle'", RadioButton.class);
    target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rgbottom = Utils.findRequiredViewAsType(source, R.id.rg_tab_bottom, "field 'rgbottom'", RadioGroup.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_addCart, "field 'tvAddCart'", TextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    viewLlSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduced, "field 'llReduced' and method 'onViewClicked'");
    target.llReduced = Utils.castView(view, R.id.ll_reduced, "field 'llReduced'", LinearLayout.class);
    viewLlReduced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_suning_notice = Utils.findRequiredViewAsType(source, R.id.ll_suning_notice, "field 'll_suning_notice'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_style, "field 'tvSelectStyle' and method 'onViewClicked'");
    target.tvSelectStyle = Utils.castView(view, R.id.tv_select_style, "field 'tvSelectStyle'", TextView.class);
    viewTvSelectStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", SmartScrollView.class);
    target.tvSellOver = Utils.findRequiredViewAsType(source, R.id.tv_sellOver, "field 'tvSellOver'", TextView.class);
    target.llPriceConfig = Utils.findRequiredViewAsType(source, R.id.ll_price_config, "field 'llPriceConfig'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rl_share_btn' and method 'onViewClicked'");
    target.rl_share_btn = Utils.castView(view, R.id.rl_share_btn, "field 'rl_share_btn'", RelativeLayout.class);
    viewRlShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareFloatBtn = Utils.findRequiredViewAsType(source, R.id.share_floatBtn, "field 'shareFloatBtn'", DragFloatActionImgButton.class);
    target.tv_share_content = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoodsShare, "method 'onViewClicked'");
    viewTvGoodsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_title, "method 'onViewClicked'");
    viewIvRightTitle = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivAnma = null;
    target.tvGoodsName = null;
    target.tvGoodsSubname = null;
    target.tvLimit = null;
    target.tvSelectAddress = null;
    target.rbDescribe = null;
    target.rbStyle = null;
    target.rbComment = null;
    target.rgTab = null;
    target.rgbottom = null;
    target.tvCarNum = null;
    target.tvService = null;
    target.tvCart = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.llLimit = null;
    target.llSelectAddress = null;
    target.llReduced = null;
    target.ll_suning_notice = null;
    target.rlParent = null;
    target.llParent = null;
    target.tvSelectStyle = null;
    target.flContent = null;
    target.scrollView = null;
    target.tvSellOver = null;
    target.llPriceConfig = null;
    target.rl_share_btn = null;
    target.shareFloatBtn = null;
    target.tv_share_content = null;

    viewIvAnma.setOnClickListener(null);
    viewIvAnma = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewLlSelectAddress.setOnClickListener(null);
    viewLlSelectAddress = null;
    viewLlReduced.setOnClickListener(null);
    viewLlReduced = null;
    viewTvSelectStyle.setOnClickListener(null);
    viewTvSelectStyle = null;
    viewRlShareBtn.setOnClickListener(null);
    viewRlShareBtn = null;
    viewTvGoodsShare.setOnClickListener(null);
    viewTvGoodsShare = null;
    viewIvRightTitle.setOnClickListener(null);
    viewIvRightTitle = null;
  }
}
