/*
 * Shows one category's goods in a two-column grid and loads them page by page from
 * /api/goods/search, keyed by the "id" argument passed through newInstance. initView builds the
 * grid with an empty list. An outside caller then drives doLoadList with a page number and a
 * completion callback, and reads isFirstRun and getPageIndex to decide what to request next. The
 * pageIndex field is inherited and written by doLoadList, so getPageIndex reports the last page
 * asked for, or one less after a failure on page 2 or later.
 */
package com.zalvevio.ui.main.home2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.databinding.FragmentHometabBySontabBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.goods.GoodsItemGridAdapter;
import com.zalvevio.ui.search.WareListBean;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.SpaceItemDecorationGrid;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTabSonFragment extends BaseBindFragment<FragmentHometabBySontabBinding> {
    private String id;
    private boolean firstRun = true;
    private GoodsItemGridAdapter bestSelectAdapter;

    /**
     * The id travels in the arguments bundle under "id" so initView can read it back; initView
     * calls getArguments without a null check, so the fragment is expected to be made here.
     */
    public static HomeTabSonFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        HomeTabSonFragment fragment = new HomeTabSonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(final View view) {
        id = getArguments().getString("id");

        ArrayList<TaobaoGoodsBean> goodsBeans = new ArrayList<>();

        RecyclerView recyclerView = binding.recyclerHomeSontab;
        // When the bound RecyclerView already has an adapter, it keeps its adapter, decoration and
        // tap listener, and only the data is reset; adding the decoration again would stack a
        // second spacing.
        if (recyclerView.getAdapter() == null) {
            bestSelectAdapter = new GoodsItemGridAdapter(R.layout.layout_home_goods_list_item_baihui_grid);//实例化对应的layout类型
            recyclerView.addItemDecoration(new SpaceItemDecorationGrid(20, 2));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));//设置布局管理器
            recyclerView.setAdapter(bestSelectAdapter);                                       //设置Adapter
            bestSelectAdapter.setNewData(goodsBeans);                                                 //设置数据
            // A tap looks up the item at the tapped position and opens its detail page with its id
            // and goods_type; navigation needs an Activity, so the tap does nothing when mContext
            // is any other kind of Context.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaobaoGoodsBean goodsBean = (TaobaoGoodsBean) adapter.getItem(position);
                    if (mContext instanceof Activity) {
                        MyRouter.GOODS_DETAIL((Activity) mContext, goodsBean.id, goodsBean, goodsBean.goods_type);
                    }
                }
            });
        } else {
            bestSelectAdapter.setNewData(goodsBeans);
        }
    }

    /**
     * Without a callback no request is made and firstRun stays true. Every response path below
     * ends in callBack.complete(true), so the caller always hears back; the boolean is always true
     * and carries no success flag.
     */
    public void doLoadList(final int pageIndex, final DataCallBack.SimpleComplete<Boolean> callBack) {
        if (callBack == null)
            return;
        firstRun = false;
        this.pageIndex = pageIndex;

        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", id);
        params.put("page", pageIndex + "");

        HttpUtil.doNeedSafeRequest("/api/goods/search", params).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<WareListBean>>(mContext) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                // A failed page is asked for again by the next load-more.
                if (pageIndex > 1) HomeTabSonFragment.this.pageIndex = pageIndex - 1;
                callBack.complete(true);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<WareListBean> bean) {
                // An empty or malformed response leaves the list untouched, so the grid keeps what
                // earlier pages added.
                if (bean != null && bean.data != null && bean.data.goods_items != null && bean.data.goods_items.size() > 0) {
                    List<TaobaoGoodsBean> goodsBeans = bean.data.goods_items;
                    // bestSelectAdapter is set only in initView, so a response that arrives before
                    // the grid exists is dropped.
                    if (bestSelectAdapter == null) {
                        callBack.complete(true);
                        return;
                    }
                    // Page 1 replaces the list and later pages append, e.g. 20 items on page 1
                    // plus 20 on page 2 give 40 rows.
                    if (pageIndex == 1) {
                        bestSelectAdapter.setNewData(goodsBeans);
                    } else {
                        bestSelectAdapter.addData(goodsBeans);
                    }
                }
                callBack.complete(true);
            }
        });
    }

    /**
     * Stays true until the first doLoadList call that has a callback, so the caller can tell
     * whether the initial load has been started.
     */
    public boolean isFirstRun() {
        return firstRun;
    }

    public int getPageIndex() {
        return pageIndex;
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_hometab_by_sontab;
    }


}
