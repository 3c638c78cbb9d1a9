/*
 * Binds ranked goods rows: a rounded image, a title spanned with the item's source_type, the
 * labels joined into one line, and cost_price.
 */
package com.zalvevio.ui.goods.ranking;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;

public class ClassifyRankingItemAdapter extends BaseQuickAdapter<RankItemBean.RICGoodsBean, BaseViewHolder> {


    public ClassifyRankingItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemBean.RICGoodsBean item) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadCircle(mContext,item.img,ivGoodsImg, GlideUtil.ROUND_LARGE);

        helper.setText(R.id.tv_goods_title, TxtSpannableUtils.getSpanTxtToGoodsList(""+item.source_type,item.name));
        String text = "";
        // Each label is followed by one space, so ["a","b"] shows "a b " with a trailing space,
        // and an empty list leaves the hint blank.
        for (String mText: item.labels) {
            text+=mText +" ";
        }
        helper.setText(R.id.tv_rank_hint, text);
        helper.setText(R.id.tv_rank_goodsprice, item.cost_price);

    }

    /**
     * 设置TextView字体栏中间横线
     *
     * @param textView
     */
    private void setTextThru(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
