/*
 * Completes an SMS login for a phone number passed in by the launching screen, requesting a
 * verification code for that number as soon as the screen opens. The login button sends the
 * number, the typed code and an invite code to the SMS login endpoint. After a session comes back,
 * the screen fetches the system status and then, only if support is "y", the user info; it then
 * broadcasts a cart refresh and closes with RESULT_OK. A Wechat authorization path logs in by open
 * id instead, or routes to the bind step when no token comes back. A 60-second countdown on the
 * code label gates resends.
 */
package com.zalvevio.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class SMSLogin2Activity extends BaseActivity {
    /**
     * Both are read from the launch intent in initView, the invite code under the extra "yqm".
     * Either is null when its extra is absent, and clickLogin sends them as they are.
     */
    private String phone, invite_code;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_sms_login2);
    }

    @Override
    protected void initView() {
        initTitlebar();

        phone = getIntent().getStringExtra("phone");
        invite_code = getIntent().getStringExtra("yqm");

        // The label must be found before clickSendCode, because a successful send starts
        // countTimer, whose ticks write to it.
        tvSendCodeView = findViewById(R.id.tvCodeView);
        // Requests a code as soon as the screen opens; an invalid phone only shows a toast here.
        clickSendCode();

        initListener();
    }

    private TextView tvSendCodeView;

    private void initListener() {
        findViewById(R.id.btnLoginView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogin();
            }
        });
        tvSendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap resends only when the label reads "重新发送", the text onFinish sets. During
                // the countdown the label shows seconds, so taps are ignored without the view
                // being disabled.
                if (tvSendCodeView.getText().toString().equals("重新发送")) {
                    clickSendCode();
                }
            }
        });

        findViewById(R.id.tvWcLogin).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ShareUtil.authorizeLogin(SMSLogin2Activity.this, Wechat.NAME, new ShareUtil.ShareSDKAuthorizeCallback() {
                    @Override
                    public void onSuccess(Platform platform, String loginkey, String openid, String openname, String headicon) {

                        openLogin("wechat", openid, openname);
                    }
                });

            }
        });
    }

    /**
     * Posts the open-login type and id. A session with a non-empty access_token is stored, the
     * user info is requested with no callback, and the screen closes with RESULT_OK. An empty
     * token instead opens the bind step with the type, id and nickname and leaves this screen
     * open. A null data field does nothing.
     */
    private void openLogin(final String openType, final String openId, final String nickname) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", openType);
        map.put("openid", openId);

        HttpUtil
                .doRequest(HttpUrlV2.POST_OPENLOGIN, map, true)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(
                        this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                        super.onSuccessConverted(response);

                        SessionBean sessionBean = response.data;
                        if (sessionBean != null) {
                            if (!TextUtils.isEmpty(sessionBean.access_token)) {
                                SessionBean.setCurrentUser(sessionBean);
                                SysInterfaceUtils.requestUserInfo(null, null);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                MyRouter.LOGIN_BIND_STEP_FIRST2(openType, openId, nickname);
                            }
                        }
                    }
                });
    }


    /**
     * Only the code field is checked here; the phone is the one from the intent, which checkPhone
     * tested when the code was sent.
     */
    private void clickLogin() {
        String phoneCode = ((EditText) findViewById(R.id.edCodeView)).getText().toString().trim();

        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtil.show(getString(R.string.text_invalid_mobilecode));
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verify_code", phoneCode);
        map.put("invite_code", invite_code);

        HttpUtil
                .doRequest(HttpUrlV2.POST_SMSLOGIN, map, true)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(
                        this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                        super.onSuccessConverted(response);

                        SessionBean sessionBean = response.data;
                        if (sessionBean != null) {
                            SessionBean.setCurrentUser(sessionBean);
                            // The session is already stored before this call, so it stays set even
                            // if a later step fails. User info is fetched only after the status
                            // reports is_support equal to "y", and the screen closes only when
                            // that second request succeeds. Any other status leaves the screen
                            // open with no message.
                            SysInterfaceUtils.requestStatus(null, new SysInterfaceUtils.CallBack<SysInfoBean>() {
                                @Override
                                public void success(SysInfoBean bean) {
                                    if (TextUtils.equals(bean.is_support, "y")) {
                                        SysInfoBean.setSysBean(bean);
                                        SysInterfaceUtils.requestUserInfo(SMSLogin2Activity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                                            @Override
                                            public void success(UserInfoBean bean) {
                                                // Posts a DefaultEvent tagged "event_refresh_cart"
                                                // on the default EventBus, so subscribers to that
                                                // tag are notified.
                                                EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void error(int code, String desc) {
                                                ToastUtil.show(desc);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void error(int code, String desc) {
                                    // Status errors use the utilcode ToastUtils, while the other
                                    // failures in this class use the app's ToastUtil.
                                    ToastUtils.showShort(desc);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Shared by the first send in initView and by resend taps; checkPhone shows its own toast, so
     * a false result needs no further handling.
     */
    private void clickSendCode() {
        if (checkPhone(phone)) {
            doGetPhoneCode(phone);
        }
    }


    private void doGetPhoneCode(final String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);

        HttpUtil
                .doRequest(HttpUrlV2.POST_SENDPHONE_CODE, map, true)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(
                        this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> response) {
                        super.onSuccessConverted(response);
                        // The label is not disabled here. The text check in the click listener is
                        // what blocks repeat sends during the countdown.
                        countTimer.start();
                        ToastUtil.show(getString(R.string.text_sendok));
                    }
                });
    }

    /**
     * Counts 60 seconds in one-second ticks: 42800 ms left shows "42秒" by integer division.
     * onFinish restores "重新发送", which re-arms the resend check in the click listener.
     */
    private CountDownTimer countTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCodeView.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tvSendCodeView.setEnabled(true);
            tvSendCodeView.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown keeps running while the screen is stopped. cancel stops the ticks without
        // calling onFinish, once the screen is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Rejects an empty or pattern-failing number with the same invalid-number toast; a null phone
     * from a missing extra counts as empty.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.text_invalid_mobile_number));
            return false;
        }
        if (!RegexUtil.checkMobile(phone)) {
            ToastUtil.show(getString(R.string.text_invalid_mobile_number));
            return false;
        }
        return true;
    }

}
