/*
 * Shows the goods of one category of one merchant as a list. `getIns` stores both ids in fields
 * and in the fragment arguments. `lazyLoad` re-reads them from the arguments, posts them as
 * `merchant_id` and `cat_id`, and on success installs a new adapter that draws each item's name,
 * sales text, price, purchase-limit text and thumbnail. On error only a toast is shown and the
 * list keeps its previous adapter. `FreshHomeFragment` builds one of these per category tab.
 */
package com.zalvevio.ui.main.fresh;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.FreshGoodsDetailBean;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.adapters.CommonAdapter;
import com.galvero.baseproject.adapters.ViewHolder;
import com.galvero.baseproject.views.NoScrollListView;

import java.util.HashMap;
import java.util.List;

public class FreshShopListFragment extends BaseFragment {
    private String merchant_id;
    private String categorieId;
    private NoScrollListView lvShopTypeProductList;

    /**
     * Create only through this factory. Both ids are also kept in the fragment arguments,
     * so they are restored when the fragment is recreated.
     */
    public static FreshShopListFragment getIns(String merchant_id, String categoryId){
        FreshShopListFragment freshShopListFragment = new FreshShopListFragment();
        freshShopListFragment.merchant_id = merchant_id;
        freshShopListFragment.categorieId = categoryId;
        Bundle args = new Bundle();
        args.putString("merchant_id", merchant_id);
        args.putString("cat_id", categoryId);
        freshShopListFragment.setArguments(args);
        return freshShopListFragment ;
    }

    @Override
    protected void initView(View mContentView) {
        // Only binds the list here; the request waits for `lazyLoad`, which uses this view.
        lvShopTypeProductList = mContentView.findViewById(R.id.lvShopTypeProductList);
    }

    @Override
    protected void lazyLoad() {
        Bundle args = getArguments();
        // Values from the arguments win over the fields; without arguments the fields set by
        // `getIns` are used as they are.
        if (args != null) {
            merchant_id = args.getString("merchant_id");
            categorieId = args.getString("cat_id");
        }
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("cat_id", categorieId);
        HttpUtil.doRequest(HttpUrlV2.POST_GOODS_CATEGORY, mapParams, true)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<FreshGoodsDetailBean>>>(mContext) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<FreshGoodsDetailBean>> resInfo) {
                       final List<FreshGoodsDetailBean> data = resInfo.data;
                        // A fresh adapter is created on each successful load, replacing the
                        // previous one instead of updating it in place.
                        lvShopTypeProductList.setAdapter(new CommonAdapter<FreshGoodsDetailBean>(mContext, data, R.layout.item_fresh_goods){

                            @Override
                            public void convert(ViewHolder holder, FreshGoodsDetailBean item, View rootView, int pos) {
                                // Sales text is "已售出" followed by `sales` and `units_text`, for
                                // example 12 and "斤" give "已售出12斤"; the price gets a "¥" prefix,
                                // so 9.9 shows as "¥9.9".
                                holder.setText(R.id.tvFreshGoodsNameView, item.name)
                                .setText(R.id.tvFreshGoodsSellView, "已售出" + item.sales + item.units_text)
                                .setText(R.id.tvPriceView, "¥" + item.price)
                                .setText(R.id.tvQpView, item.getUserlimitText()) ;
                                GlideUtil.loadCircle(mContext, item.thumb, (ImageView) holder.getView(R.id.ivCommodityImgView), GlideUtil.ROUND_LARGE);
                            }
                        });
                    }
                });
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_fresh_shop_list;
    }
}
