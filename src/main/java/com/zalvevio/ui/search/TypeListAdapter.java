/*
 * Shows TaobaoGoodsBean goods in a RecyclerView, one row per item, with an image, a title, the
 * current price and a struck-through old price, and opens the goods detail screen when a row is
 * tapped. getItemViewType maps the orientation value given at construction to a view type.
 * However, onCreateViewHolder inflates the same layout and HorizationalViewHolder for every type,
 * so onBindViewHolder always binds through loadHorizationalData. Which price block appears depends
 * on the login state at bind time.
 */
package com.zalvevio.ui.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<TaobaoGoodsBean> data;
    /**
     * A value of 1 selects the horizontal type and 2 the vertical type; any other value gives type
     * -1. The type does not change which layout is created.
     */
    private int oritation;

    /**
     * Only the ordinals of these constants are used as view types, so their order matters:
     * horizontal is 0 and vertical is 1.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HORIZATION,
        ITEM_TYPE_VERTICAL,
    }

    public TypeListAdapter(Context context, List<TaobaoGoodsBean> data, int oritation) {
        this.context = context;
        this.data = data;
        this.oritation = oritation;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (oritation == 1) {
            return ITEM_TYPE.ITEM_TYPE_HORIZATION.ordinal();
        } else if (oritation == 2) {
            return ITEM_TYPE.ITEM_TYPE_VERTICAL.ordinal();
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is not read; every holder gets the same row layout.
        holder = new HorizationalViewHolder(inflater.inflate(R.layout.layout_home_goods_list_item_baihui, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HorizationalViewHolder) {
            loadHorizationalData((HorizationalViewHolder) holder, position);
        }
    }

    /**
     * 水平viewholder数据加载
     */
    private void loadHorizationalData(HorizationalViewHolder holder, int position) {
        // The click listener below captures item, so a tap opens the item most recently bound to
        // this row.
        TaobaoGoodsBean item = data.get(position);
        ImageView iv_goods_img = holder.iv_goods_img;

        GlideUtil.loadCircle(context, item.img, iv_goods_img, GlideUtil.ROUND_LARGE);
        holder.tv_goods_title.setText(TxtSpannableUtils.getSpanTxtToGoodsList(item.goods_type, item.name));
        holder.tv_goods_curr_price.setText(item.cost_price);
        // The old price gets a ¥ prefix and is struck through, while the logged-out block shows
        // sell_price without the prefix.
        holder.tv_goods_old_price.setText("¥" + item.sell_price);
        setTextThru(holder.tv_goods_old_price);
        holder.tv_goods_old_price_notlogin.setText(item.sell_price);

        // Exactly one of the two price blocks is visible. Because the check runs on every bind,
        // rows bound after a login change switch blocks, but rows already on screen keep theirs
        // until they are rebound.
        if (SessionBean.isUserLogin()) {
            holder.ll_goods_price.setVisibility(View.VISIBLE);
            holder.ll_goods_price_notlogin.setVisibility(View.GONE);
        } else {
            holder.ll_goods_price.setVisibility(View.GONE);
            holder.ll_goods_price_notlogin.setVisibility(View.VISIBLE);
        }

        holder.ll_item_goods_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail route needs an Activity, so a tap does nothing when the adapter was
                // built with a non-activity context.
                if (context instanceof Activity) {
                    MyRouter.GOODS_DETAIL((Activity) context, item.id, item, item.goods_type);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    //水平
    public class HorizationalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item_goods_root;
        LinearLayout ll_goods_price;
        LinearLayout ll_goods_price_notlogin;
        ImageView iv_goods_img;
        TextView tv_goods_title;
        TextView tv_goods_curr_price;
        TextView tv_goods_old_price;
        TextView tv_goods_old_price_notlogin;
        LinearLayout ll_goods_yh;


        public HorizationalViewHolder(View itemView) {
            super(itemView);

            ll_item_goods_root = itemView.findViewById(R.id.ll_item_goods_root);
            ll_goods_price = itemView.findViewById(R.id.ll_goods_price);
            ll_goods_price_notlogin = itemView.findViewById(R.id.ll_goods_price_notlogin);
            iv_goods_img = itemView.findViewById(R.id.iv_goods_img);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_goods_curr_price = itemView.findViewById(R.id.tv_goods_curr_price);
            tv_goods_old_price = itemView.findViewById(R.id.tv_goods_old_price);
            tv_goods_old_price_notlogin = itemView.findViewById(R.id.tv_goods_old_price_notlogin);

        }
    }




    private void setTextThru(TextView textview) {
        // setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing,
        // so the next line must turn it back on. Repeating this on a recycled holder gives the
        // same result.
        textview.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        textview.getPaint().setAntiAlias(true);//抗锯齿
    }
}
