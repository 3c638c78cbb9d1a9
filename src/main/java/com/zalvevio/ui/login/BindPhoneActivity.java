/*
 * Binds a phone number to the account identified by the opentype and openid extras of the
 * launching Intent. The send-code button checks the number, posts it to the send-code endpoint
 * and, once the server accepts it, disables itself and runs a 60-second countdown that turns it
 * back on. The bind button checks the number and a non-empty SMS code, then posts number, code,
 * openid, type and the invite code field. A session in the reply becomes the current user. The
 * user profile is then fetched, and only when that fetch succeeds is a cart-refresh event posted
 * and the main screen opened.
 */
package com.zalvevio.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * Opened through the router by this path; the caller has to put the opentype and openid extras
 * into the Intent, since initView reads them.
 */
@Route(path = "/login/bindstepfirst2")
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.edCodeView)
    EditText edCodeView;
    private String type;
    private String openid;
    /**
     * Counts down 60,000 ms in 1,000 ms steps, driving the send-code label; it is started only
     * from a successful send-code reply and cancelled in onDestroy.
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,300 ms left is shown as 42 followed by
            // the seconds suffix.
            tvSendCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Turns the button back on when the countdown ends, so the user can request another
            // code.
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新发送");
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone);
        initTitlebar();
        // Colour value 0 is fully transparent, so the layout shows through the toolbar; the
        // divider under the title is hidden as well.
        activity_toolbar.setBackgroundColor(0);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("手机绑定");
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, and such a null goes unchanged into the
        // "type" and "openid" request fields.
        type = intent.getStringExtra("opentype");
        openid = intent.getStringExtra("openid");


        initListener();
    }


    private void initListener() {
        findViewById(R.id.tvSendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone field is looked up again on every click and its text trimmed, so
                // leading or trailing spaces never reach the check or the server.
                EditText edPhoneView = (EditText) findViewById(R.id.edPhoneView);
                String mobile = edPhoneView.getText().toString().trim();
                if (!checkPhone(mobile)) {
                    return;
                }
                clickSendCode(mobile);
            }
        });
        findViewById(R.id.btnBindView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edPhoneView = (EditText) findViewById(R.id.edPhoneView);
                EditText edYqmView = (EditText) findViewById(R.id.edYqmView);
                String mobile = edPhoneView.getText().toString().trim();
                if (!checkPhone(mobile)) {
                    return;
                }

                String vcode = edCodeView.getText().toString().trim();
                String invite_code = edYqmView.getText().toString().trim();

                // The SMS code is only checked for emptiness here; the invite code is not checked
                // at all and is sent even when empty.
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobilecode));
                    return;
                }


                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("verify_code", vcode);
                map.put("openid", openid);
                map.put("type", type);
                map.put("invite_code", invite_code);
                HttpUtil
                        .doRequest(HttpUrlV2.POST_BINDLOGIN, map, true)
                        .tag(this)
                        .execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(mContext) {

                            @Override
                            public void onError(int errorCode, String message) {
                                ToastUtil.show(message);
                            }

                            @Override
                            public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                                super.onSuccessConverted(response);
                                // With no session in the reply nothing else happens, so the screen
                                // stays open and shows no message of its own.
                                if (response.data != null) {
                                    // The session is stored before the profile request starts, and
                                    // navigation waits for that request's success callback.
                                    SessionBean.setCurrentUser(response.data);
                                    SysInterfaceUtils.requestUserInfo(BindPhoneActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                                        @Override
                                        public void success(UserInfoBean bean) {
                                            // The string is the event tag, so only subscribers
                                            // registered for "event_refresh_cart" receive this
                                            // event.
                                            EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                                            MyRouter.MAIN();
                                        }

                                        @Override
                                        public void error(int status, String msg) {
                                            ToastUtil.show(msg);
                                        }
                                    });
                                }
                            }
                        });
            }
        });


    }

    /**
     * Empty input and input the mobile pattern rejects show the same message; true means the
     * number may be sent.
     */
    private boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(getString(R.string.text_invalid_mobile_number));
            return false;
        }
        if (!RegexUtil.checkMobile(mobile)) {
            ToastUtil.show(getString(R.string.text_invalid_mobile_number));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a child screen that returns RESULT_OK also closes this one.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    /**
     * Repeats the phone check done by the click handler before the send-code request is made.
     */
    private void clickSendCode(String mobile) {
        if (checkPhone(mobile)) {
            doGetPhoneCode(mobile);
        }
    }

    private void doGetPhoneCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        HttpUtil
                .doRequest(HttpUrlV2.POST_SENDPHONE_CODE, map, true)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> response) {
                        super.onSuccessConverted(response);
                        // The button is disabled only after the server accepts the send, so a
                        // failed send leaves it enabled for a retry, and it stays enabled while
                        // the request is running.
                        tvSendCode.setEnabled(false);
                        countTimer.start();
                        ToastUtil.show(BindPhoneActivity.this.getString(R.string.text_sendok));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown keeps running while the screen is stopped. cancel stops the ticks without
        // calling onFinish, once the screen is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }
}
