/*
 * Shows a paged list of reback records fetched from /api/wallet/commission and filtered by four
 * status tabs. initView builds the tabs and the list, getRebackList sends the current status and
 * page, and loadRebackData merges the response according to the shared state field: 0 builds a new
 * RebackListAdapter, 1 replaces the rows and 2 appends them. The adapter keeps the same list
 * object that this class later clears and extends, so refreshed rows reach the screen through
 * notifyDataSetChanged. Refresh and load-more run on loadHandler after a delay, and a tab switch
 * cancels any pending load and resets to state 0 and page 1.
 */
package com.zalvevio.ui.statistisc;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.RebackListBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.ui.search.TabEntity;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.views.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/reback/list")
public class RebackListActivity extends BaseActivity
{

    @BindView(R.id.rcv_reback)
    XRecyclerView rcv_reback;
    @BindView(R.id.etv_empty)
    EmptyView etvEmpty;
    @BindView(R.id.tl_type_navigater)
    CommonTabLayout tabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order must match the position switch in OnTabSelectorListener, where index 0 clears the
     * filter and indexes 1 to 3 map to "1", "-1" and "0".
     */
    private String[] mTitles = {"全部", "通过", "驳回", "处理"};

    private List<RebackListBean> rebackList;
    private LoadingMoreFooter footer;

    private RebackListAdapter rebackListAdapter;
    /**
     * 0 means first load or tab switch, 1 a pull-to-refresh, 2 a load-more; both the success and
     * error callbacks branch on it.
     */
    int state;
    /**
     * One-based page number, raised before a load-more request and lowered again if that request
     * fails.
     */
    int page = 1;
    /**
     * Null means no filter, and the request then carries no status parameter.
     */
    private String status;
    /**
     * A single shared handler lets onTabSelect drop every pending delayed refresh or load-more in
     * one call.
     */
    private final Handler loadHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_reback_list);
        initTitlebar();
    }

    @Override
    protected void initView()
    {
        // Without cached user info the activity requests it, closes and returns before any view is
        // set up.
        UserInfoBean userInfo = UserInfoBean.getCurrentUserInfo();
        if (userInfo == null)
        {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败，请重试");
            finish();
            return;
        }

        tv_title.setText("返佣明细");

        // The intent value is also the filter for the first request made at the end of initView.
        status = getIntent().getStringExtra("status");
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tabLayout.setTabData(mTabEntities);

        // The tab change is posted 50 ms later, so it runs only after initView, including the
        // listener registration below, has finished.
        if ("0".equals(status)) {
            new Handler().postDelayed(() -> tabLayout.setCurrentTab(3),50);
        } else if ("1".equals(status)) {
            new Handler().postDelayed(() -> tabLayout.setCurrentTab(1),50);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectorListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcv_reback.setLayoutManager(layoutManager);
        // The footer is kept so that an empty load-more page can switch it to the no-more state.
        footer = WareUtils.setXRecyclerViewStyle(this, rcv_reback);
        rcv_reback.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // state and page are set inside the delayed runnable, so a tab switch that cancels
                // it leaves its reset values untouched.
                loadHandler.postDelayed(() ->
                {
                    state = 1;
                    page = 1;
                    getRebackList();
                }, 1000);
            }

            @Override
            public void onLoadMore()
            {
                loadHandler.postDelayed(() ->
                {
                    state = 2;
                    // For example, page 2 becomes 3 before the request goes out.
                    page = page + 1;
                    getRebackList();
                }, 1000);
            }
        });

        // The first load runs with state 0 and page 1, so loadRebackData takes the branch that
        // creates the adapter.
        getRebackList();
    }


    void getRebackList()
    {
        // page     页码
        // status   1 ==> 已通过
        //          -1 ==> 已驳回
        //          0 ==> 未处理

        Map<String, String> params = new HashMap<>();
        if (status != null) {
            params.put("status", status);
        }
        params.put("page", String.valueOf(page));

        HttpUtil.doSafeRequest("/api/wallet/commission", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<RebackListBean>>>(this)
                {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<RebackListBean>> data)
                    {
                        List<RebackListBean> reList = data.data;
                        loadRebackData(reList);
                    }

                    @Override
                    public void onError(int code, String errMsg)
                    {
                        // Only the spinner matching state is stopped; a failed load-more also
                        // undoes its increment, so a failed page 3 returns to 2 and the next
                        // load-more asks for 3 again.
                        if (state == 1)
                        {
                            if (rcv_reback != null)
                                rcv_reback.refreshComplete();
                        } else if (state == 2)
                        {
                            if (rcv_reback != null)
                                rcv_reback.loadMoreComplete();
                            page = page - 1;
                        }
                    }
                });
    }

    private void loadRebackData(List<RebackListBean> data)
    {
        // A null response returns before any branch, so no spinner is stopped and state is left
        // unchanged.
        if (data == null)
            return;
        if (state == 1)
        {
            if (rcv_reback != null)
            {
                rcv_reback.refreshComplete();
            }
            // Guarded because a refresh can answer before the first load has created the list.
            if (rebackList != null)
            {
                rebackList.clear();
                rebackList.addAll(data);
            }
            if (rebackListAdapter != null)
                rebackListAdapter.notifyDataSetChanged();
            state = 0;
        } else if (state == 2)
        {
            if (rcv_reback != null)
                rcv_reback.loadMoreComplete();
            // An empty page marks the footer as having no more data and returns without touching
            // the rows.
            if (data.size() <= 0)
            {
                if (footer != null)
                    footer.setState(LoadingMoreFooter.STATE_NOMORE);
                return;
            }

            if (rebackList != null)
                rebackList.addAll(data);
            if (rebackListAdapter != null)
                rebackListAdapter.notifyDataSetChanged();
            state = 0;
        } else
        {
            // Here the response list itself becomes rebackList and the new adapter's list, which
            // is the object that later refreshes clear and extend.
            rebackList = data;
            if (rebackList == null || rebackList.size() <= 0)
            {
                rcv_reback.setVisibility(View.GONE);
                etvEmpty.setVisibility(View.VISIBLE);
            } else
            {
                rcv_reback.setVisibility(View.VISIBLE);
                etvEmpty.setVisibility(View.GONE);
            }
            rebackListAdapter = new RebackListAdapter(RebackListActivity.this, rebackList);
            rcv_reback.setAdapter(rebackListAdapter);
        }
    }

    /**
     * Cancels pending delayed loads, stops both spinners and resets state to 0 and page to 1, so
     * the next response rebuilds the adapter for the new filter.
     */
    public class OnTabSelectorListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            loadHandler.removeCallbacksAndMessages(null);
            rcv_reback.refreshComplete();
            rcv_reback.loadMoreComplete();
            state = 0;
            page = 1;
            switch (position) {
                case 0: // 全部
                    status = null;
                    break;
                case 1: // 已通过
                    status = "1";
                    break;
                case 2: // 已驳回
                    status = "-1";
                    break;
                case 3: // 未处理
                    status = "0";
                    break;
            }
            getRebackList();
        }

        @Override
        public void onTabReselect(int position) {

        }
    }
}
