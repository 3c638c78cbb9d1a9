/*
 * Shows the user's wallet screen: a balance panel filled from the wallet balance endpoint, and a
 * paged list of wallet log entries loaded from the logs endpoint into an XRecyclerView under a
 * header with a month filter and a month total. initView reads the current user and closes the
 * screen if there is none, then starts both requests and wires load-more to raise the page and
 * request again. The shared page and state fields tell the logs callback whether to build the
 * adapter, replace the list or append to it. The withdraw button goes to Alipay binding until both
 * account and real name are set, otherwise to the cash-out screen, and event-bus subscribers
 * replace the cached user or reload the balance.
 */
package com.zalvevio.ui.purse;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.purse.PurseDetailBean;
import com.zalvevio.beans.purse.PurseSalaryBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.purse.adapter.PurseDetailAdapter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.WareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/purse/userpurse")
public class UserPurseActivity extends BaseActivity {

    @BindView(R.id.tv_purse_cash)
    TextView tvPurseCash;
    @BindView(R.id.tv_purse_account_s1)
    TextView tvPurseAccountS1;
    @BindView(R.id.tv_purse_account_s2)
    TextView tvPurseAccountS2;
    @BindView(R.id.tv_purse_account_s3)
    TextView tvPurseAccountS3;
    @BindView(R.id.rcv_purse_detail)
    XRecyclerView rcvPurseDetail;
    @BindView(R.id.v_show)
    View vShow;

    /**
     * Current user; extract() reads its Alipay fields, so it must be non-null by then. Set in
     * initView and replaced by onUpdateBind.
     */
    private UserInfoBean mUser;
    private LoadingMoreFooter footer;//上拉加载的提示View
    /**
     * Last logs response, passed to showBalaryDetailData on the first load.
     */
    private PurseDetailBean data;
    /**
     * List behind the adapter once the first page arrives; a refresh clears and refills it, and
     * load-more appends to it.
     */
    private List<PurseDetailBean.ItemsBean> purseData;
    /**
     * Items from the latest logs response only, not the accumulated rows.
     */
    private List<PurseDetailBean.ItemsBean> items;
    /**
     * One-based page number sent as the "page" parameter; load-more raises it before the request,
     * and the error path lowers it again.
     */
    int page = 1;
    /**
     * 0 means first load or idle, 1 refresh, 2 load more; the logs callback branches on it and
     * sets it back to 0 after handling a page.
     */
    int state;//下拉刷新 上拉加载
    private PurseDetailAdapter purseDetailAdapter;
    private LinearLayout llTimeFilter;
    private TextView tvPurseMonthTotal;
    /**
     * Balance and withdraw limits cached from the balance response; each starts empty and keeps
     * its last non-null value.
     */
    private String salary = "";
    private String min_withdraw = "";
    private String max_withdraw = "";
    private String withdraw_fee_rate = "";
    private String withdraw_time = "";
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        Tools.transparencyBar(this);
        Tools.StatusBarLightMode(this);
        setContentView(R.layout.activity_user_purse);
        initTitlebar();
    }

    @Override
    protected void initView() {
        Tools.setTitleModeShow(this, vShow);
        // The toolbar is made transparent with a white title and back icon, so the screen's own
        // background shows behind it.
        title_line.setVisibility(View.GONE);
        tv_title.setText("我的佣金");
        tv_title.setTextColor(getResources().getColor(R.color.colorWhite));
        activity_toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        ic_back.setImageResource(R.drawable.ic_white_back);
        //获取用户信息
        mUser = UserInfoBean.getCurrentUserInfo();
        // Without a user the withdraw routing cannot work, so the screen requests user info, shows
        // a toast and closes; the return skips list setup and both requests.
        if (mUser == null) {
            SysInterfaceUtils.requestUserInfo(null,null);
            ToastUtil.show("用户信息获取失败，请重试");
            finish();
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvPurseDetail.setLayoutManager(linearLayoutManager);
        // The footer is kept so the logs callback can put it into its no-more-data state (2).
        footer = WareUtils.setXRecyclerViewStyle(this, rcvPurseDetail);
        rcvPurseDetail.setPullRefreshEnabled(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.purse_top_header, null);
        llTimeFilter = inflate.findViewById(R.id.ll_purse_time_filter);
        tvPurseMonthTotal = inflate.findViewById(R.id.tv_purse_month_total);
        // The header view sits above the log rows and holds the month filter and the month total
        // that each logs reply updates.
        rcvPurseDetail.addHeaderView(inflate);
        llTimeFilter.setOnClickListener(v -> {
            //月份选择
            MyRouter.TIME_FILTER();
        });
        // Both lists start empty so the refresh and append paths have a list before the first page
        // replaces purseData.
        purseData = new ArrayList<>();
        items = new ArrayList<>();
        // Both requests are sent at once; the logs reply arrives with state 0, so it creates the
        // adapter.
        getPurseSalary();
        getPurseDetailSalary();
        rcvPurseDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(() -> {
                    state = 1;
                    page = 1;
                    getPurseDetailSalary();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                new Handler().postDelayed(() -> {
                    state = 2;
                    // Example: after page 1 is shown, load-more sends page=2, and if that request
                    // fails onError sets it back to 1.
                    page++;
                    getPurseDetailSalary();
                }, 1000);
            }
        });
    }

    /**
     * Opens Alipay binding when the account or the real name is empty (TextUtils.isEmpty also
     * treats null as empty); only with both present does it open the cash-out screen.
     */
    private void extract() {
        if (mUser.alipay_account == null || TextUtils.isEmpty(mUser.alipay_account)) {
            MyRouter.BIND_ALIPAY();
        } else {
            if (mUser.alipay_relname == null || TextUtils.isEmpty(mUser.alipay_relname)) {
                MyRouter.BIND_ALIPAY();
            } else {
                //去提现
                MyRouter.EXTRACT_CASH();
            }
        }
    }


    /**
     * Bound by ButterKnife to the withdraw button; any other id falls to the default branch and
     * does nothing.
     */
    @OnClick(R.id.tv_purse_extract)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_purse_extract:
                extract();
                break;

            default:
                break;
        }
    }

    /**
     * Requests one page of wallet logs for the current page value; what the reply does depends on
     * state at the time it arrives.
     */
    public void getPurseDetailSalary() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        HttpUtil.doSafeRequest("/api/wallet/logs", hashMap)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<PurseDetailBean>>(null) {
                    @Override
                    public void onError(int code, String message) {
                        // After a failed load-more this ends the footer's loading display and
                        // undoes the page increment, so the next attempt asks for the same page.
                        if (state == 2) {
                            if (rcvPurseDetail != null) {
                                rcvPurseDetail.loadMoreComplete();
                            }
                            page--;
                        }
                        state = 0;
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<PurseDetailBean> data) {
                        UserPurseActivity.this.data = data.data;
                        if (UserPurseActivity.this.data == null) return;
                        // Every successful page updates the header's month total, but only when
                        // both amount and label are present.
                        if (UserPurseActivity.this.data.add_money !=
                                null && UserPurseActivity.this.data.label != null) {
                            WareUtils.showPurseMoney(UserPurseActivity.this,
                                    tvPurseMonthTotal, UserPurseActivity.this.data.add_money, UserPurseActivity.this.data.label);
                        }
                        items = UserPurseActivity.this.data.getItems();
                        if (items == null) return;
                        // Refresh replaces all rows with this page; the list and adapter are
                        // checked for null because a refresh can arrive before the first page
                        // built them.
                        if (state == 1) {
                            if (rcvPurseDetail != null) {
                                rcvPurseDetail.refreshComplete();
                            }
                            if (purseData != null && items != null) {
                                purseData.clear();
                                purseData.addAll(items);
                            }
                            if (purseDetailAdapter != null) {
                                purseDetailAdapter.notifyDataSetChanged();
                            }
                            state = 0;
                        } else if (state == 2) {
                            if (rcvPurseDetail != null) {
                                rcvPurseDetail.loadMoreComplete();
                            }
                            // An empty page during load-more marks the end: the footer shows no
                            // more data and the list is left unchanged.
                            if (items.size() <= 0) {
                                if (footer != null) {
                                    // no more data
                                    footer.setState(2);
                                }
                                return;
                            }
                            if (purseData != null && items != null) {
                                purseData.addAll(items);
                            }
                            if (purseDetailAdapter != null) {
                                purseDetailAdapter.notifyDataSetChanged();
                            }
                            state = 0;
                        } else {
                            // With state 0, the first load, the adapter is created from this page.
                            showBalaryDetailData(UserPurseActivity.this.data);
                        }
                    }
                });
    }

    /**
     * Builds the adapter over the response's item list and points purseData at that same list, so
     * the later clear and addAll calls on purseData, followed by notifyDataSetChanged, change what
     * the adapter shows. A row click opens the detail screen for that row's id.
     */
    private void showBalaryDetailData(PurseDetailBean data) {
        if (data != null) {
            purseData = data.getItems();
            purseDetailAdapter = new PurseDetailAdapter(UserPurseActivity.this, purseData, new PurseDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PurseDetailAdapter.ViewHolder itemHolder, int position) {
                    //跳转详情
                    MyRouter.ACCOUNT_DETAIL(purseData.get(position).id);
                }
            });
            rcvPurseDetail.setAdapter(purseDetailAdapter);
        }
    }

    /**
     * Fetches balance figures and withdraw limits, passing this activity to the loading callback,
     * where the logs request passes null. Errors are ignored, so the panel keeps its previous
     * values.
     */
    private void getPurseSalary() {
        HttpUtil.doSafeRequest("/api/wallet/balance", null)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<PurseSalaryBean>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<PurseSalaryBean> data) {
                        PurseSalaryBean purseSalaryBean = data.data;
                        showBalaryData(purseSalaryBean);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }

    /**
     * Each field is applied only when non-null, so a partial response leaves the earlier text and
     * cached values in place; for example, a hot_money of "12.50" shows as ￥12.50.
     */
    private void showBalaryData(PurseSalaryBean data) {
        if (data != null) {
            if (data.hot_money != null) {
                salary = data.hot_money;
                tvPurseCash.setText("￥" + data.hot_money);
            }
            if (data.withdraw != null) {
                tvPurseAccountS1.setText(data.withdraw);
            }
            if (data.wait_balance != null) {
                tvPurseAccountS2.setText(data.wait_balance);
            }
            if (data.total_commission != null) {
                tvPurseAccountS3.setText(data.total_commission);
            }


            // The withdraw limits, fee rate and time are stored as the strings received, without
            // parsing.
            if (data.min_withdraw != null) {
                min_withdraw = data.min_withdraw;
            }
            if (data.max_withdraw != null) {
                max_withdraw = data.max_withdraw;
            }
            if (data.withdraw_fee_rate != null) {
                withdraw_fee_rate = data.withdraw_fee_rate;
            }
            if (data.withdraw_time != null) {
                withdraw_time = data.withdraw_time;
            }
        }
    }


    /**
     * Runs on the main thread for the refresh_user_info event and replaces mUser, so extract()
     * sees newly bound Alipay details; an event with no user closes the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_user_info")
    public void onUpdateBind(DefaultEvent event) {
        LogUtils.e("测试刷新绑定");
        mUser = event.currentUser;
        if (mUser == null) {
            ToastUtil.show("用户信息获取失败，请重试");
            finish();
            return;
        }

    }

    /**
     * After the refresh_extrach event only the balance panel is reloaded; the log list is not
     * requested again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_extrach")
    public void onUpdateExtract(DefaultEvent event) {
        LogUtils.e("----------测试刷新提现--------------------");
        getPurseSalary();
    }
}
