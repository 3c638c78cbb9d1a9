/*
 * Shows a paged list of messages of one type. initView reads the "type" and "name" extras, sets
 * the title and loads page 1. status records which request is in flight and page the page number
 * sent. Pull-to-refresh and load-more set both after a one-second delay and call getMsgListData.
 * Its callback uses status to choose between creating the adapter, refilling the list in place or
 * appending to it. Tapping an item may open its link, then marks it read, which reloads page 1 as
 * a refresh.
 */
package com.zalvevio.ui.msg;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.msg.MsgListBean;
import com.zalvevio.beans.msg.MsgMarkBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.ui.msg.adapter.MsgListAdapter;
import com.zalvevio.utils.TurnUtils;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.views.EmptyView;

import java.util.HashMap;
import java.util.List;

/**
 * 消息页面
 */
@Route(path = "/msg/list")
public class MsgListActivity extends BaseActivity {

    @BindView(R.id.rcv_msg)
    XRecyclerView rcvMsg;
    @BindView(R.id.ev_empty)
    EmptyView evEmpty;

    /**
     * Sent as the "type" parameter on every page request.
     */
    private String type;

    /**
     * 0 正常
     * 1 下拉刷新
     * 2 上拉更多
     */
    int status;

    /**
     * Set by the first non-empty load and shared with msgListAdapter. Later refreshes and
     * load-mores change this same list in place.
     */
    private List<MsgListBean> msgDetailData;
    /**
     * Returned by WareUtils.setXRecyclerViewStyle. Its state is set to 2 when a load-more returns
     * no items.
     */
    private LoadingMoreFooter footer;
    /**
     * Pages start at 1. Refresh and mark-read reset it to 1, and load-more raises it by one.
     */
    int page = 1;
    private MsgListAdapter msgListAdapter;
    /**
     * Used only to choose the title.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_msg_list);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("聚优头条");

        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        String title = "新闻列表";
        // Falls back to "新闻列表" when no name is passed or it is empty.
        if (name != null && !TextUtils.isEmpty(name)) {
            title = name;
        }
        tv_title.setText(title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvMsg.setLayoutManager(linearLayoutManager);

        footer = WareUtils.setXRecyclerViewStyle(this, rcvMsg);

        rcvMsg.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // status and page change inside the delayed runnable, so they are set just before
                // the request is sent, one second after the pull.
                new Handler().postDelayed(() -> {
                    status = 1;
                    page = 1;
                    getMsgListData();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    status = 2;
                    // Incremented before requesting; onError steps it back if the request fails.
                    page++;
                    getMsgListData();
                }, 1000);
            }
        });

        // The initial load runs with status 0 and page 1.
        getMsgListData();
    }

    final void getMsgListData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // For example, after two load-mores the value sent is "3".
        params.put("page", String.valueOf(page));


        HttpUtil.doSafeRequest("/api/msg/list", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<MsgListBean>>>(null) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // A failed refresh only stops the spinner; the list is unchanged.
                        if (status == 1) {
                            if (rcvMsg != null) {
                                rcvMsg.refreshComplete();
                            }
                        } else if (status == 2) {
                            // A failed load-more steps page back, for example from 3 to 2, so the
                            // next load-more asks for page 3 again.
                            page--;
                            if (rcvMsg != null) {
                                rcvMsg.loadMoreComplete();
                            }
                        }
                        // Every error path resets status to 0.
                        status = 0;
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<MsgListBean>> response) {
                        LogUtils.e(response);
                        List<MsgListBean> data = response.data;
                        // A null list completes any pending refresh or load-more and resets
                        // status before returning.
                        if (data == null) {
                            if (rcvMsg != null) {
                                if (status == 1) {
                                    rcvMsg.refreshComplete();
                                } else if (status == 2) {
                                    rcvMsg.loadMoreComplete();
                                }
                            }
                            status = 0;
                            return;
                        }

                        // Refresh refills the existing list instance in place, so the adapter
                        // keeps the same list object. With no list yet, a refresh is handled as a
                        // first load.
                        if (msgDetailData == null && status == 1) {
                            if (rcvMsg != null) {
                                rcvMsg.refreshComplete();
                            }
                            status = 0;
                        }
                        if (status == 1) {
                            if (rcvMsg != null) {
                                rcvMsg.refreshComplete();
                            }
                            if (msgDetailData != null) {
                                msgDetailData.clear();
                                msgDetailData.addAll(data);
                            }
                            if (msgListAdapter != null) {
                                msgListAdapter.notifyDataSetChanged();
                            }
                            status = 0;
                        } else if (status == 2) {
                            if (rcvMsg != null) {
                                rcvMsg.loadMoreComplete();
                            }
                            // An empty page marks the footer as having no more data. In this case
                            // status stays 2 and page keeps its incremented value; only a
                            // non-empty page resets status.
                            if (data.size() <= 0) {
                                if (footer != null) {
                                    // 2：没有更多数据
                                    footer.setState(2);
                                }
                            } else {
                                if (msgDetailData != null) {
                                    // Appends to the shared list in place, so the adapter shows
                                    // the new rows after the notify below.
                                    msgDetailData.addAll(data);
                                }
                                if (msgListAdapter != null) {
                                    msgListAdapter.notifyDataSetChanged();
                                }
                                status = 0;
                            }
                        } else {
                            // First load, or a refresh before any list exists. When it is empty,
                            // no adapter or list is created, so a later load-more response changes
                            // nothing on screen.
                            if (data == null || data.size() <= 0) {
                                evEmpty.setVisibility(View.VISIBLE);
                            } else {
                                evEmpty.setVisibility(View.GONE);

                                // The adapter receives this same list object, which the refresh
                                // and load-more branches later change in place.
                                msgDetailData = data;
                                msgListAdapter = new MsgListAdapter(MsgListActivity.this, msgDetailData, new MsgListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(MsgListAdapter.ViewHolder holder, int position) {
                                        // data is the object stored in msgDetailData, so positions
                                        // still match after refreshes and appends.
                                        if (data == null) return;
                                        MsgListBean item = data.get(position);
                                        if (item == null) return;
                                        // Only can_jump "y" opens the link. Any other value, or
                                        // null, only marks the item read.
                                        if ("y".equals(item.can_jump)) {
                                            TurnUtils.appTurnTo(MsgListActivity.this, item.link, item.id);
                                        }
                                        // The item is marked read whether or not it jumped.
                                        markMsgRead(item.id);
                                    }
                                });
                                rcvMsg.setAdapter(msgListAdapter);
                                status = 0;
                            }
                        }
                    }
                });
    }

    private void markMsgRead(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.doSafeRequest("/api/msg/mark", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<MsgMarkBean>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<MsgMarkBean> response) {
                        // Reloads as a refresh: the first page refills the list in place, and
                        // load-more goes on from there.
                        LogUtils.e("标记已读成功");
                        /*重新请求新数据*/
                        status = 1;
                        page = 1;
                        getMsgListData();
                    }

                    // A failed mark-read is ignored, and the list is not reloaded.
                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
    }
}
