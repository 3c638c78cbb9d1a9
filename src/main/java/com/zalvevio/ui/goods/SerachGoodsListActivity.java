/*
 * Shows paged search results for the keyword passed in the launching intent's "text" extra, with
 * one radio group for type and one for sort order. Pull-to-refresh, load-more and a change in
 * either radio group all adjust pageIndex and call loadSearchData. loadSearchData maps the checked
 * sort tab to a sort_method string and posts to /api/goods/search. Its callback either replaces or
 * appends the adapter's rows, depending on the page the request was issued for, and then settles
 * the refresh layout. goodsAdapter is created in initRecycler before initSmartLayout starts the
 * first load with autoRefresh, and the callback relies on that field.
 */
package com.zalvevio.ui.goods;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.databinding.ActivitySerachGoodsListBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.search.WareListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/search/goodslist")
public class SerachGoodsListActivity extends BaseActivity {

    ActivitySerachGoodsListBinding binding;
    GoodsItemLinearAdapter goodsAdapter;
    String searchText;
    /**
     * Zero-based page counter shared by every trigger. It is reset to 0 for a fresh list,
     * increased on load-more, and stepped back by onError when a later page fails.
     */
    private int pageIndex = 0;
    private int limit = 10;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_serach_goods_list);
    }

    @Override
    protected void initView() {
        // The "text" extra is required, because setSelection below calls length() on it and would
        // throw on null.
        searchText =getIntent().getStringExtra("text");
        binding.appSearch.getEdContentView().setText(searchText);
        binding.appSearch.getEdContentView().setSelection(searchText.length());//将光标移至文字末尾
        // Changing the type group restarts from the first page, but unlike the sort group it does
        // not call showLoaidng first.
        binding.rgTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pageIndex =0;
                loadSearchData();
            }
        });

        binding.rgOrderby.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows the loading overlay that both onError and onSuccessConverted hide.
                showLoaidng();
                pageIndex =0;
                loadSearchData();
            }
        });

        initRecycler();
        initSmartLayout();
    }

    private void initRecycler(){
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        goodsAdapter = new GoodsItemLinearAdapter(R.layout.layout_home_goods_list_item_baihui);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only ever receives TaobaoGoodsBean lists from loadSearchData, so
                // this cast matches. The whole bean and its goods_type go to the detail route
                // along with the id.
                TaobaoGoodsBean item = (TaobaoGoodsBean) adapter.getData().get(position);
                MyRouter.GOODS_DETAIL(SerachGoodsListActivity.this,item.id,item,item.goods_type);
            }
        });
        binding.recycler.setAdapter(goodsAdapter);
    }

    private void initSmartLayout(){
        binding.smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increases before the request is sent; the callback captures this value as
                // offset. Example: pageIndex 2 becomes 3 and page "4" is requested; if that fails
                // and nothing else moved pageIndex, onError sets it back to 2.
                pageIndex++;
                loadSearchData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex =0;
                loadSearchData();
            }
        });
        // Fires onRefresh, which resets to page 0 and issues the first request.
        binding.smartLayout.autoRefresh();
    }

    /**
     * Builds one page request from the current pageIndex and the checked sort tab, then applies
     * the response to the list and stops whichever spinner is running.
     */
    private void loadSearchData() {
        int[] radioId = new int[2];
        radioId[0] = binding.rgTypeGroup.getCheckedRadioButtonId();
        radioId[1] = binding.rgOrderby.getCheckedRadioButtonId();
        // The checked sort tab gives goods/search's sort_method, sent with every page.
        String sortMethod;
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that or any other
        // unlisted id falls through to "default".
        switch (radioId[1]) {
            case R.id.rb_new_tab:
                sortMethod = "newest";
                break;
            case R.id.rb_sales_tab:
                sortMethod = "sales";
                break;
            case R.id.rb_price_tab:
                sortMethod = "price_asc";
                break;
            case R.id.rb_synthesis_tab:
            default:
                sortMethod = "default";
                break;
        }

        int limit = this.limit;
        // offset snapshots pageIndex so the callbacks know which page this response belongs to,
        // even if another trigger changes pageIndex while the request is in flight.
        int offset=  this.pageIndex;
        // pageIndex counts from 0, goods/search's page from 1.
        HttpUtil.doNeedSafeRequest("/api/goods/search", getSearchMap(offset + 1 + "", sortMethod))
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<WareListBean>>(mContext) {
                    @Override
                    public void onError(int code, String msg) {
                        // Undoes the load-more increment only for pages after the first, and only
                        // if no newer trigger has moved pageIndex since. A failed page-0 request
                        // leaves pageIndex at 0.
                        if (offset > 0 && pageIndex == offset) {
                            pageIndex = offset - 1;
                        }
                        // Both finish calls are made whichever gesture started the request, so
                        // neither the refresh nor the load-more spinner is left running.
                        binding.smartLayout.finishRefresh();
                        binding.smartLayout.finishLoadMore();
                        hideLoaidng();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<WareListBean> list) {
                            // A missing data object or goods_items list becomes an empty list,
                            // which the check below treats as the end of paging.
                            List<TaobaoGoodsBean> datas = list.data == null || list.data.goods_items == null
                                    ? new ArrayList<>() : list.data.goods_items;
                            // The first page replaces the list, later pages add to it; an empty
                            // page ends paging.
                            if (offset == 0) {
                                goodsAdapter.setNewData(datas);
                            } else {
                                goodsAdapter.addData(datas);
                            }
                            // Example: page 3 returns no items, so load-more is turned off until a
                            // later response with items turns it back on.
                            binding.smartLayout.setEnableLoadMore(!datas.isEmpty());
                            binding.smartLayout.finishRefresh();
                            binding.smartLayout.finishLoadMore();
                            hideLoaidng();

                    }
                });
    }


    /**
     * s is the 1-based page as a string, and a null s leaves "page" out. keywords is the intent
     * text, sent unchanged with every page.
     */
    private HashMap<String, String> getSearchMap(String s, String sortMethod) {

        HashMap<String, String> params = new HashMap<>();
        if (s != null) {
            params.put("page", s);
        }
        params.put("keywords", searchText);
        params.put("sort_method", sortMethod);
        return params;
    }
}
