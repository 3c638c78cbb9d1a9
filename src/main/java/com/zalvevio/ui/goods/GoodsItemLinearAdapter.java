/*
 * Binds a product into a list row, in the same way as the grid adapter except for a rounded image.
 * The login state chooses which price row is shown: logged-in users see the current price with a
 * struck-through old price, and others see only the bare sell price.
 */
package com.zalvevio.ui.goods;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;

public class GoodsItemLinearAdapter extends BaseQuickAdapter<TaobaoGoodsBean, BaseViewHolder> {


    public GoodsItemLinearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaobaoGoodsBean item) {
        ImageView iv = helper.getView(R.id.iv_goods_img);
        // Loads the image with the large rounding preset instead of the grid's top-corner
        // rounding.
        GlideUtil.loadCircle(mContext, item.img, iv, GlideUtil.ROUND_LARGE);
        TextView title = helper.getView(R.id.tv_goods_title);
        title.setText(TxtSpannableUtils.getSpanTxtToGoodsList(item.goods_type, item.name));

        helper.setText(R.id.tv_goods_curr_price, item.cost_price);
        helper.setText(R.id.tv_goods_old_price, "\u00A5" + item.sell_price);
        setTextThru((TextView) helper.getView(R.id.tv_goods_old_price));
        helper.setText(R.id.tv_goods_old_price_notlogin, item.sell_price);

        // The login state is read on every bind, so rows bound after a login or logout show the
        // matching price row, while rows already on screen keep theirs until they are bound again.
        if (SessionBean.isUserLogin()) {
            helper.setVisible(R.id.ll_goods_price, true);
            helper.setGone(R.id.ll_goods_price_notlogin, false);
        } else {
            helper.setGone(R.id.ll_goods_price, false);
            helper.setVisible(R.id.ll_goods_price_notlogin, true);
        }
    }

    private void setTextThru(TextView textView) {
        // setFlags replaces all paint flags, which turns off anti-aliasing; the next line restores
        // it.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
