/*
 * Entry screen for phone-code login, reached by the route "/login/codelogin". It prefills the
 * phone field with the value saved under key_last_user_name and requests a code for the typed
 * number. It logs in with phone and code through the same status-then-user-info chain as the
 * second SMS screen. The login button and the Wechat login both require the agreement checkbox,
 * and checking it records policy consent and initializes MobSDK and the app's other SDKs. A
 * RESULT_OK from any screen started for result, or a tap on the tvZhmmdl view, closes this one.
 */
package com.zalvevio.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.mob.MobSDK;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SPHelper;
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
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

@Route(path = "/login/codelogin")
public class SMSLoginActivity extends BaseActivity {
    /**
     * ButterKnife binds these fields to the view ids; tvSendCodeView is also written by
     * countTimer.
     */
    @BindView(R.id.tvCodeView)
    TextView tvSendCodeView;

    @BindView(R.id.btnNextView)
    Button btnNextView;

    @BindView(R.id.cbXieyiView)
    CheckBox cbXieyiView;

    @BindView(R.id.edPhoneView)
    ClearEditText edPhoneView;

    @BindView(R.id.tvWcLogin)
    TextView tvWcLogin;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_sms_login);

        initTitlebar();
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("");

        // Falls back to an empty string when nothing is saved, which leaves the phone field blank.
        String lastUseName = SPHelper.getInstance().getString("key_last_user_name", "");
        edPhoneView.setText(lastUseName);

        initListener();

    }

    private void initListener() {

        btnNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox gates both login paths, but sending a code through tvSendCodeView
                // is not gated.
                if (!cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                } else {
                    clickLogin();
                }
            }
        });

        tvWcLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                } else {
                    ShareUtil.authorizeLogin(SMSLoginActivity.this, Wechat.NAME, new ShareUtil.ShareSDKAuthorizeCallback() {
                        @Override
                        public void onSuccess(Platform platform, String loginkey, String openid, String openname, String headicon) {
                            openLogin("wechat", openid, openname);
                        }
                    });
                }
            }
        });

        cbXieyiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs only when the box becomes checked. Unchecking skips it, and checking again
                // repeats the consent call and the SDK setup. The setup calls run in order between
                // showLoaidng and hideLoaidng.
                if (b) {
                    showLoaidng();

                    MobSDK.submitPolicyGrantResult(true, null);
                    MobSDK.init(MainApp.getInstance());
                    MainApp.initALBC();
                    MainApp.initUmeng();

                    hideLoaidng();
                }
            }
        });

        tvSendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSendCode();
            }
        });

        // Closes this screen without setting a result.
        findViewById(R.id.tvZhmmdl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same checks and toast for an empty or pattern-failing number; used by both the send path and
     * the login path.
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


    /**
     * Any screen started for result that returns RESULT_OK also closes this one, whatever the
     * request code; other results leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * A session with a non-empty access_token is stored, the user info is requested with no
     * callback, and the screen closes with RESULT_OK. An empty token routes to the bind step with
     * the type, id and nickname and keeps this screen. Null data does nothing.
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
     * Reads the phone at tap time, so edits made after the prefill are used; checkPhone shows its
     * own toast on failure.
     */
    private void clickSendCode() {
        String phone = edPhoneView.getText().toString().trim();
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
                        // The label is disabled only after a successful send, which blocks repeats
                        // until onFinish; a failed request leaves it enabled for an immediate
                        // retry.
                        tvSendCodeView.setEnabled(false);
                        countTimer.start();
                        ToastUtil.show(getString(R.string.text_sendok));
                    }
                });
    }

    /**
     * Counts 60 seconds in one-second ticks, and each tick shows whole seconds left: 30500 ms left
     * shows "30秒". onFinish re-enables the label and sets "重新发送".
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
     * Validates the typed phone before reading the code field, so an invalid number is reported
     * first even when the code is empty.
     */
    private void clickLogin() {
        String phone = edPhoneView.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }

        String phoneCode = ((EditText) findViewById(R.id.edCodeView)).getText().toString().trim();

        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtil.show(getString(R.string.text_invalid_mobilecode));
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verify_code", phoneCode);
        // invite_code is sent on every login from this screen, here as an empty string, so the
        // request keys match those of the invite-code screen.
        map.put("invite_code", "");

        HttpUtil
                .doRequest(HttpUrlV2.POST_SMSLOGIN, map, true)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(
                        this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                        super.onSuccessConverted(response);

                        SessionBean sessionBean = response.data;
                        if (sessionBean != null) {
                            // The session is stored before the status request, so it stays set
                            // even when a later step fails or is_support is not "y". In that last
                            // case the screen stays open with no message.
                            SessionBean.setCurrentUser(sessionBean);
                            SysInterfaceUtils.requestStatus(null, new SysInterfaceUtils.CallBack<SysInfoBean>() {
                                @Override
                                public void success(SysInfoBean bean) {
                                    if (TextUtils.equals(bean.is_support, "y")) {
                                        SysInfoBean.setSysBean(bean);
                                        // Runs only after the status bean is stored. Success posts
                                        // the cart refresh event, sets RESULT_OK and closes the
                                        // screen, and an error shows its message as a toast.
                                        SysInterfaceUtils.requestUserInfo(SMSLoginActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                                            @Override
                                            public void success(UserInfoBean bean) {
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
                                    // Status errors use the utilcode ToastUtils, unlike the app's
                                    // ToastUtil used elsewhere in this class.
                                    ToastUtils.showShort(desc);
                                }
                            });
                        }
                    }
                });
    }
}
