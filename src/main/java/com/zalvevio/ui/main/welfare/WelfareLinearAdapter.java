/*
 * Binds each list row: goods image and title with its type, status text whose look depends on the
 * status, amounts, and both order numbers, which can be tapped to copy them. Because rows reuse
 * their views, every branch sets or clears the same views.
 */
package com.zalvevio.ui.main.welfare;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.DialogManager;

public class WelfareLinearAdapter extends BaseQuickAdapter<SecretOverviewItemListBean, BaseViewHolder> {

    public WelfareLinearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretOverviewItemListBean item) {
        ImageView ivGoodsIcon = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadCircle(mContext, item.goods.img, ivGoodsIcon, GlideUtil.ROUND_LARGE);

        TextView tv_goods_title = helper.getView(R.id.tv_goods_title);
        tv_goods_title.setText(
                TxtSpannableUtils.getSpanTxtToGoodsList(item.goods.goods_type, item.goods.goods_name));

        TextView tvStatusText = helper.getView(R.id.tvStatusText);
        View ivInvalid = helper.getView(R.id.ivinvalid);
        tvStatusText.setText(item.status_text);
        // Status 3 gets grey text, a visible invalid icon and a tap that shows the remark.
        if (item.status == 3) {
            tvStatusText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both dialog buttons only close it.
                    DialogManager.doubleDialog(mContext, item.invalid_remark,
                            (dialog, which) -> {
                        if (which == DialogAction.POSITIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        }
                    }).cancelable(true).build().show();
                }
            });
            ivInvalid.setVisibility(View.VISIBLE);
        } else {
            // Resets the colour, the icon and the click listener, because a reused row may still
            // hold a status-3 look.
            tvStatusText.setTextColor(mContext.getResources().getColor(R.color.color_f16e2c));
            ivInvalid.setVisibility(View.GONE);
            tvStatusText.setOnClickListener(null);
        }

        // The count follows an "x" and the price follows a yuan sign.
        helper.setText(R.id.tvXnums, "x" + item.goods.goods_nums);
        helper.setText(R.id.tvGoodsPrice, "￥" + item.goods.goods_price);
        helper.setText(R.id.tv_goods_old_price_notlogin, item.order.real_amount);
        helper.setText(R.id.tv_fanli_price, item.commission_fee);
        helper.setText(R.id.tv_welfare_orderno, item.order.order_no);
        // When use_order is null, this field is cleared.
        helper.setText(R.id.tv_shiyong_orderno, item.use_order != null ? item.use_order.order_no : "");

        helper.getView(R.id.tv_welfare_orderno).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Copies and shows a toast only when there is a number.
                if (!TextUtils.isEmpty(item.order.order_no)) {
                    Tools.copy(mContext, item.order.order_no);
                    ToastUtil.show("产生订单号复制成功");
                }
            }
        });
        helper.getView(R.id.tv_shiyong_orderno).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Checks for a null use_order before reading it, because rows without a used order
                // reach this click too.
                if (item.use_order != null && !TextUtils.isEmpty(item.use_order.order_no)) {
                    Tools.copy(mContext, item.use_order.order_no);
                    ToastUtil.show("使用订单号复制成功");
                }
            }
        });
    }

    /**
     * setFlags replaces the paint's whole flag set, which drops anti-aliasing, so it is turned
     * back on afterwards.
     */
    private void setTextThru(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
