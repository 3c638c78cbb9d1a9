/*
 * Shows a two-pane category browser: a list of top-level categories on the left and a grid of the
 * selected category's subclasses on the right. initView reads an optional "categoryId" extra,
 * builds the two adapters so the left one can push children into the right one, and starts an
 * automatic pull-to-refresh that calls doLoadCategoryListReq. On success the list goes to the left
 * adapter and one entry is marked checked, either the one whose id matches the extra or else the
 * first, and that entry's children fill the grid. The refresh indicator is finished on both error
 * and success.
 */
package com.zalvevio.ui.categroy;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.ui.main.categroy.TabCategoryEntity;
import com.zalvevio.ui.main.categroy.TabCategorySubclassEntity;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/gategory/list")
public class CategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the left adapter as its initial data when the list views are set up.
     */
    private List<TabCategoryEntity> datas = new ArrayList<>();
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private String categoryId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.fragment_category);
    }

    @Override
    protected void initView() {
        // Null or empty when the caller passes no extra, in which case the first category is
        // selected after loading.
        categoryId = getIntent().getStringExtra("categoryId");
        // Must run before the refresh is started so both adapters exist by the time the request
        // callback uses them.
        initListView();
        findViewById(R.id.iv_search_close).setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.sv_refresh_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doLoadCategoryListReq();
            }
        });
        // Fires the refresh listener, so the first category request is sent as soon as the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search_close) {
            finish();
        }
    }
    private ListView lvLeftListView;
    private GridView lvRightListView;

    private void initListView() {
        lvLeftListView = (ListView) findViewById(R.id.lvLeftList);
        lvRightListView = (GridView) findViewById(R.id.lvRightList);
        // Built before the left adapter because the left adapter keeps this instance and feeds it
        // the children of whichever row is tapped.
        rightAdapter = new CategoryRightAdapter(mContext, new ArrayList<TabCategorySubclassEntity>(), R.layout.item_right_subclass);
        lvRightListView.setAdapter(rightAdapter);
        leftAdapter = new CategoryLeftAdapter(mContext, datas, R.layout.item_tab_category_left, rightAdapter);
        lvLeftListView.setAdapter(leftAdapter);
    }

    private SmartRefreshLayout refreshLayout;
    private void doLoadCategoryListReq() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map; the response is a list of top-level categories, each
        // carrying its own children.
        HttpUtil.doNeedSafeRequest(HttpUrlV2.GET_CATEGORYLIST, map).execute(new LoadingJsonCallback<ResponseDataBean<List<TabCategoryEntity>>>(mContext) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                // Stops the refresh indicator on failure as well; otherwise it would keep
                // spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<List<TabCategoryEntity>> data) {
                if (data != null && data.data != null) {
                    List<TabCategoryEntity> list = data.data;
                    if (!TextUtils.isEmpty(categoryId)) {
                        leftAdapter.putData(list);
                        for (TabCategoryEntity entity : list) {
                            // The first category whose id equals the extra wins, and the loop
                            // stops there; if none matches, nothing is checked and the grid keeps
                            // its previous contents.
                            if (entity.id.equals(categoryId)) {
                                entity.checked = true;
                                rightAdapter.putData(entity.children);
                                break;
                            }
                        }
                    } else {
                        // With no requested id, the first category is checked before the data is
                        // handed over, so it shows as selected on the first draw.
                        list.get(0).checked = true;
                        leftAdapter.putData(list);
                        rightAdapter.putData(list.get(0).children);
                    }
                }
                refreshLayout.finishRefresh();
            }
        });
    }
}
