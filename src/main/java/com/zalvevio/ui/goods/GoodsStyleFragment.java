/*
 * Shows a product's attribute name/value pairs in a list that never scrolls on its own, with an
 * empty view when there are none. initView creates the adapter; after that, setAttr replaces the
 * contents. A setAttr call made before initView has run is silently dropped, because the adapter
 * does not yet exist.
 */
package com.zalvevio.ui.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.GoodsDetailBean;

import java.util.List;

public class GoodsStyleFragment extends BaseFragment {
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;

    private BaseQuickAdapter mAdapter;

    public static GoodsStyleFragment getIns() {
        return new GoodsStyleFragment();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_goods_style;
    }

    /**
     * Does nothing until initAdapter has run. Otherwise it hands the list, even a null one, to the
     * adapter as the new contents.
     */
    public void setAttr(List<GoodsDetailBean.AttributeBean> list){
        if (mAdapter != null){
            if (list != null){
                int size=  list.size();
            }
            mAdapter.setNewData(list);
        }
    }

    @Override
    protected void initView(View view) {
        initAdapter();

    }

    /**
     * A vertical layout manager with scrolling turned off, so the attribute rows lay out at full
     * height inside the enclosing view.
     */
    private void initAdapter() {
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new BaseQuickAdapter<GoodsDetailBean.AttributeBean, BaseViewHolder>(R.layout.item_goods_detail_style) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailBean.AttributeBean item) {
                // Each row shows one attribute name and its value.
                helper.setText(R.id.tv_name_style, item.name).setText(R.id.tv_value_style, item.value);
            }
        };
        rvStyle.setAdapter(mAdapter);

        setFooter();
    }

    /**
     * Adds the empty view only once; it appears whenever the adapter has no attributes.
     */
    private void setFooter() {
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_msg, null);
            mAdapter.setEmptyView(emptyView);
        }
    }
}
