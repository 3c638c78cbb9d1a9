/*
 * Builds a home feed as one RecyclerView whose rows come in eight layouts, each registered in the
 * constructor under a type number. convert reads the row's view type and hands the matching
 * HomeItemBean field to one init method, which fills fixed image slots or sets up a nested
 * RecyclerView. Each nested list is given its layout manager, adapter and touch listener only on
 * the first bind of a holder; later binds just replace its data. The fields mScreenWith, local and
 * marqueeView are shared state: the first sets banner heights, the second drives the weather block
 * in the category row, and the third is reassigned by the headline row before use. Taps are routed
 * through TurnUtils, MyRouter or WechatXCXUtils.
 */
package com.zalvevio.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zalvevio.beans.HomeCatBean;
import com.zalvevio.beans.HomeItemBean;
import com.zalvevio.beans.IndexDataBean;
import com.zalvevio.beans.MainMenuEntity;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.goods.GoodsItemLinearAdapter;
import com.zalvevio.ui.main.home2.HomeTabFragment;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.SpaceItemDecorationGrid;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.WechatXCXUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.galvero.baseproject.utils.DensityUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows report their own view type through the multi-item base adapter, so each type number
 * registered in the constructor must match a case in convert.
 */
@Deprecated
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeItemBean, BaseViewHolder> {


    /**
     * Serves both as a plain Context for image loading and inflation and, after casting, as the
     * Activity that navigation calls need.
     */
    Context mContext;
    /**
     * Used only to start the weather-address screen with request code 100, so the result returns
     * to this fragment rather than to its Activity.
     */
    HomeTabFragment homeFragment;
    public HomeAdapter(Context context, HomeTabFragment homeFragment) {
        // No initial list is passed; rows are supplied later through the base adapter's data
        // methods.
        super(null);
        this.homeFragment=homeFragment;
        mContext = context;
        addItemType(1, R.layout.layout_home_category);
        addItemType(8, R.layout.layout_item_toutiao);
        addItemType(7, R.layout.layout_home_single_img);
        addItemType(6, R.layout.layout_home_pics_4);
        addItemType(2, R.layout.layout_home_horizontal_pics);
        addItemType(3, R.layout.layout_home_pics_1and2);
        addItemType(4, R.layout.layout_home_1and3);
        addItemType(5, R.layout.layout_home_goods_list);
        // Window width can only be read from an Activity; with any other Context mScreenWith keeps
        // its default.
        if (mContext instanceof Activity) {
            int windowWidth = DensityUtil.getWindowWidth((Activity) mContext);
            mScreenWith = windowWidth;
        }
    }

    /**
     * Field initializers run before the constructor body, so the 720 default is assigned first and
     * the window width set in the constructor replaces it even though this line comes later. Only
     * the type 3 and type 4 rows read it, to size banner heights.
     */
    int mScreenWith = 720;

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        // Types with no case here bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                initCategoryAdapter(helper, item.indexMenu);
                break;
            case 2:
                initHorizontalPicsAdapter(helper, item.samllAds);
                break;
            case 3:
                initPics1and2Adapter(helper, item.bigAds);
                break;
            case 4:
                initHome1and3Adapter(helper, item.cateBean);
                break;
            case 5:
                initGoodsListAdapterNew(helper, item.cateBean);
                break;
            case 6:
                initHomePics4(helper, item);
                break;
            case 7:
                initHomeSingleImg(helper, item);
                break;
            case 8:
                initHomeToutiao(helper, item);
                break;

        }
    }

    /**
     * Shows a two-column grid of banner cards, each with a title and up to three child thumbnails
     * taken from item.newsTest.
     */
    private void initHomePics4(BaseViewHolder helper, HomeItemBean item) {
        RecyclerView view = helper.getView(R.id.rv_pics4);
        ArrayList<IndexDataBean.BannerBean> newsTest = item.newsTest;
        // The null-adapter check makes setup run once per inner RecyclerView; repeating it on
        // every bind would stack another touch listener each time.
        if (view.getAdapter() == null) {
            view.setLayoutManager(new GridLayoutManager(mContext, 2));
            BaseQuickAdapter<IndexDataBean.BannerBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<IndexDataBean.BannerBean, BaseViewHolder>(R.layout.item_home_pic4) {
                @Override
                protected void convert(BaseViewHolder helper, IndexDataBean.BannerBean item) {
                    helper.setText(R.id.tvPic4ItemTitle, item.name);
                    ImageView ivHome4Pice1 = helper.getView(R.id.ivHome4Pice1);
                    ImageView ivHome4Pice2 = helper.getView(R.id.ivHome4Pice2);
                    ImageView ivHome4Pice3 = helper.getView(R.id.ivHome4Pice3);
                    if (item != null) {
                        if (item.children != null) {
                            // All three images are hidden first because holders are recycled; only
                            // the slots the child count needs are shown again. With zero children
                            // or more than three, all three stay hidden.
                            ivHome4Pice1.setVisibility(View.GONE);
                            ivHome4Pice2.setVisibility(View.GONE);
                            ivHome4Pice3.setVisibility(View.GONE);
                            if (item.children.size() == 1) {
                                ivHome4Pice1.setVisibility(View.VISIBLE);
                                // A single child stretches the first image to 10 px less than the
                                // card's current measured width.
                                int width = helper.itemView.getWidth();
                                ViewGroup.LayoutParams layoutParams = ivHome4Pice1.getLayoutParams();
                                layoutParams.width = width - 10;
                                ivHome4Pice1.setLayoutParams(layoutParams);
                                GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);
                            } else if (item.children.size() == 2) {
                                ivHome4Pice1.setVisibility(View.VISIBLE);
                                ivHome4Pice2.setVisibility(View.VISIBLE);
                                GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);
                                GlideUtil.load(mContext, item.children.get(1).thumb, ivHome4Pice2);
                            } else if (item.children.size() == 3) {
                                ivHome4Pice1.setVisibility(View.VISIBLE);
                                ivHome4Pice2.setVisibility(View.VISIBLE);
                                ivHome4Pice3.setVisibility(View.VISIBLE);
                                GlideUtil.load(mContext, item.children.get(0).thumb, ivHome4Pice1);
                                GlideUtil.load(mContext, item.children.get(1).thumb, ivHome4Pice2);
                                GlideUtil.load(mContext, item.children.get(2).thumb, ivHome4Pice3);

                            }
                            // Listeners are attached to all three images whatever the child count;
                            // only visible images can be tapped, and each opens the link of the
                            // child at its own index.
                            ivHome4Pice1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TurnUtils.appTurnTo((Activity) mContext, item.children.get(0).link, null);
                                }
                            });
                            ivHome4Pice2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TurnUtils.appTurnTo((Activity) mContext, item.children.get(1).link, null);
                                }
                            });
                            ivHome4Pice3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TurnUtils.appTurnTo((Activity) mContext, item.children.get(2).link, null);
                                }
                            });
                        }
                    }
                }
            };
            view.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(newsTest);
            // A tap on a card opens that banner's link, but only when the context is an Activity.
            view.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IndexDataBean.BannerBean item = (IndexDataBean.BannerBean) adapter.getItem(position);
                    if (HomeAdapter.this.mContext instanceof Activity) {
                        TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, item.link, null);
                    }
                }
            });
        } else {
            // Rebind path: the adapter built on the first bind is reused and only its data is
            // swapped.
            BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
            adapter.setNewData(newsTest);
        }
    }

    /**
     * Weather data read by the category row; this file never assigns it, and while it is null the
     * weather block stays hidden.
     */
    IndexDataBean.WeatherLocal local;

    /**
     * Binds a five-column menu of icons from indexMenu and, above or beside it, the weather block
     * described by local.
     */
    private void initCategoryAdapter(BaseViewHolder helper, ArrayList<IndexDataBean.BannerBean> indexMenu) {
        RecyclerView view = helper.getView(R.id.rv_category);
        RelativeLayout rlWeatherLayout = helper.getView(R.id.rlWeatherLayout);
        // The layout manager and adapter are set together in this branch, so a missing layout
        // manager marks the first bind just as a missing adapter would.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<IndexDataBean.BannerBean, BaseViewHolder>(R.layout.layout_home_category_item) {
                @Override
                protected void convert(BaseViewHolder helper, IndexDataBean.BannerBean item) {
                    ImageView ivIcon = helper.getView(R.id.iv_icon);
                    RelativeLayout rlType = helper.getView(R.id.rl_type);
                    GlideUtil.load(mContext, item.thumb, ivIcon);
                    helper.setText(2131297443, item.name);
                }
            };
            view.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(indexMenu);

            // A menu entry whose id is "0" opens the category list with an empty argument; any
            // other entry opens its link when the context is an Activity.
            baseQuickAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view1, position) -> {
                IndexDataBean.BannerBean item = (IndexDataBean.BannerBean) adapter.getItem(position);
                if (item.id.equals("0")) {
                    MyRouter.categoryList("");
                } else {
                    if (mContext instanceof Activity)
                        TurnUtils.appTurnTo((Activity) mContext, item.link, null);
                }
            });
        } else {
            BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
            adapter.setNewData(indexMenu);
        }
        // Visibility is recomputed on every bind because local may change between binds of the
        // same holder.
        if (local == null) {
            rlWeatherLayout.setVisibility(View.GONE);
        } else {
            rlWeatherLayout.setVisibility(View.VISIBLE);
            ImageView ivWeatherCover = helper.getView(R.id.ivWeatherCover);
            ImageView ivWeather = helper.getView(R.id.ivWeather);
            GlideUtil.load(mContext, local.img, ivWeatherCover);
            if (local.weather != null) {
                GlideUtil.load(mContext, local.weather.icon, ivWeather);
            }
            helper.setText(R.id.tvWeatherAddress, local.address_format);
            helper.setText(R.id.tvWeatherText, local.weather_format);
            // Tapping the address passes local.cities under the key "datas" and starts the address
            // screen from the fragment, so the chosen result comes back to the fragment's
            // onActivityResult with request code 100.
            helper.getView(R.id.tvWeatherAddress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (local != null) {
                        if (local.cities != null) {
                            Intent intent=new Intent(mContext,WeatherAddressActivity.class);
                            intent.putExtra("datas",local.cities);
                            homeFragment.startActivityForResult(intent,100);
                        }
                    }
                }
            });
        }
        helper.getView(R.id.rlWeatherLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  xcxUrl=local.link.replace("minipro://","");
                WechatXCXUtils.startWechatXcx(mContext,xcxUrl,local.or_id);
            }
        });
    }

    /**
     * Binds a horizontally scrolling strip of small ads from samllAds, with each card roughly half
     * the window wide.
     */
    private void initHorizontalPicsAdapter(BaseViewHolder helper, ArrayList<IndexDataBean.BannerBean> samllAds) {
        RecyclerView view = helper.getView(R.id.rv_pics);
        if (view.getAdapter() == null) {
            view.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<IndexDataBean.BannerBean, BaseViewHolder>(R.layout.layout_home_horizontal_pics_item) {
                @Override
                protected void convert(BaseViewHolder helper, IndexDataBean.BannerBean item) {
                    ImageView iv = helper.getView(R.id.iv_pic);
                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    // Width is half the window minus 18 dp. On a 1080 px window at density 3 that
                    // gives 540 - 54 = 486 px, so about two cards fit on screen.
                    layoutParams.width = DensityUtil.getWindowWidth((Activity) mContext) / 2 - DensityUtil.dip2px(mContext, 18);
                    iv.setLayoutParams(layoutParams);
                    GlideUtil.loadCircle(mContext, item.thumb, iv, GlideUtil.ROUND_LARGE);

                    TextView tvEmpty = helper.getView(R.id.tv_empty);
                    // The spacer view appears only after the last card, so the strip ends with
                    // extra room; every other card hides it because holders are recycled.
                    if (helper.getLayoutPosition() == getData().size() - 1) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
            };
            view.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(samllAds);
            // A tap on a card opens its link, but only when the context is an Activity.
            view.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IndexDataBean.BannerBean item = (IndexDataBean.BannerBean) adapter.getItem(position);
                    if (HomeAdapter.this.mContext instanceof Activity) {
                        TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, item.link, null);
                    }
                }
            });
        } else {
            BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
            adapter.setNewData(samllAds);
        }
    }

    /**
     * Fills three fixed ad slots from bigAds and scales the container's height to the screen
     * width.
     */
    private void initPics1and2Adapter(BaseViewHolder helper, ArrayList<IndexDataBean.BannerBean> bigAds) {
        LinearLayout view = helper.getView(R.id.ll_pics);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is width * 360 / 750 with integer division; at the 720 default that is 259200 /
        // 750 = 345 px. When the context is not an Activity the layout's own height is kept.
        if (mContext instanceof Activity) {
            int windowWidth = mScreenWith;
            layoutParams.height = windowWidth * 360 / 750;
        }
        view.setLayoutParams(layoutParams);
        if (bigAds != null) {
            ImageView ad1 = helper.getView(R.id.iv_ad1);
            ImageView ad2 = helper.getView(R.id.iv_ad2);
            ImageView ad3 = helper.getView(R.id.iv_ad3);
            // Each slot has its own try block, so a short list fills only the slots it has. With
            // two ads, get(2) throws, and the third slot loses its listener and image instead of
            // keeping those of a recycled row.
            try {
                IndexDataBean.BannerBean bannerBean = bigAds.get(0);
                ad1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HomeAdapter.this.mContext instanceof Activity)
                            TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, bannerBean.link, null);
                    }
                });
                GlideUtil.load(mContext, bannerBean.thumb, ad1);
            } catch (Exception e) {
                ad1.setOnClickListener(null);
                ad1.setImageDrawable(null);
                e.printStackTrace();
            }
            try {
                IndexDataBean.BannerBean b2 = bigAds.get(1);

                ad2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HomeAdapter.this.mContext instanceof Activity)
                            TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, b2.link, null);
                    }
                });
                GlideUtil.load(mContext, b2.thumb, ad2);
            } catch (Exception e) {
                ad2.setOnClickListener(null);
                ad2.setImageDrawable(null);
                e.printStackTrace();
            }
            try {
                IndexDataBean.BannerBean b3 = bigAds.get(2);

                ad3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HomeAdapter.this.mContext instanceof Activity)
                            TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, b3.link, null);
                    }
                });
                GlideUtil.load(mContext, b3.thumb, ad3);
            } catch (Exception e) {
                ad3.setOnClickListener(null);
                ad3.setImageDrawable(null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a category banner image above a horizontal list of goods taken from cateBean.
     */
    private void initHome1and3Adapter(BaseViewHolder helper, HomeCatBean cateBean) {
        ImageView view = helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (mContext instanceof Activity) {
            int windowWidth = mScreenWith;
            // Banner height is width * 280 / 750 with integer division; at 720 that is 201600 /
            // 750 = 268 px.
            layoutParams.height = windowWidth * 280 / 750;
        }
        view.setLayoutParams(layoutParams);
        GlideUtil.load(mContext, cateBean.thumb, view);
        helper.getView(R.id.iv_pic).setOnClickListener(v -> {
            if (HomeAdapter.this.mContext instanceof Activity) {
                TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, cateBean.link, null);
            }
        });
        // The banner is hidden only when both link and thumb are empty; if either one is present
        // it stays visible.
        if (StringUtil.isEmpty(cateBean.link) && StringUtil.isEmpty(cateBean.thumb)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        RecyclerView rv_best_select = helper.getView(2131297064);
        // The horizontal goods list is built once per holder; later binds only replace
        // goods_items.
        if (rv_best_select.getAdapter() == null) {
            rv_best_select.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<TaobaoGoodsBean, BaseViewHolder>(R.layout.layout_home_1and3_item) {
                @Override
                protected void convert(BaseViewHolder helper, TaobaoGoodsBean item) {
                    ImageView iv_goodsPic = helper.getView(R.id.iv_goodsPic);

                    GlideUtil.load(mContext, item.img, iv_goodsPic);

                    helper.setText(2131297443, item.name);

                    TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
                    TextView tv_price = helper.getView(R.id.tv_price);

                    // The sell price is always shown with a ¥ prefix.
                    tv_sell_price.setText("¥" + item.sell_price);

                    // When PriceUtils accepts cost_price, that price is shown and the sell price
                    // is struck through. Otherwise the flags are reset to 0, which removes a
                    // strike-through left by a recycled row and also clears the anti-alias flag.
                    if (PriceUtils.isShowPrice(item.cost_price)) {
                        tv_price.setText("¥" + item.cost_price);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_sell_price.getPaint().setAntiAlias(true);
                        tv_sell_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_price.setVisibility(View.GONE);
                        tv_sell_price.getPaint().setFlags(0);
                    }

                    // The subsidy label is hidden by default and shown only to a logged-in user
                    // when commission_price is not empty.
                    TextView tv_ptbtview = helper.getView(R.id.tv_ptbtview);
                    tv_ptbtview.setVisibility(View.GONE);
                    if (SessionBean.isUserLogin()) {
                        if (!TextUtils.isEmpty(item.commission_price)) {
                            tv_ptbtview.setVisibility(View.VISIBLE);
                            tv_ptbtview.setText("平台补贴¥" + item.commission_price);
                        }
                    }
                }
            };
            rv_best_select.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(cateBean.goods_items);
            // A tap on a goods card opens its detail page with the bean's id, the bean itself and
            // its goods_type, only when the context is an Activity.
            rv_best_select.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaobaoGoodsBean item = (TaobaoGoodsBean) adapter.getItem(position);
                    if (HomeAdapter.this.mContext instanceof Activity)
                        MyRouter.GOODS_DETAIL((Activity) HomeAdapter.this.mContext, item.id, item, item.goods_type);
                }
            });
        } else {
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv_best_select.getAdapter();
            adapter.setNewData(cateBean.goods_items);
        }
    }


    /**
     * Builds a tab strip from cateBean.sub_menu and, below it, a two-column goods grid from
     * cateBean.goods_items.
     */
    private void initGoodsListAdapterNew(BaseViewHolder helper, HomeCatBean cateBean) {

        TabLayout tab_menu = helper.getView(R.id.tab_menu);
        if (cateBean.sub_menu != null && cateBean.sub_menu.size() > 0) {
            tab_menu.setVisibility(View.VISIBLE);
            // Existing tabs and listeners are cleared before rebuilding, so a rebind does not
            // duplicate them.
            tab_menu.clearOnTabSelectedListeners();
            tab_menu.removeAllTabs();
            // On selection, the tab's two labels get the highlight colors and the second label
            // gets the rounded red background. Then the sub-menu entry at the tab's position is
            // passed to doSubMenuGoods, so tab positions must follow sub_menu order.
            tab_menu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    final List<MainMenuEntity> sub_menu = cateBean.sub_menu;
                    int position = tab.getPosition();
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView tvSubTabName = (TextView) customView.findViewById(R.id.tvSubTabName);
                        TextView tvSubTabName2 = (TextView) customView.findViewById(R.id.tvSubTabName2);
                        tvSubTabName.setTextColor(HomeAdapter.this.mContext.getResources().getColor(R.color.color_ff4158));
                        tvSubTabName2.setTextColor(HomeAdapter.this.mContext.getResources().getColor(android.R.color.white));
                        tvSubTabName2.setBackgroundResource(R.drawable.round_8_red);
                    }

                    MainMenuEntity menuEntity = sub_menu.get(position);
                    doSubMenuGoods(menuEntity);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    if (customView != null) {

                        TextView tvSubTabName = (TextView) customView.findViewById(R.id.tvSubTabName);
                        TextView tvSubTabName2 = (TextView) customView.findViewById(R.id.tvSubTabName2);
                        tvSubTabName.setTextColor(HomeAdapter.this.mContext.getResources().getColor(R.color.color_000000));
                        tvSubTabName2.setTextColor(HomeAdapter.this.mContext.getResources().getColor(R.color.color_888888));
                        tvSubTabName2.setBackground(null);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // One tab is added per sub-menu entry, in order, each using a custom view from
            // getView. The listener is registered first, and TabLayout selects the first tab added
            // to an empty strip, so entry 0 passes through onTabSelected during this loop.
            for (int i = 0; i < (cateBean.sub_menu.size()); i++) {
                View tabItemView = HomeAdapter.this.getView(cateBean.sub_menu.get(i));
                TabLayout.Tab tab = tab_menu.newTab();
                tab_menu.addTab(tab.setCustomView(tabItemView));
            }

            // Sets the view-level selected state on the first tab's custom view. This is separate
            // from TabLayout's own tab selection.
            TabLayout.Tab tabAt = tab_menu.getTabAt(0);
            View customView = tabAt.getCustomView();
            customView.setSelected(true);
        } else {
            tab_menu.setVisibility(View.GONE);
        }


        ImageView view = helper.getView(R.id.iv_pic);
        RecyclerView rv_best_select = helper.getView(R.id.rv_best_select);
        // The banner image in this layout is always hidden; only the tabs and the grid are shown.
        view.setVisibility(View.GONE);
        if (rv_best_select.getAdapter() == null) {
            GoodsItemLinearAdapter baseQuickAdapter = new GoodsItemLinearAdapter(R.layout.layout_home_goods_list_item_baihui);
            // The decoration is added only inside the first-bind branch, since adding it on every
            // bind would stack spacing. Its column count of 2 matches the grid.
            rv_best_select.addItemDecoration(new SpaceItemDecorationGrid(20, 2));
            rv_best_select.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_best_select.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(cateBean.goods_items);
            // A tap on a grid item opens its detail page, the same way as in the horizontal goods
            // list.
            rv_best_select.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaobaoGoodsBean item = (TaobaoGoodsBean) adapter.getItem(position);
                    if (HomeAdapter.this.mContext instanceof Activity)
                        MyRouter.GOODS_DETAIL((Activity) HomeAdapter.this.mContext, item.id, item, item.goods_type);
                }
            });
        } else {
            GoodsItemLinearAdapter adapter = (GoodsItemLinearAdapter) rv_best_select.getAdapter();
            adapter.setNewData(cateBean.goods_items);
        }
    }

    private void doSubMenuGoods(MainMenuEntity menuEntity) {

    }

    /**
     * Shows the single capsule_ads image and its click-through. The image is hidden when
     * capsule_ads or its thumb is null, and the listener is attached only when the image is shown.
     */
    private void initHomeSingleImg(BaseViewHolder helper, HomeItemBean item) {
        ImageView ivSingleHomeCover = helper.getView(R.id.ivSingleHomeCover);
        if (item.capsule_ads != null) {
            if (item.capsule_ads.thumb != null) {
                GlideUtil.load(mContext, item.capsule_ads.thumb, ivSingleHomeCover);
                ivSingleHomeCover.setVisibility(View.VISIBLE);
                ivSingleHomeCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HomeAdapter.this.mContext instanceof Activity) {
                            TurnUtils.appTurnTo((Activity) HomeAdapter.this.mContext, item.capsule_ads.link, null);
                        }
                    }
                });
            } else {
                ivSingleHomeCover.setVisibility(View.GONE);
            }
        } else {
            ivSingleHomeCover.setVisibility(View.GONE);
        }
    }

    /**
     * Reassigned to the headline row's marquee on every bind, so it refers to the most recently
     * bound headline row.
     */
    public MarqueeView marqueeView;

    private void initHomeToutiao(BaseViewHolder helper, HomeItemBean item) {
        LinearLayout ll_article = helper.getView(R.id.ll_article);
        ImageView iv_article_more = helper.getView(R.id.iv_article_more);
        // Must be assigned before setRollingArticle runs, because that method reads the field
        // rather than taking the view as a parameter.
        marqueeView = helper.getView(R.id.marqueeView);
        setRollingArticle(item.articles, ll_article, iv_article_more);
        marqueeView.startFlipping();

    }

    /**
     * Feeds article titles into the marquee and wires the article and "more" taps. When articles
     * is null, the block is hidden and both listeners are cleared, so a recycled row keeps no
     * stale handlers.
     */
    private void setRollingArticle(final ArrayList<IndexDataBean.ArticleBean> articles, LinearLayout ll_article, ImageView iv_article_more) {
        if (articles == null) {
            ll_article.setVisibility(View.GONE);
            iv_article_more.setOnClickListener(null);
            marqueeView.setOnItemClickListener(null);
        } else {
            ll_article.setVisibility(View.VISIBLE);
            List<String> str = new ArrayList<>();
            // Titles are added in list order, so the marquee position passed to the item listener
            // indexes straight back into articles.
            for (IndexDataBean.ArticleBean article : articles) {
                str.add(article.title);
            }
            marqueeView.startWithList(str);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    IndexDataBean.ArticleBean article = articles.get(position);
                    // An article opens its link only when can_jump is exactly "y"; any other
                    // value, including null, makes the tap do nothing.
                    if ("y".equals(article.can_jump)) TurnUtils.appTurnTo((Activity) mContext, article.link, null);
                }
            });

            // The "more" arrow sends a user who is not logged in to the login screen; otherwise it
            // opens the message list of type "news".
            iv_article_more.setOnClickListener(v -> {
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                } else {
                    MyRouter.MSG_LIST("news", "聚优头条");
                }
            });
        }
    }

    /**
     * Inflates one tab's custom view with no parent, fills its two labels from name and sub_name,
     * and tags the view with the entry's id. The tab listener later finds both labels again by id
     * to recolor them.
     */
    private View getView(MainMenuEntity cat) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_submenu, null);
        TextView tvSubTabName = (TextView) view.findViewById(R.id.tvSubTabName);
        TextView tvSubTabName2 = (TextView) view.findViewById(R.id.tvSubTabName2);
        tvSubTabName.setText(cat.name);
        tvSubTabName2.setText(cat.sub_name);
        view.setTag(cat.id);
        return view;
    }

}
