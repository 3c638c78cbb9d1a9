/*
 * Shows one tab of the welfare list in a RecyclerView and loads it page by page from the list
 * endpoint. The id argument is the tab position, which doLoadList turns into the request's label.
 * Page 1 replaces the rows and later pages are appended. Each result is reported to the caller's
 * callback, which the activity uses to end its refresh animations and to turn load-more off.
 */
package com.zalvevio.ui.main.welfare;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvevio.R;
import com.zalvevio.base.BaseBindFragment;
import com.zalvevio.databinding.FragmentWelfareListBinding;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.Logger;
import com.zalvevio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareFragment extends BaseBindFragment<FragmentWelfareListBinding> {

    /**
     * Tab position as a string, taken from the arguments built by newInstance.
     */
    private String id;
    private WelfareLinearAdapter bestSelectAdapter;
    /**
     * Makes the self-started load happen once per instance, even if the view is built again.
     */
    private boolean isFirstRun = true;

    public static WelfareFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        final WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        id = getArguments().getString("id");
        RecyclerView recyclerlist = binding.recyclerlist;
        bestSelectAdapter = new WelfareLinearAdapter(R.layout.layout_welfare_list_item);
        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_view_no_msg, null);
        bestSelectAdapter.setEmptyView(emptyView);
        recyclerlist.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerlist.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerlist.setAdapter(bestSelectAdapter);
        // Page 0 is skipped because the activity's first automatic refresh loads it; other pages
        // load themselves when their view is first built.
        int current = Integer.valueOf(id);
        if (isFirstRun && current != 0) {
            isFirstRun = false;
            doLoadList(true, new DataCallBack.SimpleComplete<Boolean>() {
                @Override
                public void complete(Boolean data) {
                    Logger.debug("load complete");
                }
            });
        }
    }

    public void doLoadList(boolean isFrist, DataCallBack.SimpleComplete<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        String label = "";
        // Positions 0 to 4 map to all, pending, recorded, used and invalid; any other position
        // sends an empty label.
        int current = Integer.valueOf(id);
        if (current == 0) label = "all";
        else if (current == 1) label = "pending";
        else if (current == 2) label = "recorded";
        else if (current == 3) label = "used";
        else if (current == 4) label = "invalid";
        params.put("label", label);
        // true starts again at page 1; false asks for the next page, so after the first load (page
        // 1) a load-more asks for page 2.
        if (isFrist) pageIndex = 1;
        else pageIndex++;
        params.put("page", pageIndex + "");

        HttpUtil.doNeedSafeRequest("/api/secret/lists", params).tag(this)
                .execute(new JsonCallback<ResponseDataBean<ArrayList<SecretOverviewItemListBean>>>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) pageIndex--;
                        // Reports true so the activity still ends its animations.
                        callback.complete(true);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<SecretOverviewItemListBean>> data) {
                        if (data != null && data.data != null) {
                            if (data.data.size() > 0) {
                                List<SecretOverviewItemListBean> list = data.data;
                                // Page 1 replaces the old rows, and later pages are added to the
                                // end.
                                if (pageIndex == 1) bestSelectAdapter.setNewData(list);
                                else bestSelectAdapter.addData(list);
                            } else {
                                // An empty page moves the counter back, so the next load-more asks
                                // for the same page; false then goes to the callback.
                                if (pageIndex > 1) pageIndex--;
                                callback.complete(false);
                            }
                        }
                        // Reached on every success, including an empty page or missing data, so
                        // the animations always end.
                        callback.complete(true);
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_welfare_list;
    }
}
