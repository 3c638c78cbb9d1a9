/*
 * Shows the goods of one ranking passed in the "ItemChildren" intent extra. initView reads that
 * extra and wires the list, the back button and pull-to-refresh. loadData posts the ranking's id
 * as rank_id to /api/goods/rankDetail and, on a non-empty result, sets the title and replaces the
 * rows. Tapping a row opens goods detail with the item id only.
 */
package com.zalvevio.ui.goods.ranking;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.databinding.ActivityGoodsClassifyRankinglistBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/goods/classifyrankinglist")
public class ClassifyRankingTabListActivity extends BaseActivity {

    private ActivityGoodsClassifyRankinglistBinding binding;

    private ClassifyRankingItemAdapter goodsAdapter;
    private List<Fragment> mFragemnts = new ArrayList<>();
    private RankItemBean.RankItemChildren itemChildren;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_classify_rankinglist);
    }


    @Override
    protected void initView() {
        binding.ivBackUb.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
               finish();
            }
        });

        // loadData reads itemChildren.id, so this extra must be present before any refresh runs.
        itemChildren = (RankItemBean.RankItemChildren) getIntent().getSerializableExtra("ItemChildren");

        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new ClassifyRankingItemAdapter(R.layout.layout_ranking_goods_item);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankItemBean.RICGoodsBean item = (RankItemBean.RICGoodsBean) adapter.getData().get(position);

                // Passes a null bean and an empty type, unlike the search list, which forwards the
                // whole bean and its goods_type.
                MyRouter.GOODS_DETAIL(ClassifyRankingTabListActivity.this,item.id,null,"");
            }
        });
        binding.recycler.setAdapter(goodsAdapter);
        binding.recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Only pull-to-refresh is offered, since the request carries no page parameter.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {

        HashMap<String ,String> params = new HashMap<>();
        // rank_id comes from the extra; a null itemChildren throws here.
        params.put("rank_id",itemChildren.id);
        HttpUtil.doNeedSafeRequest("/api/goods/rankDetail", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<RankItemBean.RankItemChildren>>(mContext){

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        binding.smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<RankItemBean.RankItemChildren> bean) {
                        super.onSuccessConverted(bean);

                        // A null or empty goods list keeps the current rows and title, and only
                        // finishRefresh runs.
                        if (bean.data!=null&& bean.data.goods!=null&& bean.data.goods.size()>0){
                            binding.tvTitle.setText(bean.data.name);
                            goodsAdapter.setNewData(bean.data.goods);
                        }
                        // Runs on every success, and onError has its own call, so the refresh
                        // spinner always stops.
                        binding.smartRefresh.finishRefresh();
                    }
                });
    }
}
