/*
 * Shows one page of the balance log list inside UserBalanceActivity, filtered by the type that its
 * tab index maps to. The smart refresh layout drives paging: refresh resets page to 1, load more
 * raises it, and both call loadTabsData. autoRefresh starts the first load. Each successful reply
 * also updates the parent activity's balance text and tips.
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

public class UserBalanceTabFragment extends BaseBindFragment<FragmentRankingTabBinding> {
    private int index;
    /**
     * type is sent as the "type" parameter; "" is still sent as a key for the all tab.
     */
    private String type="";
    private BaseQuickAdapter  adapter;
    /**
     * page counts from 1 and is raised before a load-more request is sent.
     */
    private int page=1;

    /**
     * Maps tab index to the type sent to the server: 0 gives "", 1 gives "1", 2 gives "0". Any
     * other index keeps "". Only index goes into the arguments; initView maps it to type again,
     * so a restored fragment keeps its filter.
     */
    public static UserBalanceTabFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        UserBalanceTabFragment fragment = new UserBalanceTabFragment();
        switch (index){
            case 0:
                fragment.type = "";
                break;
            case 1:
                fragment.type = "1";
                break;
            case 2:
                fragment.type = "0";
                break;
        }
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
        // Recomputing type from the saved index means a fragment recreated without newInstance
        // still asks for the right filter.
        type = index == 1 ? "1" : index == 2 ? "0" : "";
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.addItemDecoration(new DividerGridItemDecoration2(context, "#eeeeee",2));
        adapter= new BaseQuickAdapter<UserBalanceBean.UserBalanceLogs, BaseViewHolder>(R.layout.item_incomedetail) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, UserBalanceBean.UserBalanceLogs item) {
                helper.setText(R.id.tv_income_type,item.note);
                helper.setText(R.id.tv_income_time,item.created_at_format);
                helper.setText(R.id.tv_income_vaule,item.money_format);
            }
        };
        binding.recycler.setAdapter(adapter);
        binding.recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        binding.baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadTabsData();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadTabsData();
            }
        });
        // autoRefresh runs the onRefresh handler above, so the first load requests page 1.
        binding.baseSmartLayout.autoRefresh();
    }
    /**
     * Posts type and page to the balance endpoint, tagged with this fragment. Both refresh and
     * load more use this method, and the current page value tells them apart.
     */
    private void loadTabsData() {
        HashMap<String, String> pursetRequest = new HashMap<>();
        pursetRequest.put("type", type);
        pursetRequest.put("page", page + "");
        HttpUtil.doNeedSafeRequest("/api/user/balance", pursetRequest).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<UserBalanceBean>>(context) {
            @Override
            public void onError(int code, String message) {
                ToastUtil.show(message);
                // Only a raised page is rolled back; for example, a failed page 2 returns to 1,
                // while a failed refresh stays at 1.
                if (page > 1) page--;
                // Both finish calls run whichever action started the load, so the spinner stops in
                // either case.
                binding.baseSmartLayout.finishRefresh();
                binding.baseSmartLayout.finishLoadMore();
            }
            @Override
            public void onSuccessConverted(ResponseDataBean<UserBalanceBean> responseDataBean) {
                super.onSuccessConverted(responseDataBean);
                if(responseDataBean.data != null){
                    // getActivity is null once the fragment is detached, which the check covers.
                    // The cast assumes the fragment is hosted by UserBalanceActivity.
                    UserBalanceActivity userBalanceActivity=(UserBalanceActivity) getActivity();
                    if (userBalanceActivity!=null){
                        userBalanceActivity.updateData(responseDataBean.data.balance,responseDataBean.data.balance_tips);
                    }
                    // A non-empty page or an empty first page changes the list and the empty view.
                    // An empty later page leaves both as they were.
                    if(responseDataBean.data.logs.size() > 0){
                        binding.emptyView.setVisibility(View.GONE);
                        // Page 1 replaces the adapter's rows; any later page is appended after
                        // them.
                        if(page == 1){
                            adapter.setNewData(responseDataBean.data.logs);
                        } else {
                            adapter.addData(responseDataBean.data.logs);
                        }
                    } else if (page == 1) {
                        adapter.setNewData(responseDataBean.data.logs);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // These finish calls also run when data is null, so the layout never stays in its
                // loading state.
                binding.baseSmartLayout.finishRefresh();
                binding.baseSmartLayout.finishLoadMore();
            }
        });
    }
}
