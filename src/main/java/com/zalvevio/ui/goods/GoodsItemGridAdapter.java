/*
 * Binds a product into a grid cell: top-rounded image, title with goods-type decoration, current
 * price, and struck-through old price. The cell always shows the logged-in price row, whatever the
 * session state.
 */
package com.zalvevio.ui.goods;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;

public class GoodsItemGridAdapter extends BaseQuickAdapter<TaobaoGoodsBean, BaseViewHolder> {


    public GoodsItemGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaobaoGoodsBean item) {
        ImageView iv = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadTopLeftAndRightImageByUrl(mContext, item.img, iv,12);
        TextView title = helper.getView(R.id.tv_goods_title);
        title.setText(TxtSpannableUtils.getSpanTxtToGoodsList(item.goods_type, item.name));

        // The old price gets a yen sign and a strike-through line, while the logged-out row shows
        // the bare sell price.
        helper.setText(R.id.tv_goods_curr_price, item.cost_price);
        helper.setText(R.id.tv_goods_old_price, "\u00A5" + item.sell_price);
        setTextThru((TextView) helper.getView(R.id.tv_goods_old_price));
        helper.setText(R.id.tv_goods_old_price_notlogin, item.sell_price);

        // The logged-in price row is forced visible and the logged-out row hidden for every item.
        helper.setVisible(R.id.ll_goods_price, true);
        helper.setGone(R.id.ll_goods_price_notlogin, false);
    }

    private void setTextThru(TextView textView) {
        // setFlags replaces all paint flags with the strike-through flag alone, so anti-aliasing
        // has to be switched back on afterwards.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
