/*
 * Shows a wallet log list that the user can narrow by a preset period (one week, one month or
 * three months) or by a picked start and end date. Every query goes through requestFilter to build
 * the parameters and through getPurseDetailSalary to send them. The shared field state picks how a
 * reply is used: 1 replaces the list after a pull refresh, 2 appends a loaded page, and any other
 * value builds a new adapter. The fields page, filter, start_time and end_time hold the current
 * query, so load more repeats it with the next page number.
 */
package com.zalvevio.ui.purse;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.purse.PurseDetailBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.purse.adapter.PurseDetailAdapter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.utils.dialog.DialogUtil;
import com.zalvevio.views.EmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/purse/timefilter")
public class TimeFilterActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tl_time_filter)
    SegmentTabLayout tabLayout;
    /**
     * Tab positions 0, 1 and 2 map in onTabSelect to the filter values "7days", "1month" and
     * "3months".
     */
    private String[] mTitles = {"近一周", "近一月", "近三月"};
    @BindView(R.id.rcv_purse_detail)
    XRecyclerView rcvPurseDetail;

    private RelativeLayout rlTimeFilter;
    private RelativeLayout rlPurseCalendar;
    private TextView tvCurrTime;
    private TextView tvPurseMonthTotal;
    private LoadingMoreFooter footer;
    private LayoutInflater mInfalter;
    private AlertDialog alertDialog;

    private PurseDetailBean data;
    /**
     * purseData is the list handed to the adapter; items holds only the rows of the latest reply.
     */
    private List<PurseDetailBean.ItemsBean> purseData, items;
    private PurseDetailAdapter purseDetailAdapter;

    /**
     * state is 0 for a first, tab or date query, 1 while a pull refresh runs and 2 while a load
     * more runs; page starts at 1.
     */
    int state, page = 1;
    String filter, start_time, end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_time_filter);
        mInfalter = LayoutInflater.from(this);
    }

    @Override
    protected void initView() {
        icBack.setOnClickListener(v -> finish());
        tabLayout.setTabData(mTitles);
        // The tab listener is registered further down, so selecting a tab here sends no request.
        tabLayout.setCurrentTab(1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvPurseDetail.setLayoutManager(manager);
        footer = WareUtils.setXRecyclerViewStyle(this, rcvPurseDetail);
        View header = LayoutInflater.from(this).inflate(R.layout.purse_top_header, null);
        rlTimeFilter = (RelativeLayout) header.findViewById(R.id.rl_time_filter);
        rlPurseCalendar = (RelativeLayout) header.findViewById(R.id.rl_purse_calendar);
        tvCurrTime = (TextView) header.findViewById(R.id.tv_curr_time);
        rlTimeFilter.setVisibility(View.GONE);
        tvPurseMonthTotal = (TextView) header.findViewById(R.id.tv_purse_month_total);
        // The header sits inside the recycler, so it scrolls with the rows and is hidden along
        // with them when the list is empty.
        rcvPurseDetail.addHeaderView(header);

        purseData = new ArrayList<>();
        items = new ArrayList<>();

        setDefaultRequest();
        // state is still 0 here, so this reply goes to showBalaryDetailData, which creates the
        // adapter.
        getPurseDetailSalary(requestFilter(String.valueOf(page), null, null, null));
        rcvPurseDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(() -> {
                    // Refresh clears the filter and dates, so a refreshed list always shows page 1
                    // of the unfiltered log.
                    state = 1;
                    setDefaultRequest();
                    getPurseDetailSalary(requestFilter(String.valueOf(page), null, null, null));
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    state = 2;
                    // page is raised before sending; onError lowers it again, so a failed page is
                    // requested again on the next pull.
                    page++;
                    getPurseDetailSalary(requestFilter(String.valueOf(page), filter, start_time, end_time));
                }, 1000);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab choice drops any date range and restarts at page 1; state is left as it
                // is, so with state 0 the reply builds a new adapter.
                setDefaultRequest();
                switch (position) {
                    case 0:
                        filter = "7days";
                        break;
                    case 1:
                        filter = "1month";
                        break;
                    case 2:
                        filter = "3months";
                        break;
                    default:
                        break;
                }
                tvCurrTime.setText("");
                getPurseDetailSalary(requestFilter(String.valueOf(page), filter, null, null));
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Clears the query back to page 1 with no filter and no dates; the refresh and tab handlers
     * call it before sending.
     */
    final void setDefaultRequest() {
        page = 1;
        filter = null;
        start_time = null;
        end_time = null;
    }

    /**
     * cal_status drives the date dialog: 0 waits for a start date, 1 for an end date and 2 for the
     * query to be confirmed. start_l and end_l hold the picked days in seconds since the epoch.
     */
    private int cal_status;
    private long start_l, end_l;

    /**
     * Opens a dialog with one date picker that is used three times: submit stores the start date,
     * then the end date, then sends the query and closes the dialog.
     */
    private void showDateDialog() {
        tvCurrTime.setText("");
        View dateView = mInfalter.inflate(R.layout.item_dialog_datepick, null);
        final DatePicker dpDateStart = dateView.findViewById(R.id.dp_date_choice);
        TextView tvCancel = dateView.findViewById(R.id.tv_cancel);
        TextView tvStartTime = dateView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = dateView.findViewById(R.id.tv_end_time);
        final TextView tvSubmit = dateView.findViewById(R.id.tv_submit);
        tvSubmit.setText("确认开始时间");

        tvCancel.setOnClickListener(v -> {
            if (alertDialog != null && !isFinishing()) {
                alertDialog.dismiss();
            }
        });

        tvSubmit.setOnClickListener(v -> {
            int year = dpDateStart.getYear();
            // DatePicker counts months from 0, so 1 is added; month 3 and day 5 give text ending
            // in "-3-5" with no zero padding.
            int month = dpDateStart.getMonth() + 1;
            int day = dpDateStart.getDayOfMonth();
            SimpleDateFormat simpleDateStart = new SimpleDateFormat("yyyy-MM-dd");
            tabLayout.setCurrentTab(3);
            //开始日期
            if (cal_status == 0) {
                tvCurrTime.setText("");
                start_time = year + "-" + month + "-" + day;
                end_time = "";
                end_l = 0;
                try {
                    // The parsed start day, in seconds, is kept only to compare with the end day
                    // in the next step.
                    start_l = simpleDateStart.parse(start_time).getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvStartTime.setText(year + "年" + month + "月" + day + "日");
                tvEndTime.setText(" 年 月 日");
                tvSubmit.setText("确认结束时间");
                cal_status = 1;
            } else if (cal_status == 1) {
                //结束时间
                end_time = year + "-" + month + "-" + day;
                try {
                    end_l = simpleDateStart.parse(end_time).getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An end day equal to the start day is accepted. An earlier one shows a toast and
                // leaves cal_status at 1, so the user can pick again.
                if (end_l < start_l) {
                    ToastUtil.show("选择日期有误");
                    return;
                }
                tvEndTime.setText(year + "年" + month + "月" + day + "日");
                tvCurrTime.setText(start_time + " 至 " + end_time);
                tvSubmit.setText("确认查询");
                cal_status = 2;
            } else if (cal_status == 2) {
                //确定查询
                page = 1;
                // The date query sends no filter, only the start and end text built in the earlier
                // steps.
                getPurseDetailSalary(requestFilter(String.valueOf(page), null, start_time, end_time));
                if (alertDialog != null && !isFinishing()) {
                    alertDialog.dismiss();
                }
                // Resetting to step 0 lets the next opening of the dialog start again with a start
                // date.
                start_l = 0;
                end_l = 0;
                cal_status = 0;
            }
        });

        alertDialog = DialogUtil.showDialog(this, "选择日期", dateView);
        DialogUtil.setDialogStyle(this, alertDialog, 4, 5, 9, 10);
    }

    /**
     * Posts the parameters to the wallet log endpoint, tagged with this activity. The reply is
     * handled by the state value that was current when the request was made.
     */
    public void getPurseDetailSalary(HashMap<String, String> purseRequest) {
        HttpUtil.doSafeRequest("/api/wallet/logs", purseRequest).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<PurseDetailBean>>(null) {
            @Override
            public void onError(int code, String message) {
                if (rcvPurseDetail != null) {
                    if (state == 1) {
                        rcvPurseDetail.refreshComplete();
                    } else if (state == 2) {
                        rcvPurseDetail.loadMoreComplete();
                        // Undoes the page raise from onLoadMore; for example, a failed page 3
                        // leaves page at 2.
                        page--;
                    }
                }
                state = 0;
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<PurseDetailBean> accountBalanceBean) {
                // A reply with null data or null items returns before the list or state is
                // touched.
                data = accountBalanceBean.data;
                if (data == null){
                    return;
                }
                if (data.add_money != null && data.label != null) {
                    WareUtils.showPurseMoney(TimeFilterActivity.this, tvPurseMonthTotal, data.add_money, data.label);
                }
                items = data.getItems();
                if (items == null) {
                    return;
                }
                if (state == 1) {
                    if (rcvPurseDetail != null) {
                        rcvPurseDetail.refreshComplete();
                    }
                    if (purseData != null && items != null) {
                        // Clearing and refilling purseData in place keeps the list the adapter was
                        // given, so notifyDataSetChanged is enough.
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
                    // page has already been raised.
                    if (items.size() <= 0) {
                        if (footer != null) {
                            // no more data
                            footer.setState(2);
                        }
                        state = 0;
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
                    showBalaryDetailData(data);
                }
            }
        });
    }

    /**
     * Takes the reply's item list as purseData and hands it to a new adapter. An empty or null
     * list hides the recycler and shows evEmpty instead.
     */
    private void showBalaryDetailData(PurseDetailBean data) {
        if (data == null) {
            return;
        }
        purseData = data.getItems();
        if (purseData == null || purseData.size() <= 0) {
            rcvPurseDetail.setVisibility(View.GONE);
            evEmpty.setVisibility(View.VISIBLE);
        } else {
            rcvPurseDetail.setVisibility(View.VISIBLE);
            evEmpty.setVisibility(View.GONE);
        }
        // The click lambda reads the field purseData at click time, so it sees rows added in place
        // by refresh and load more.
        purseDetailAdapter = new PurseDetailAdapter(this, purseData, (holder, position) -> MyRouter.ACCOUNT_DETAIL(purseData.get(position).id));
        rcvPurseDetail.setAdapter(purseDetailAdapter);
    }

    @BindView(R.id.ev_empty)
    EmptyView evEmpty;

    /**
     * Builds the request map: page is always put, the other keys only when not null. For example,
     * "1" with "7days" and no dates gives {page=1, filter=7days}.
     */
    final HashMap<String, String> requestFilter(String pagenum, String filter, String startime, String endtime) {
        HashMap<String, String> pursetRequest = new HashMap<>();
        pursetRequest.put("page", pagenum);
        if (filter != null) {
            pursetRequest.put("filter", filter);
        }
        if (startime != null) {
            pursetRequest.put("start_time", startime);
        }
        if (endtime != null) {
            pursetRequest.put("end_time", endtime);
        }
        return pursetRequest;
    }
}
