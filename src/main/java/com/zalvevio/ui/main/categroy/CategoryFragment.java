/*
 * Shows a two-pane category browser: a list of top-level categories on the left and a grid of the
 * selected category's subcategories on the right. `initView` wires both adapters first, then
 * registers the pull-to-refresh listener and triggers `autoRefresh`, so the first load goes
 * through the same path as a manual refresh. Each refresh requests the category list. A non-empty
 * result goes to the left adapter with its first entry marked checked, and that entry's children
 * go to the right grid. The refresh indicator is finished on both error and success.
 */
package com.zalvevio.ui.main.categroy;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    private ListView lvLeftListView;
    private com.zalvevio.ui.categroy.CategoryLeftAdapter leftAdapter;
    private GridView lvRightListView;
    private com.zalvevio.ui.categroy.CategoryRightAdapter rightAdapter;
    /**
     * Backing list handed to the left adapter at construction; it starts empty, so the left list
     * shows nothing until the first response arrives.
     */
    private List<TabCategoryEntity> datas= new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View mContentView) {
        // Must run before the refresh is started, because the response callback writes into
        // `leftAdapter` and `rightAdapter`.
        initListView();

        mContentView.findViewById(R.id.iv_search_close).setVisibility(View.GONE);

        refreshLayout = (SmartRefreshLayout)mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doLoadCategoryListReq();
            }
        });
        // Starts the first load by firing the listener above instead of calling
        // `doLoadCategoryListReq` directly.
        refreshLayout.autoRefresh();
    }

    private void initListView() {
        // Looks views up through the `mContentView` field, not the parameter `initView` received.
        lvLeftListView = mContentView.findViewById(R.id.lvLeftList);
        lvRightListView = mContentView.findViewById(R.id.lvRightList);
        // The right adapter is built first, with an empty list, because the left adapter takes it
        // as a constructor argument.
        rightAdapter = new com.zalvevio.ui.categroy.CategoryRightAdapter(mContext, new ArrayList<>(), R.layout.item_right_subclass);
        lvRightListView.setAdapter(rightAdapter);

        leftAdapter = new com.zalvevio.ui.categroy.CategoryLeftAdapter(mContext, datas, R.layout.item_tab_category_left, rightAdapter);
        lvLeftListView.setAdapter(leftAdapter);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_category2;
    }


    private void doLoadCategoryListReq(){
        HashMap<String, String> mapParams = new HashMap<>();
        HttpUtil.doNeedSafeRequest(HttpUrlV2.GET_CATEGORYLIST, mapParams)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<TabCategoryEntity>>>(mContext) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                        // The refresh is finished on error as well, otherwise the pull-to-refresh
                        // indicator would keep spinning.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<TabCategoryEntity>> resInfo) {
                        // A null or empty result leaves both lists as they were, but still falls
                        // through to finish the refresh.
                        if(resInfo != null && resInfo.data != null && !resInfo.data.isEmpty()) {
                            List<TabCategoryEntity> data = resInfo.data;
                            // Parsed entities start with `checked` false, so the first category is
                            // marked here to highlight it and match the grid filled on the next
                            // line.
                            data.get(0).checked = true;
                            leftAdapter.putData(data);
                            rightAdapter.putData(data.get(0).children);
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }
}
