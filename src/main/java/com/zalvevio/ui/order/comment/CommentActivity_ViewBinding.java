/*
 * Connects the review screen's product details, three rating radio buttons, text box and picture
 * grid to the activity's fields. It sends clicks on the commit text to onViewClicked(). The
 * fourteen fields are found in the order listed, and a missing or mistyped id stops binding with
 * IllegalStateException. unbind nulls every field, removes the one listener and rejects a second
 * call.
 */
package com.zalvevio.ui.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

/**
 * Binds the views of CommentActivity and routes clicks to onViewClicked; unbind clears them and
 * may be called only once.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The commit view is kept here so unbind can detach its listener after the activity's tvCommit
   * field is nulled.
   */
  private View viewTvCommit;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view except the commit text is a plain field lookup, so the radio buttons and the edit
   * box get no listeners here.
   */
  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPriceGet = Utils.findRequiredViewAsType(source, R.id.tv_price_get, "field 'tvPriceGet'", TextView.class);
    // The commit view is found once, cast to TextView for the field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings in this package, the handler takes no argument, so the clicked
        // view is discarded. This works because commit is the only click source.
        target.onViewClicked();
      }
    });
    target.tvShopStyleItem = Utils.findRequiredViewAsType(source, R.id.tv_shop_style_item, "field 'tvShopStyleItem'", TextView.class);
    target.rgCommentLV = Utils.findRequiredViewAsType(source, R.id.rg_commentLV, "field 'rgCommentLV'", RadioGroup.class);
    target.rbBest = Utils.findRequiredViewAsType(source, R.id.rb_best, "field 'rbBest'", RadioButton.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbBad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'rbBad'", RadioButton.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvNum = null;
    target.tvPriceGet = null;
    target.tvCommit = null;
    target.tvShopStyleItem = null;
    target.rgCommentLV = null;
    target.rbBest = null;
    target.rbNormal = null;
    target.rbBad = null;
    target.etContent = null;
    target.gvPic = null;

    // The listener holds the activity through the final parameter, so removing it releases that
    // reference before the kept view is cleared.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
