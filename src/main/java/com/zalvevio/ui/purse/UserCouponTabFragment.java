/*
 * Lists coupons in a pull-to-refresh list. It shows either one status group of the user's coupons
 * with paging or, in selection mode, the coupons usable for one cart. newInstance stores the
 * index, mode, cart id and label in the arguments; initView reads them back, builds the adapter
 * and starts a refresh. Refresh and load-more both go through loadTabsData, which picks the
 * endpoint and parameters from the mode and, on reply, replaces the rows for page 1 or appends
 * them for later pages. In selection mode each row gets a button that posts its coupon on the
 * event bus and closes the host activity.
 */
package com.zalvevio.ui.purse;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.beans.CouponItemBean;
import com.zalvevio.databinding.FragmentRankingTabBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class UserCouponTabFragment extends BaseBindFragment<FragmentRankingTabBinding> {
    private int index;
    private BaseQuickAdapter adapter;
    /**
     * Page being requested: refresh resets it to 1, load-more raises it before the call, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    private String label = "";//pending、used、invalid，选择优惠券时为空
    private boolean isSel;//是否是选择优惠券
    /**
     * Null outside selection mode, and sent only to the cart endpoint.
     */
    private String cart_id;

    /**
     * label is stored on this instance and in args. An index outside 0 to 2 leaves it "".
     * Selection mode always sends "".
     */
    public static UserCouponTabFragment newInstance(int index, boolean isSel, String cart_id) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isSel", isSel);
        args.putString("cart_id", cart_id);
        UserCouponTabFragment fragment = new UserCouponTabFragment();
        if(isSel){
            fragment.label="";
        }else {
            switch (index) {
                case 0:
                    fragment.label = "pending";
                    break;
                case 1:
                    fragment.label = "used";
                    break;
                case 2:
                    fragment.label = "invalid";
                    break;
            }
        }
        args.putString("label", fragment.label);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_ranking_tab;
    }

    @Override
    protected void initView(View view) {
        // Fields set in newInstance do not survive the system re-creating the fragment, so every
        // value is read back from the arguments here.
        index = getArguments().getInt("index");
        isSel = getArguments().getBoolean("isSel");
        cart_id = getArguments().getString("cart_id");
        // Falls back to "" if the key is missing, the same value that selection mode uses.
        label = getArguments().getString("label", "");
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<CouponItemBean, BaseViewHolder>(R.layout.item_new_coupon) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CouponItemBean item) {
                holder.setText(R.id.tv_couponprice, item.coupon.amount);
                holder.setText(R.id.tv_couponname, item.coupon.name);
                holder.setText(R.id.tv_couponhint, item.coupon.type_text);
                holder.setText(R.id.tv_coupontime, item.coupon.period_text);
                holder.setText(R.id.tv_couponguize, item.coupon.getLabelText());
                // isSel is read at bind time, so it must already be loaded from the arguments,
                // which initView does before it creates the adapter.
                if (isSel) {
                    holder.getView(R.id.tv_coupon_get).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_coupon_get).setOnClickListener(new IClickListener() {
                        @Override
                        protected void onIClick(View v) {
                            // The row's bean is posted under this tag, so only subscribers
                            // registered for the same tag receive it. Finishing the activity
                            // afterwards returns to the screen that asked for a coupon.
                            EventBus.getDefault().post(item, "evenbus_select_coupontab");
                            getActivity().finish();
                        }
                    });
                }else {
                    holder.getView(R.id.tv_coupon_get).setVisibility(View.GONE);
                }
            }
        };
        binding.recycler.setAdapter(adapter);

        binding.baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page: after pages 1 and 2 it requests 3, and a
                // failure brings the count back to 2.
                page++;
                loadTabsData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadTabsData();
            }
        });
        // The cart endpoint gets no page parameter, so load-more is turned off and the whole list
        // comes from the one refresh.
        if(isSel){
            binding.baseSmartLayout.setEnableLoadMore(false);
        }
        // Triggers onRefresh, which sets page to 1 and makes the first request.
        binding.baseSmartLayout.autoRefresh();
    }

    private void loadTabsData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("label", label);
        String url = "/api/coupon/lists";
        // Selection mode swaps the endpoint and sends cart_id instead of page; label is "" in that
        // mode.
        if(isSel){
            url = "/api/cart/coupon";
            param.put("cart_id", cart_id);
        }else {
            param.put("page", "" + page);
        }
        HttpUtil.doNeedSafeRequest(url, param)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<CouponItemBean>>>(context) {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.show(errorMsg);
                        // A failed load-more gives its page back so the next attempt asks again.
                        if (page > 1) {
                            page--;
                        }
                        // Both calls are made because the callback cannot tell whether a refresh
                        // or a load-more started the request.
                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<CouponItemBean>> responseBean) {
                        super.onSuccessConverted(responseBean);
                        // A null result or an empty later page leaves the current rows and the
                        // empty view as they were; an empty first page clears them.
                        if (responseBean.data != null && responseBean.data.size() > 0) {
                            binding.emptyView.setVisibility(View.GONE);
                            if (page == 1) {
                                adapter.setNewData(responseBean.data);
                            } else {
                                adapter.addData(responseBean.data);
                            }
                        } else if (page == 1 && responseBean.data != null) {
                            adapter.setNewData(responseBean.data);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }

                        binding.baseSmartLayout.finishRefresh();
                        binding.baseSmartLayout.finishLoadMore();
                    }
                });
    }
}
