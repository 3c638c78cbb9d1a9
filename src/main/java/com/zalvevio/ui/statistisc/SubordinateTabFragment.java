/*
 * Shows one page-by-page list of subordinate users from /api/user/fans, filtered by the type
 * string passed to newInstance. initView reads that argument, finds the views, wires refresh and
 * load-more, and calls autoRefresh to start the first request. Both gestures go through
 * loadDataReq: page 1 replaces the adapter's rows and later pages append them, while pageIndex and
 * limit come from BaseFragment. Load-more stays enabled only while a page returns at least limit
 * rows, and the empty view follows the adapter's total row count.
 */
package com.zalvevio.ui.statistisc;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SubordinateTabFragment extends BaseFragment {

    private BaseQuickAdapter<SubordinateEntity, BaseViewHolder> focusAdapter;
    private String typeText;
    private EmptyView emptyView;
    private SmartRefreshLayout baseSmartLayout;
    private RecyclerView baseRecycler;

    /**
     * The type is stored in the arguments bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static SubordinateTabFragment newInstance(String typeText) {
        Bundle args = new Bundle();
        args.putString("typeText", typeText);
        SubordinateTabFragment fragment = new SubordinateTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_smart_recycler;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        typeText = getArguments().getString("typeText");

        emptyView = (EmptyView) view.findViewById(R.id.etv_statistics);
        baseSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.base_smart_layout);
        baseRecycler = (RecyclerView) view.findViewById(R.id.base_recycler);
        initRecycler();
        baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onError lowers it again when it is above
                // 1.
                pageIndex++;
                loadDataReq();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadDataReq();
            }
        });
        // autoRefresh runs the onRefresh path, so the first request goes out with pageIndex 1.
        baseSmartLayout.autoRefresh();
    }

    private void initRecycler() {
        baseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        baseRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        baseRecycler.setAdapter(initAdapter());
    }

    private RecyclerView.Adapter initAdapter() {
        ArrayList<SubordinateEntity> mDatas = new ArrayList<>();
        // The adapter starts with an empty list, and loadDataReq fills it through setNewData and
        // addData.
        focusAdapter = new BaseQuickAdapter<SubordinateEntity, BaseViewHolder>(R.layout.item_subordinate, mDatas) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, SubordinateEntity item) {
                holder.setText(R.id.tv_nickname, item.username);
                holder.setText(R.id.tv_direct, item.getDirectText());
                holder.setText(R.id.tv_created_at, item.created_at + "");
                ImageView iv_headIcon = holder.getView(R.id.iv_headIcon);
                GlideUtil.loadAvatar(mContext, item.headico, iv_headIcon);
            }
        };
        focusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return focusAdapter;
    }

    private void loadDataReq() {
        Map<String, String> params = new HashMap<>();
        params.put("type", typeText);
        params.put("page", pageIndex + "");
        HttpUtil.doNeedSafeRequest("/api/user/fans", params).tag(null).execute(new LoadingJsonCallback<ResponseDataBean<List<SubordinateEntity>>>(context) {
            @Override
            public void onError(int code, String errMsg) {
                ToastUtil.show(errMsg);
                // A failed load-more rolls back, so a failed page 2 returns to 1; a failed first
                // page stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                baseSmartLayout.finishRefresh();
                baseSmartLayout.finishLoadMore();
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<List<SubordinateEntity>> bean) {
                // A null bean skips all list changes, while a null data field keeps the current
                // rows and shows an error toast.
                if (bean != null) {
                    if (bean.data != null) {
                        if (pageIndex == 1) {
                            focusAdapter.setNewData(bean.data);
                        } else {
                            focusAdapter.addData(bean.data);
                        }
                        // With limit at 10, a page of 10 rows keeps load-more on, and a page of 7
                        // turns it off.
                        if (bean.data.size() >= limit) {
                            baseSmartLayout.setEnableLoadMore(true);
                        } else {
                            baseSmartLayout.setEnableLoadMore(false);
                        }
                        // Empty-view visibility follows the number of rows held by the adapter.
                        if (focusAdapter.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showLong(R.string.text_data_exception);
                    }
                }
                // Both finish calls run whichever gesture started the request, so only the active
                // indicator is actually stopped.
                baseSmartLayout.finishRefresh();
                baseSmartLayout.finishLoadMore();
            }
        });
    }

}
