/*
 * Shows the child rankings of one ranking, with each row previewing up to its first three goods.
 * newInstance stores the ranking as a Serializable argument, and initView reads it back, seeds the
 * adapter with its children and wires pull-to-refresh. A refresh reloads the whole overview from
 * /api/goods/rankOverview. It then replaces the rows with the children of the entry whose id
 * equals this fragment's ranking id. A tap on a row's classify view opens that child's ranking
 * list, and a tap on a preview slot opens goods detail.
 */
package com.zalvevio.ui.goods.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.databinding.FragmentRankingTabBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingTabFragment extends BaseBindFragment<FragmentRankingTabBinding> {

    /**
     * Set from the arguments in initView; its id selects the matching entry on refresh.
     */
    private RankItemBean localRib;
    private BaseQuickAdapter<RankItemBean.RankItemChildren, BaseViewHolder> adapter;

    /**
     * Fragment arguments are restored when the framework re-creates the fragment, unlike
     * constructor fields, so the ranking travels in a Bundle.
     */
    public static RankingTabFragment newInstance(RankItemBean rankItemBean) {
        /**
         * 传递bundle过来
         */
        Bundle args = new Bundle();
        args.putSerializable("localRib", rankItemBean);
        /**
         * 新建一个fragment的实例，并把args设置给它
         */
        RankingTabFragment host = new RankingTabFragment();
        host.setArguments(args);
        return host;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_ranking_tab;
    }

    @Override
    protected void initView(View v) {

        // getArguments is non-null only for instances made through newInstance.
        localRib = (RankItemBean) getArguments().getSerializable("localRib");
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        // The empty view is hidden only when there are children; otherwise it keeps its visibility
        // from the layout.
        if(localRib.children!=null && localRib.children!=null && localRib.children.size()>0){
            binding.emptyView.setVisibility(View.GONE);
        }

        // The initial rows come from the argument, so the list shows without a network request.
        adapter = new BaseQuickAdapter<RankItemBean.RankItemChildren, BaseViewHolder>(R.layout.item_ranking_goods,(localRib.children)) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RankItemBean.RankItemChildren item) {
                helper.setText(R.id.tv_title_ranking,item.name);
                helper.getView(R.id.tv_classify_ranking).setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View v) {
                        // Looks up the row by getAdapterPosition at tap time, so the tap follows
                        // the row's current data after setNewData.
                        MyRouter.toClassifyRankingList(adapter.getData().get(helper.getAdapterPosition()));
                    }
                });

                final ImageView ivRankingTopLeft1 = helper.getView(R.id.ivRankingImg1);
                final ImageView ivRankingTopLeft2 = helper.getView(R.id.ivRankingImg2);
                final ImageView ivRankingTopLeft3 = helper.getView(R.id.ivRankingImg3);

                final RelativeLayout ranRlTop1 = helper.getView(R.id.ranRlTop1);
                final RelativeLayout ranRlTop2 = helper.getView(R.id.ranRlTop2);
                final RelativeLayout ranRlTop3 = helper.getView(R.id.ranRlTop3);

                // Rows are recycled, so all three preview slots are hidden and their listeners
                // cleared first. Otherwise a row with fewer goods would keep the previous row's
                // images and taps.
                ranRlTop1.setVisibility(View.INVISIBLE);
                ranRlTop2.setVisibility(View.INVISIBLE);
                ranRlTop3.setVisibility(View.INVISIBLE);

                ranRlTop1.setOnClickListener(null);
                ranRlTop2.setOnClickListener(null);
                ranRlTop3.setOnClickListener(null);

                // Only indices 0, 1 and 2 fill a slot, and further goods change nothing. Example:
                // a row with two goods shows slots 1 and 2 and leaves slot 3 hidden.
                if(item.goods!=null && item.goods.size()!=0){
                    for (int i=0;i<item.goods.size();i++) {
                         // Declared final so the click listener created in this iteration keeps
                         // its own item.
                         final RankItemBean.RICGoodsBean goodsItem = item.goods.get(i);
                        if (i ==0) {
                            GlideUtil.load(mContext, goodsItem.img, ivRankingTopLeft1);
                            helper.setText(R.id.tv_name_ranking1, goodsItem.name);
                            ranRlTop1.setVisibility(View.VISIBLE);
                            ranRlTop1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens detail by id only, with a null bean and an empty type.
                                    MyRouter.GOODS_DETAIL(getActivity(),goodsItem.id,null,"");
                                }
                            });
                        }
                        if(i==1){
                            GlideUtil.load(mContext, goodsItem.img, ivRankingTopLeft2);
                            // The second and third names use tv_name2 and tv_name3, not the
                            // tv_name_ranking prefix of the first slot.
                            helper.setText(R.id.tv_name2, goodsItem.name);
                            ranRlTop2.setVisibility(View.VISIBLE);
                            ranRlTop2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyRouter.GOODS_DETAIL(getActivity(),goodsItem.id,null,"");
                                }
                            });
                        }
                        if(i==2){
                            GlideUtil.load(mContext, goodsItem.img, ivRankingTopLeft3);
                            helper.setText(R.id.tv_name3, goodsItem.name);
                            ranRlTop3.setVisibility(View.VISIBLE);
                            ranRlTop3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyRouter.GOODS_DETAIL(getActivity(),goodsItem.id,null,"");
                                }
                            });
                        }
                    }
                }

            }
        };

        binding.recycler.setAdapter(adapter);
        binding.recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Refresh only, since the overview request carries no page parameter.
        binding.baseSmartLayout.setEnableLoadMore(false);
        binding.baseSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRanksData();
            }
        });

    }

    private void loadRanksData() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/goods/rankOverview", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<RankItemBean>>>(context) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        binding.baseSmartLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<RankItemBean>> result) {
                        super.onSuccessConverted(result);

                        if (result.data != null && result.data.size() > 0) {
                            // Hidden on any non-empty overview, even when no entry matches this
                            // fragment's id.
                            binding.emptyView.setVisibility(View.GONE);
                            for (RankItemBean bean:result.data) {
                                // bean.id must be non-null because equals is called on it. If no
                                // entry matches, the rows stay as they were.
                                if(bean.id.equals(localRib.id)){
                                    adapter.setNewData(bean.children);
                                }
                            }
                        }

                        // Runs on every success whatever the data, and onError has its own call,
                        // so the spinner always stops.
                        binding.baseSmartLayout.finishRefresh();
                    }
                });
    }
}
