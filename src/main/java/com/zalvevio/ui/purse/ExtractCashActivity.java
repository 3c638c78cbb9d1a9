/*
 * Lets the user withdraw wallet balance to the Alipay account stored on the current user. initView
 * shows that account and starts an async balance request, and the response fills the balance and
 * limit strings that the TextWatcher and the confirm flow parse each time they run. The watcher
 * enables the confirm button only for an amount within the minimum, the maximum and the balance.
 * Confirm opens a reminder dialog whose submit button posts the withdrawal; on success the screen
 * routes to the review screen, posts a refresh event and finishes. An event subscriber redraws the
 * shown account after the user rebinds it.
 */
package com.zalvevio.ui.purse;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.purse.PurseSalaryBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.dialog.DialogUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens open it by route string rather than by
 * class.
 */
@Route(path = "/purse/extractcash")
public class ExtractCashActivity extends BaseActivity {

    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.et_extract_cash)
    EditText etExtractCash;
    @BindView(R.id.tv_extract_explain)
    TextView tvExtractExplain;
    @BindView(R.id.tv_extract_cash_all)
    TextView tvExtractCashAll;
    @BindView(R.id.tv_extract_cash_confirm)
    TextView tvExtractCashConfirm;
    @BindView(R.id.tv_update_bind)
    TextView tvUpdateBind;

    private UserInfoBean mUser;
    private String alipay_account;
    private String alipay_name;
    /**
     * Balance and limits are kept as the server's strings and parsed on every use; they stay null
     * until the getPurseSalary response arrives, so any parse attempted before then fails.
     */
    private String salary;
    private String min_withdraw;
    private String max_withdraw;
    private String withdraw_fee_rate;
    private String withdraw_time;
    /**
     * Created in initContentView and reused to inflate the reminder dialog layout on each confirm.
     */
    private LayoutInflater mInfalter;
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_extract_cash);

        initTitlebar();

        mInfalter = LayoutInflater.from(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("提现");

        // Starts disabled; the watcher is what enables it once a valid amount is typed.
        tvExtractCashConfirm.setEnabled(false);

        // Without a cached user, a user-info refresh is requested and the screen closes at once,
        // so nothing below ever runs with a null user.
        mUser = UserInfoBean.getCurrentUserInfo();
        if (mUser == null) {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败，请重试");
            finish();
            return;
        }
        // Assumes both Alipay fields on the user are non-null, since trim() is called on them
        // directly.
        alipay_account = mUser.alipay_account.trim();
        alipay_name = mUser.alipay_relname.trim();
        tvAlipayName.setText("支付宝(" + alipay_name + " " + alipay_account + ")");
        // Asynchronous: until the response arrives, typed amounts fail to parse and the watcher
        // keeps confirm disabled.
        getPurseSalary();

        etExtractCash.addTextChangedListener(watcher);

        // Rebinding happens on another screen; the new account comes back through onUpdateBind.
        tvUpdateBind.setOnClickListener(v -> {
            MyRouter.BIND_ALIPAY();
        });
    }


    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.e(s.toString());
            if (s == null || TextUtils.isEmpty(s)) {
                tvExtractCashConfirm.setEnabled(false);
                return;
            }
            try {
                double d_salary = Double.parseDouble(salary);
                double d_withdraw = Double.parseDouble(s.toString());
                double d_min_withdraw = Double.parseDouble(min_withdraw);
                double d_max_withdraw = Double.parseDouble(max_withdraw);

                if (d_withdraw < d_min_withdraw) {
                    tvExtractCashConfirm.setEnabled(false);
                    return;
                }

                if (d_withdraw > d_max_withdraw) {
                    tvExtractCashConfirm.setEnabled(false);
                    return;
                }

                if (d_withdraw > d_salary) {
                    tvExtractCashConfirm.setEnabled(false);
                    return;
                }

                tvExtractCashConfirm.setEnabled(true);
            } catch (Exception e) {
                tvExtractCashConfirm.setEnabled(false);
            }


        }
    };


    /**
     * Wired by the generated ViewBinding class, which routes both views here.
     */
    @OnClick({R.id.tv_extract_cash_all, R.id.tv_extract_cash_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_extract_cash_all:
                // Setting the text fires the watcher, so the filled-in balance is validated
                // against the limits just like a typed value.
                if (PriceUtils.isShowPrice(salary)) {
                    etExtractCash.setText(salary);
                } else {
                    ToastUtil.show("提现金额不足");
                }
                Tools.closeSystemKeyBoard(this, etExtractCash);
                break;
            case R.id.tv_extract_cash_confirm:
                //弹出提现提示
                showExtractRemind();
                Tools.closeSystemKeyBoard(this, etExtractCash);
                break;
        }
    }

    /**
     * Reads the trimmed text straight from the input field.
     */
    private String getExtractNum(String extractNum) {
        return etExtractCash.getText().toString().trim();
    }


    /**
     * Sends the amount as "num"; the request is asynchronous, so the returned true only means the
     * request was started, not that it succeeded.
     */
    private boolean extractCash() {
        String num = getExtractNum(etExtractCash.getText().toString().trim());

        HashMap<String, String> map = new HashMap<>();
        map.put("num", num);

        HttpUtil.doSafeRequest("/api/wallet/withdraw", map).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> response) {
                        LogUtils.e("-----------------------");

                        // The examine screen matches this type string to its fixed "application
                        // submitted" text, which is why the label is passed empty.
                        MyRouter.EXTRACT_EXAMINE("提现审核", "");

                        //提现成功后通知刷新
                        DefaultEvent event = new DefaultEvent();
                        // Subscribers must use exactly this tag to receive the refresh.
                        EventBus.getDefault().post(event, "refresh_extrach");

                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The reminder dialog is already dismissed by now, so after an error the
                        // user has to press confirm again to retry.
                        ToastUtil.show(msg);
                    }
                });
        return true;
    }

    private void getPurseSalary() {

        HttpUtil.doSafeRequest("/api/wallet/balance", null).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<PurseSalaryBean>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<PurseSalaryBean> response) {
                        PurseSalaryBean data = response.data;
                        showBalaryData(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Each field is overwritten only when the response carries it, so a partial response keeps any
     * earlier values.
     */
    private void showBalaryData(PurseSalaryBean data) {
        //将钱包数据同步到本地
        if (data != null) {
            if (data.hot_money != null) {
                salary = data.hot_money;
            }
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

            // With no balance, neither withdrawing all nor confirming is possible.
            if (salary == null || TextUtils.isEmpty(salary)) {
                tvExtractCashConfirm.setEnabled(false);
                tvExtractCashAll.setEnabled(false);
            }

            // Keeps confirm disabled when the response arrives before anything has been typed.
            if (TextUtils.isEmpty(etExtractCash.getText().toString().trim())) {
                tvExtractCashConfirm.setEnabled(false);
            }

            if (PriceUtils.isShowPrice(salary)) {
                etExtractCash.setHint("可提现" + salary + "元");
            } else {
                etExtractCash.setHint("提现金额不足");
            }
            // Shows only the minimum; the maximum is enforced by the watcher but not displayed.
            tvExtractExplain.setText("单笔最低" + min_withdraw + "元");

            etExtractCash.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }
    }

    /**
     * Checks again before asking for confirmation: balance present, amount entered, amount at
     * least the minimum and not above the balance, with a toast for each failure. It then builds
     * the reminder dialog showing account, name and amount.
     */
    private void showExtractRemind() {

        String extract_money = etExtractCash.getText().toString().trim();


        if (salary == null || TextUtils.isEmpty(salary)) {
            ToastUtil.show("提现金额不足");
            tvExtractCashConfirm.setEnabled(true);
            tvExtractCashAll.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(extract_money)) {
            ToastUtil.show("请输入提现数量");
            tvExtractCashConfirm.setEnabled(true);
            tvExtractCashAll.setEnabled(true);
            return;
        }

        double d_salary = Double.parseDouble(salary);
        double d_withdraw = Double.parseDouble(extract_money);
        double d_min_withdraw = Double.parseDouble(min_withdraw);

        if (d_withdraw < d_min_withdraw) {
            ToastUtil.show("单笔最低" + min_withdraw + "元");
            return;
        }

        if (d_withdraw > d_salary) {
            ToastUtil.show("提现数量不正确");
            tvExtractCashConfirm.setEnabled(true);
            tvExtractCashAll.setEnabled(true);
            return;
        }

        // Inflated without a parent because DialogUtil places it inside the dialog.
        View remindLayout = mInfalter.inflate(R.layout.item_extract_remind, null);
        TextView tv_alipay_account = (TextView) remindLayout.findViewById(R.id.tv_alipay_account);
        TextView tv_alipay_name = (TextView) remindLayout.findViewById(R.id.tv_alipay_name);
        TextView tv_alipay_extract_money = (TextView) remindLayout.findViewById(R.id.tv_alipay_money);
        TextView tv_extract_update = (TextView) remindLayout.findViewById(R.id.tv_extract_update);
        TextView tv_extract_submit = (TextView) remindLayout.findViewById(R.id.tv_extract_submit);

        // Null guards keep setText from showing the word "null" in the dialog.
        if (alipay_account == null) {
            alipay_account = "";
        }
        if (alipay_name == null) {
            alipay_name = "";
        }
        tv_alipay_account.setText(alipay_account);
        tv_alipay_name.setText(alipay_name);
        tv_alipay_extract_money.setText(extract_money);

        // Kept in a field so both button listeners can dismiss the same dialog.
        alertDialog = DialogUtil.showDialog(this, "提现提示", remindLayout);
        tv_extract_update.setOnClickListener(v -> {
            // Dismiss is skipped once the activity is finishing, since its window is being torn
            // down.
            if (alertDialog != null && !isFinishing()) {
                alertDialog.dismiss();
            }
        });

        tv_extract_submit.setOnClickListener(v -> {
            // Disabled first so that repeated taps cannot start a second withdrawal request while
            // the dialog is still visible.
            tv_extract_submit.setEnabled(false);
            extractCash();
            if (alertDialog != null && !isFinishing()) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Runs on the main thread, so views can be updated directly; a null user ends the screen in
     * the same way initView does.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_user_info")
        public void onUpdateBind(DefaultEvent event) {
            mUser = event.currentUser;
            if (mUser == null) {
                ToastUtil.show("用户信息获取失败，请重试");
                finish();
                return;
            }
            alipay_account = mUser.alipay_account.trim();
            alipay_name = mUser.alipay_relname.trim();
            tvAlipayName.setText("支付宝(" + alipay_name + " " + alipay_account + ")");

    }
}
