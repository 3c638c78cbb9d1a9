/*
 * Lists point records for one filter in a paged pull-to-refresh list. newInstance maps the tab
 * index to a type filter and stores it in the arguments, and initView reads it back, sets up the
 * list and starts a refresh. loadTabsData fetches one page at a time. Each successful reply also
 * pushes the balance and the rules text up to the host activity, then replaces the rows for page 1
 * or appends them for later pages. A failed later page is handed back, so the next load-more
 * retries it.
 */
package com.zalvevio.ui.purse;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.beans.UserBalanceBean;
import com.zalvevio.databinding.FragmentRankingTabBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.DividerGridItemDecoration2;

import java.util.HashMap;

public class UserIntegralTabFragment extends BaseBindFragment<FragmentRankingTabBinding> {

    private int index;
    private BaseQuickAdapter adapter;
    /**
     * Page being requested. If the request for page 3 fails, this drops to 2, so the next
     * load-more asks for 3 again.
     */
    private int page = 1;
    private String type = "";//''全部,1收入，0支出

    /**
     * type is stored on this instance and in args. An index outside 0 to 2 leaves it "",
     * which is the same as "all".
     */
    public static UserIntegralTabFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        UserIntegralTabFragment fragment = new UserIntegralTabFragment();
        switch (index) {
            case 0:
                // Index 0 sets "" explicitly, the same value as the field default, so the first
                // tab sends an empty filter.
                fragment.type = "";
                break;
            case 1:
                fragment.type = "1";
                break;
            case 2:
                fragment.type = "0";
                break;
        }
        args.putString("type", fragment.type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_ranking_tab;
    }

    @Override
    protected void initView(View view) {
        index = getArguments().getInt("index");
        // Read from the arguments because fields set in newInstance are lost when the system
        // re-creates the fragment.
        type = getArguments().getString("type", "");
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));

        binding.recycler.addItemDecoration(new DividerGridItemDecoration2(context, "#eeeeee", 2));
        adapter = new BaseQuickAdapter<UserBalanceBean.UserBalanceLogs, BaseViewHolder>(R.layout.item_incomedetail) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserBalanceBean.UserBalanceLogs bean) {
                holder.setText(R.id.tv_income_type, bean.note);
                holder.setText(R.id.tv_income_time, bean.created_at_format);
                holder.setText(R.id.tv_income_vaule, bean.integral_format);
            }
        };
        binding.recycler.setAdapter(adapter);

        binding.recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        binding.baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises the page before the request; onError lowers it again if the
                // request fails.
                page++;
                loadTabsData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadTabsData();
            }
        });

        // Triggers onRefresh, which sets page to 1 and makes the first request.
        binding.baseSmartLayout.autoRefresh();
    }

    private void loadTabsData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        // Unlike the coupon selection list, every request here carries the page, and load-more
        // stays enabled.
        param.put("page", "" + page);
        HttpUtil.doNeedSafeRequest("/api/user/integral", param)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<UserBalanceBean>>(context) {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.show(errorMsg);
                        if (page > 1) {
                            page--;
                        }
                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<UserBalanceBean> responseBean) {
                        super.onSuccessConverted(responseBean);
                        // A null data block updates nothing, but the refresh and load-more
                        // indicators are still finished below.
                        if (responseBean.data != null) {
                            // The cast assumes the host is UserIntegralActivity and throws
                            // otherwise. getActivity() returns null once the fragment is detached,
                            // and the check below covers that case.
                            UserIntegralActivity activity = (UserIntegralActivity) getActivity();
                            if (activity != null) {
                                activity.updateData(responseBean.data.integral, responseBean.data.integral_tips);
                            }
                            // logs must be non-null here. An empty later page leaves the current
                            // rows and the empty view unchanged; an empty first page clears them.
                            if (responseBean.data.logs.size() > 0) {
                                binding.emptyView.setVisibility(View.GONE);
                                if (page == 1) {
                                    adapter.setNewData(responseBean.data.logs);
                                } else {
                                    adapter.addData(responseBean.data.logs);
                                }
                            } else if (page == 1) {
                                adapter.setNewData(responseBean.data.logs);
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }
                });
    }
}
