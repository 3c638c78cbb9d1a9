/*
 * Searches the user's fans through /api/user/fans by keyword and shows the results in a paged list
 * with pull-to-refresh and load-more. A search from the keyboard, the search button or a refresh
 * sets pageIndex to 1 and then calls loadDataReq; load-more increments pageIndex first. A response
 * replaces the list on page 1 and is appended on later pages. It then decides whether load-more
 * stays enabled and whether the empty view shows. pageIndex is shared by all these paths, so each
 * one must set it before calling loadDataReq.
 */
package com.zalvevio.ui.statistisc;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.SpaceItemDecorationLinear;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MemberStatisticsSearchActivity extends BaseActivity {

    @BindView(R.id.ic_back) ImageView icBack;
    private String typeText;


    @BindView(R.id.tv_search) TextView tvSearch;
    @BindView(R.id.et_search_word) EditText etSearchWord;
    @BindView(R.id.iv_del) ImageView ivDel;

    private EmptyView emptyView;
    private SmartRefreshLayout baseSmartLayout;
    private RecyclerView baseRecycler;

    private BaseQuickAdapter<SubordinateEntity,BaseViewHolder> focusAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_member_statistics_search);
        this.initTitlebar();
    }

    @Override
    protected void initView() {

        icBack.setOnClickListener(view -> {
              finish();
        });

        // Clears only the keyword; the current results stay until the next search.
        ivDel.setOnClickListener(view -> {
            etSearchWord.setText(null);
        });

        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;

                // IME_ACTION_UNSPECIFIED covers a plain Enter key; for both actions the event is
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    result = true;
                    // Enter reports both its down and its up; one search is made.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        pageIndex = 1;
                        loadDataReq();
                    }
                }

                return result;
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                loadDataReq();
            }
        });

        emptyView = (EmptyView) findViewById(R.id.etv_statistics);
        baseSmartLayout = (SmartRefreshLayout) findViewById(R.id.base_smart_layout);
        baseRecycler = (RecyclerView) findViewById(R.id.base_recycler);

        initRecycler();

        // Load-more asks for the next page; refresh starts again at page 1.
        baseSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadDataReq();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadDataReq();
            }
        });
    }

    private void initRecycler() {
        baseRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        baseRecycler.addItemDecoration(new SpaceItemDecorationLinear(25));
        baseRecycler.setAdapter(initAdapter());
    }

    private RecyclerView.Adapter initAdapter() {
        // Starts empty; the first response replaces it through setNewData.
        List<SubordinateEntity> data = new ArrayList<>();
        focusAdapter = new BaseQuickAdapter<SubordinateEntity, BaseViewHolder>(R.layout.item_subordinate, data) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, SubordinateEntity bean) {
                helper.setText(R.id.tv_nickname, bean.username);
                helper.setText(R.id.tv_direct, bean.getDirectText());
                // Concatenating with an empty string turns created_at into text, whatever its
                // type.
                helper.setText(R.id.tv_created_at, bean.created_at + "");

                ImageView iv_headIcon = helper.getView(R.id.iv_headIcon);
                GlideUtil.loadAvatar(mContext, bean.headico, iv_headIcon);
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
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("page", pageIndex + "");
        // The keyword is trimmed, so input of spaces alone searches with an empty keyword.
        reqMap.put("keywords", etSearchWord.getText().toString().trim());
        HttpUtil.doNeedSafeRequest("/api/user/fans", reqMap)
                .tag(null)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<SubordinateEntity>>>(this.mContext) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; for example, a failed load of page 4 leaves pageIndex at 3. Page 1
                        // is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Both finish calls run on every path, since the request may have come
                        // from either gesture.
                        baseSmartLayout.finishRefresh();
                        baseSmartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<SubordinateEntity>> responseData) {
                        if (responseData == null) {
                            baseSmartLayout.finishRefresh();
                            baseSmartLayout.finishLoadMore();
                            return;
                        }

                        if (responseData.data == null) {
                            ToastUtils.showLong(R.string.text_data_exception);
                            baseSmartLayout.finishRefresh();
                            baseSmartLayout.finishLoadMore();
                            return;
                        }

                        // Page 1 replaces the rows; later pages append to them.
                        if (pageIndex == 1) {
                            focusAdapter.setNewData(responseData.data);
                        } else {
                            focusAdapter.addData(responseData.data);
                        }

                        // A full page of at least limit rows means more may follow, and a shorter
                        // page turns load-more off; if limit were 10, 10 rows would keep it on and
                        // 7 rows would turn it off.
                        if (responseData.data.size() >= limit) {
                            baseSmartLayout.setEnableLoadMore(true);
                        } else {
                            baseSmartLayout.setEnableLoadMore(false);
                        }

                        // Visibility depends on the rows the list now holds.
                        if (focusAdapter.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        baseSmartLayout.finishRefresh();
                        baseSmartLayout.finishLoadMore();
                    }
                });
    }
}
