/*
 * Renders a product-themed page as a RecyclerView with several row types. convert reads each row's
 * view type and passes the matching part of a ThematicItemBean to one helper: a horizontal coupon
 * strip, a single goods row, or a banner image over a nested goods list. Helpers that hold a
 * nested RecyclerView build its inner adapter only on the first bind of a holder, and on later
 * binds they only swap the data with setNewData, so recycled rows keep one adapter and one click
 * listener each. Coupon taps are not handled here; they are posted on EventBus under a tag. Goods
 * taps open the detail screen through MyRouter. All helpers share mContext for resources, image
 * loading and navigation, and mScreenWith for sizing banners.
 */
package com.zalvevio.ui.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.beans.IndexDataBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.ThematicDataBean;
import com.zalvevio.beans.ThematicItemBean;
import com.zalvevio.beans.ThemeCatBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.utils.DensityUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 优选分类列表
 */
public class ThematicAdapter extends BaseMultiItemQuickAdapter<ThematicItemBean,BaseViewHolder>{


    /**
     * Used for colors, Glide loads and navigation. Navigation casts it to Activity, so taps only
     * lead somewhere when the adapter is built with an Activity.
     */
    Context mContext;
    /**
     * Window width in pixels, from DensityUtil when the context is an Activity; otherwise it keeps
     * 720. It drives the banner height in the two cate helpers.
     */
    int mScreenWith=720;

    /**
     * Passing null starts the adapter with no rows; rows arrive later through the base adapter's
     * data methods. The constructor maps only view types 1 and 2 to layouts.
     */
    public ThematicAdapter(Context context) {
        super(null);
        this.mContext=context;
        //1：水平优惠券列表
        addItemType(1, R.layout.layout_home_horizontal_pics);
        //2：商品列表页 (除了热销 、人气好评）
        addItemType(2, R.layout.layout_home_goods_list_item_v2);

        if(context instanceof Activity){
            mScreenWith= DensityUtil.getWindowWidth((Activity) context);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicItemBean item) {
        // Type 1 reads coupon_list, type 2 reads goods_items and isend, and types 3 and 4 both
        // read cateBean. Any other type binds nothing and leaves the row as inflated.
        switch (helper.getItemViewType()){
            case 1:
                initHorizontalPicsAdapter(helper,item.coupon_list);
                break;
            case 2:
                initGoodsListAdapter(helper,item.goods_items,item.isend);
                break;
            case 3:
                initHome1and3Adapter(helper,item.cateBean);
                break;
            case 4:
                initGoodsCateListAdapter(helper,item.cateBean);
                break;

        }
    }



    /**
     * 分页分类
     * @param helper
     */
    private void initCategoryAdapter(BaseViewHolder helper,
                                     final ArrayList<IndexDataBean.BannerBean> data) {
        // A 5-column grid of icon-and-name entries, each linking through TurnUtils.
        RecyclerView rvCategory=helper.getView(R.id.rv_category);

        // A null layout manager marks the first bind of this holder. Only then are the grid, the
        // adapter and the touch listener created, so listeners do not pile up when the row is
        // rebound.
        if(rvCategory.getLayoutManager()==null){
            rvCategory.setLayoutManager(new GridLayoutManager(mContext,5));

            BaseQuickAdapter categoryAdapter=new BaseQuickAdapter<IndexDataBean.BannerBean,BaseViewHolder>(R.layout.layout_home_category_item) {
                @Override
                protected void convert(BaseViewHolder helper, final IndexDataBean.BannerBean item) {

                    ImageView iv_icon = helper.getView(R.id.iv_icon);
                    RelativeLayout rl_type = helper.getView(R.id.rl_type);

                    GlideUtil.load(mContext,item.thumb,iv_icon);

                    helper.setText(R.id.tv_name, item.name);

                    // The tap on rl_type and the RecyclerView touch listener below both navigate
                    // to item.link. Which one fires depends on how the touch is dispatched.
                    rl_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //谈起跳转
                            if(mContext instanceof Activity){
                                TurnUtils.appTurnTo((Activity) mContext, item.link,null);
                            }
                        }
                    });
                }
            };

            rvCategory.setAdapter(categoryAdapter);
            categoryAdapter.setNewData(data);

            //点击事件
            rvCategory.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IndexDataBean.BannerBean bean= (IndexDataBean.BannerBean) adapter.getItem(position);
                    if(mContext instanceof Activity){
                        TurnUtils.appTurnTo((Activity) mContext, bean.link,null);
                    }
                }
            });
        }else{
            // On a rebind, the existing grid adapter just receives the new list.
            BaseQuickAdapter adapter= (BaseQuickAdapter) rvCategory.getAdapter();
            adapter.setNewData(data);
        }


    }

    /**
     * （1） 水平优惠券列表
     * @param helper
     * @param data
     */
    private void initHorizontalPicsAdapter(BaseViewHolder helper,
                                           final ArrayList<ThematicDataBean.CouponBean> data) {
        // A horizontal strip of coupons. Tapping an unclaimed coupon asks, through EventBus, for
        // the theme data to be refreshed.
        RecyclerView rvHomeAds = helper.getView(R.id.rv_pics);
        // An opaque white background, set on every bind.
        rvHomeAds.setBackgroundColor(0xffffffff);
        // This helper tests for an existing adapter rather than a layout manager, but it serves
        // the same once-per-holder purpose.
        if(rvHomeAds.getAdapter()==null){
            rvHomeAds.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter horizontalAdapter=new BaseQuickAdapter<ThematicDataBean.CouponBean,BaseViewHolder>(R.layout.layout_home_horizontal_pics_item_v2) {
                @Override
                protected void convert(BaseViewHolder helper, final ThematicDataBean.CouponBean item) {

                    helper.setText(R.id.tv_price,item.price);
                    helper.setText(R.id.tv_desc,item.desc);

                    RelativeLayout rlThematicTopLayout=helper.getView(R.id.rlThematicTopLayout);
                    // Status "n" is the unclaimed state: warm colors, the claim-button drawable
                    // and the colored coupon background. Any other value gives white text, no
                    // button background and the gray coupon. Both branches set every color and
                    // background, so a recycled cell never keeps the previous coupon's look.
                    if (item.status.equals("n")) {
                        //未领取
                        helper.setTextColor(R.id.tv_priceunit, mContext.getResources().getColor(R.color.color_ffeeb7));
                        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color_ffeeb7));
                        helper.getView(R.id.tv_lklq).setBackgroundResource((R.drawable.bg_thematicitem_coupon_text));
                        helper.setTextColor(R.id.tv_lklq, mContext.getResources().getColor(R.color.color_ff42d2a));
                        helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.color_ffeeb7));
                        rlThematicTopLayout.setBackgroundResource(R.drawable.bg_thematicitem_coupon);
                    } else {
                        //已领取
                        helper.setTextColor(R.id.tv_priceunit, mContext.getResources().getColor(R.color.colorWhite));
                        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorWhite));
                        helper.getView(R.id.tv_lklq).setBackground(null);
                        helper.setTextColor(R.id.tv_lklq, mContext.getResources().getColor(R.color.colorWhite));
                        helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.colorWhite));
                        rlThematicTopLayout.setBackgroundResource(R.drawable.bg_thematicitem_coupon_gray);
                    }

                    // The adapter does not claim the coupon itself. It posts the bean under the
                    // tag "evenbus_refresh_theme_data", and a subscriber to that tag handles it.
                    // Taps on claimed coupons do nothing.
                    rlThematicTopLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击了领取优惠券
                            if(item.status.equals("n")){
                                EventBus.getDefault().post(item,"evenbus_refresh_theme_data");
                            }
                        }
                    });

                }
            };

            // The adapter is attached before the data is set, so the first list is drawn through
            // it.
            rvHomeAds.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(data);



        }else{
            BaseQuickAdapter homeAdsAdapter= (BaseQuickAdapter) rvHomeAds.getAdapter();
            homeAdsAdapter.setNewData(data);
        }


    }


    /**
     *  商品列表页 (除了热销 、人气好评）
     * @param helper
     * @param item
     */
    private void initGoodsListAdapter(BaseViewHolder helper, final TaobaoGoodsBean item,boolean isEnd) {

        // Binds one goods row, which is not a nested list. Its price styling depends on login
        // state and on which prices the item carries.
        ImageView iv_goodsListPic=helper.getView(R.id.iv_goodsListPic);//商品图片
        TextView tvNodatetip=helper.getView(R.id.tvNodatetip);//没有数据显示tip
        // When isend is true, this row also shows the end-of-data tip. Every other row hides it,
        // which resets recycled views.
        tvNodatetip.setVisibility(isEnd?View.VISIBLE:View.GONE);

        // A rounded product image using the large corner setting.
        GlideUtil.loadCircle(mContext,item.img,iv_goodsListPic, GlideUtil.ROUND_LARGE);

        //商品标题
        TextView tv_name = (TextView)helper.getView(R.id.tv_name);
        // The title is a spannable built from goods_type together with the name.
        tv_name.setText(TxtSpannableUtils.getSpanTxt(item.goods_type,item.name));

        helper.setText(R.id.tv_costPrice, item.cost_price);
        TextView tv_price = helper.getView(R.id.tv_price);

        // Opens goods detail with the id, the whole bean and the goods type.
        helper.getView(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyRouter.GOODS_DETAIL((Activity)mContext, item.id,item,item.goods_type);
            }
        });

        LinearLayout llPriceShow=helper.getView(R.id.ll_price_show);
        TextView tv_sellPriceType= helper.getView(R.id.tv_sellPriceType);
        // The sell price always gets the "￥" prefix. Its styling is decided below.
        tv_price.setText("￥" + item.sell_price);

        // When logged in, tv_price is drawn small, gray and struck through, and the price block
        // sits 8dp from the top. When logged out it is 17sp red with no strike, and the block sits
        // 22dp down. Both branches set the paint flags, size, color and margins, so recycled rows
        // carry no leftover style.
        if(SessionBean.isUserLogin()){//判断是否登录
            tv_price.getPaint().setAntiAlias(true);
            tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));

            tv_sellPriceType.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            tv_sellPriceType.setTextColor(mContext.getResources().getColor(R.color.color_999999));

            // Fresh MATCH_PARENT params are built on each bind, which replaces any params the view
            // had before.
            RelativeLayout.LayoutParams llPriceShowLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            llPriceShowLp.setMargins(0,DensityUtil.dip2px(mContext,8),0,0);
            llPriceShow.setLayoutParams(llPriceShowLp);

        }else{
            //未登录
            tv_price.getPaint().setFlags(0);
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_E02020));

            tv_sellPriceType.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_sellPriceType.setTextColor(mContext.getResources().getColor(R.color.color_E02020));

            RelativeLayout.LayoutParams llPriceShowLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            llPriceShowLp.setMargins(0,DensityUtil.dip2px(mContext,22),0,0);
            llPriceShow.setLayoutParams(llPriceShowLp);
        }


        // Both badges are hidden first. They are shown only when the user is logged in,
        // commission_price is non-empty, and promotion_value or coupon_price is non-empty.
        // Example: commission "3", promotion "", coupon "5" gives "平台补贴 ¥3" plus a yellow "券 ¥5".
        TextView tv_improveBenefit = helper.getView(R.id.tv_ptbtview);
        TextView tv_improveBenefit2 = helper.getView(R.id.tv_ptbtview2);
        tv_improveBenefit.setVisibility(View.GONE);
        tv_improveBenefit2.setVisibility(View.GONE);


        if (SessionBean.isUserLogin()) {
            if (!TextUtils.isEmpty(item.commission_price)) {
                // promotion_value is tested first, so an item with both a promotion and a coupon
                // shows only the red "下单满减" badge.
                if (!TextUtils.isEmpty(item.promotion_value)) {//满减活动
                    tv_improveBenefit.setText("平台补贴 ¥" + item.commission_price);
                    tv_improveBenefit.setVisibility(View.VISIBLE);
                    tv_improveBenefit2.setVisibility(View.VISIBLE);
                    tv_improveBenefit2.setTextColor(mContext.getResources().getColor(R.color.color_E42B2B));
                    tv_improveBenefit2.setBackgroundResource(R.drawable.bg_ptbt_red_right);
                    tv_improveBenefit2.setText("下单满减");

                } else if (!TextUtils.isEmpty(item.coupon_price)) {//是否有活动券
                    tv_improveBenefit.setText("平台补贴 ¥" + item.commission_price);
                    tv_improveBenefit.setVisibility(View.VISIBLE);
                    tv_improveBenefit2.setVisibility(View.VISIBLE);
                    tv_improveBenefit2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    tv_improveBenefit2.setBackgroundResource(R.drawable.bg_ptbt_y_right);
                    tv_improveBenefit2.setText("券 ¥" + item.coupon_price);
                }

            }
        }

        // This runs after the login block on purpose. A logged-in item with an empty cost_price
        // gets a strike at 238, which is cleared here. INVISIBLE rather than GONE keeps the
        // cost-price space in the layout.
        if (!TextUtils.isEmpty(item.cost_price)&& SessionBean.isUserLogin()) {//如果有划线价
            helper.getView(R.id.ll_costPrice).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ll_costPrice).setVisibility(View.INVISIBLE);
            tv_price.getPaint().setFlags(0);
        }
    }

    /**
     *  第1、2页 3个图标广告
     * @param helper
     * @param item
     */
    private void initPics1and2Adapter(BaseViewHolder helper, ArrayList<IndexDataBean.BannerBean> item) {

        // A null list binds nothing. Each of the three slots has its own try, so a list with fewer
        // than three entries fails only for the missing slots. For example, with size 2, get(2)
        // throws IndexOutOfBoundsException, it is printed, and iv_ad3 keeps whatever it showed
        // before.
        if(item!=null){
            ImageView iv_ad1=helper.getView(R.id.iv_ad1);
            ImageView iv_ad2=helper.getView(R.id.iv_ad2);
            ImageView iv_ad3=helper.getView(R.id.iv_ad3);

            try {
                final IndexDataBean.BannerBean item1=item.get(0);
                iv_ad1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mContext instanceof Activity){
                            TurnUtils.appTurnTo((Activity) mContext, item1.link,null);
                        }
                    }
                });
                GlideUtil.load(mContext,item1.thumb, iv_ad1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                final IndexDataBean.BannerBean item2=item.get(1);
                iv_ad2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mContext instanceof Activity){
                            TurnUtils.appTurnTo((Activity) mContext, item2.link,null);
                        }
                    }
                });
                GlideUtil.load(mContext,item2.thumb, iv_ad2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                final IndexDataBean.BannerBean item3=item.get(2);
                iv_ad3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mContext instanceof Activity){
                            TurnUtils.appTurnTo((Activity) mContext, item3.link,null);
                        }
                    }
                });
                GlideUtil.load(mContext,item3.thumb, iv_ad3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     *  第1、3页 水平统一广告
     * @param helper
     * @param item
     */
    private void initHome1and3Adapter(BaseViewHolder helper, final ThemeCatBean item) {

        // A banner image above a horizontal list of goods. The banner is rebound on every call,
        // while the inner list adapter is built once per holder.
        RecyclerView rvGoodsList=helper.getView(R.id.rv_best_select);
        final BaseQuickAdapter goodsListAdapter;


        ImageView ivPic=helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams=ivPic.getLayoutParams();

        if(mContext instanceof Activity){
            // The height keeps a 750:280 ratio to the screen width, for example 1080 * 280 / 750 =
            // 403 px with integer division. Multiplying first avoids losing precision to the
            // division. With a non-Activity context the layout height is left as it was.
            layoutParams.height=mScreenWith*280/750;
        }
        ivPic.setLayoutParams(layoutParams);
        GlideUtil.load(mContext,item.thumb, ivPic);//图片加载

        // The click listener is reset on every bind, so it always captures the current item's link
        // rather than the first one bound.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof Activity){
                    TurnUtils.appTurnTo((Activity) mContext, item.link,null);
                }
            }
        });

        // The banner is hidden only when both link and thumb are empty. A thumb with no link still
        // shows, and tapping it passes an empty link to TurnUtils.
        if(StringUtil.isEmpty(item.link)&&StringUtil.isEmpty(item.thumb)){
            ivPic.setVisibility(View.GONE);
        }else{
            ivPic.setVisibility(View.VISIBLE);
        }

        if(rvGoodsList.getAdapter()==null){
            helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext instanceof Activity){
                        TurnUtils.appTurnTo((Activity) mContext, item.link,null);
                    }
                }
            });

            // A horizontal inner list using the compact 1and3 item layout.
            rvGoodsList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            goodsListAdapter=new BaseQuickAdapter<TaobaoGoodsBean,BaseViewHolder>(R.layout.layout_home_1and3_item) {
                @Override
                protected void convert(BaseViewHolder helper, TaobaoGoodsBean item) {
                    ImageView iv_goodsPic= helper.getView(R.id.iv_goodsPic);
                    GlideUtil.load(mContext,item.img, iv_goodsPic);

                    helper.setText(R.id.tv_name, item.name);

                    TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
                    TextView tv_price = helper.getView(R.id.tv_price);

                    tv_sell_price.setText("¥"+item.sell_price);

                    // When PriceUtils.isShowPrice accepts cost_price, tv_price shows the cost
                    // price and tv_sell_price is drawn struck through. Otherwise tv_price is
                    // hidden and the strike is cleared, so a recycled cell does not keep it.
                    if(PriceUtils.isShowPrice(item.cost_price)){//是否有划线
                        tv_price.setText("¥"+item.cost_price);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_sell_price.getPaint().setAntiAlias(true);
                        tv_sell_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }else{
                        tv_price.setVisibility(View.GONE);
                        tv_sell_price.getPaint().setFlags(0);
                    }

                    //平台补贴
                    helper.setText(R.id.tv_ptbtview, "平台补贴¥"
                    +item.commission_price);
                }
            };
            rvGoodsList.setAdapter(goodsListAdapter);

            goodsListAdapter.setNewData(item.goods_items);

            // This list uses the adapter's own item-click listener, not a touch listener. It is
            // registered once, when the adapter is created.
            goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaobaoGoodsBean bean= (TaobaoGoodsBean) adapter.getItem(position);
                    if(mContext instanceof Activity){
                        MyRouter.GOODS_DETAIL((Activity)mContext, bean.id,bean,bean.goods_type);
                    }
                }
            });
        }else{
            // On a rebind, the existing horizontal adapter just receives this category's goods.
            goodsListAdapter= (BaseQuickAdapter) rvGoodsList.getAdapter();
            goodsListAdapter.setNewData(item.goods_items);
        }


    }

    /**
     *  热销点评
     * @param helper
     * @param item
     */
    private void initGoodsCateListAdapter(BaseViewHolder helper, final ThemeCatBean item) {

        // The same banner logic as initHome1and3Adapter, but the goods beneath it form a vertical
        // list using the standard goods row layout.
        RecyclerView recyclerView=helper.getView(R.id.rv_best_select);
        BaseQuickAdapter adapter;

        ImageView ivPic=helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams=ivPic.getLayoutParams();
        if(mContext instanceof Activity){
            // The same 750:280 banner ratio as the horizontal variant, applied only when the
            // context is an Activity.
            layoutParams.height=mScreenWith*280/750;
        }
        ivPic.setLayoutParams(layoutParams);
        GlideUtil.load(mContext,item.thumb, ivPic);//图片加载

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof Activity){
                    TurnUtils.appTurnTo((Activity) mContext, item.link,null);
                }
            }
        });

        if(StringUtil.isEmpty(item.link)&&StringUtil.isEmpty(item.thumb)){
            ivPic.setVisibility(View.GONE);
        }else{
            ivPic.setVisibility(View.VISIBLE);
        }

        if(recyclerView.getAdapter()==null){
            adapter=new BaseQuickAdapter<TaobaoGoodsBean,BaseViewHolder>(R.layout.layout_home_goods_list_item) {
                @Override
                protected void convert(BaseViewHolder helper, TaobaoGoodsBean item) {
                    ImageView iv_goodsListPic=helper.getView(R.id.iv_goodsListPic);
                    GlideUtil.load(mContext,item.img,iv_goodsListPic);
                    TextView tv_name = (TextView)helper.getView(R.id.tv_name);
                    tv_name.setText(item.name);
                    helper.setText(R.id.tv_price, "￥"+item.sell_price)
                    .setText(R.id.tv_costPrice, item.cost_price);

                    TextView tv_ptbtview = helper.getView(R.id.tv_ptbtview);
                    TextView tv_ptbtview2 = helper.getView(R.id.tv_ptbtview2);
                    tv_ptbtview.setVisibility(View.GONE);
                    tv_ptbtview2.setVisibility(View.GONE);

                    // The subsidy text is filled in whenever the user is logged in, but the badges
                    // become visible only with a promotion or a coupon. Unlike
                    // initGoodsListAdapter, commission_price is not checked for emptiness here.
                    if (SessionBean.isUserLogin()) {
                        //平台补贴
                        tv_ptbtview.setText("平台补贴¥"+ item.commission_price);
                        // As in the goods row, a promotion takes precedence over a coupon. The
                        // coupon badge here uses "券" with no currency sign, and neither badge sets
                        // a text color.
                        if (!TextUtils.isEmpty(item.promotion_value)) {//满减活动
                            tv_ptbtview.setVisibility(View.VISIBLE);
                            tv_ptbtview2.setVisibility(View.VISIBLE);
                            tv_ptbtview2.setBackgroundResource(R.drawable.bg_ptbt_red_right);
                            tv_ptbtview2.setText("下单满减");
                        }else if(!TextUtils.isEmpty(item.coupon_price)) {
                            //是否有活动券
                            tv_ptbtview.setVisibility(View.VISIBLE);
                            tv_ptbtview2.setVisibility(View.VISIBLE);
                            tv_ptbtview2.setBackgroundResource(R.drawable.bg_ptbt_y_right);
                            tv_ptbtview2.setText("券" + item.coupon_price);
                        }
                    }
                }
            };


            // A vertical inner list. It is set up only on this holder's first bind, together with
            // the adapter and the touch listener.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.goods_items);

            //点击事件
            recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaobaoGoodsBean bean= (TaobaoGoodsBean) adapter.getItem(position);
                    if(mContext instanceof Activity){
                        MyRouter.GOODS_DETAIL((Activity)mContext, bean.id,bean,bean.goods_type);
                    }
                }
            });
        }else{
            // On a rebind, the existing vertical adapter just receives the new goods list.
            adapter= (BaseQuickAdapter) recyclerView.getAdapter();
            adapter.setNewData(item.goods_items);
        }


    }

}
