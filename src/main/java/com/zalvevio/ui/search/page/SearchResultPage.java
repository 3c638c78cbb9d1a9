/*
 * Search result page: the constructor stores the goods list, inflates a layout whose XRecyclerView
 * is kept in rcvSearch, and then runs initData.
 */
package com.zalvevio.ui.search.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.beans.TaobaoGoodsBean;

import java.util.List;

public class SearchResultPage extends BasePage {
    private Context context;
    private List<TaobaoGoodsBean> data;
    private XRecyclerView rcvSearch;
    private LayoutInflater mInflater;

    public SearchResultPage(Context context, List<TaobaoGoodsBean> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        initView();
        initData();
    }

    @Override
    public View initView() {
        // The inflated root is returned but not stored, so each call builds a new view and
        // repoints rcvSearch.
        View view = mInflater.inflate(R.layout.search_result_list, null);
        rcvSearch = (XRecyclerView)view.findViewById(R.id.rcv_search_result);
        return view;
    }

    @Override
    public void initData() {

    }

}
