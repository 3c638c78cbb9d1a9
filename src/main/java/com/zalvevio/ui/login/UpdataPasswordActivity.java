/*
 * Lets a user set a new password by confirming a code sent to their mobile number, and also offers
 * login through the Wechat platform. Each action first requires the agreement checkbox to be
 * ticked, and ticking it starts the app's SDKs. The send-code button checks the number, requests a
 * code and, on success, locks itself behind a 60-second countdown. The next button checks every
 * field and posts the update; the returned session is stored and the user info is fetched before
 * the screen closes with RESULT_OK. All handlers share the one layout binding, and the send-code
 * handlers also share the countdown timer.
 */
package com.zalvevio.ui.login;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mob.MobSDK;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityUpdataPasswordBinding;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

@Route(path = "/user/updatapassword")
public class UpdataPasswordActivity extends BaseActivity {
    /**
     * This is set in initContentView, so every listener, the timer and the request callbacks
     * depend on that method having run first.
     */
    ActivityUpdataPasswordBinding binding;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_updata_password);
        initTitlebar();
        // The toolbar is made transparent and its divider line is hidden, so the title bar blends
        // into the layout behind it.
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("");
        binding.tvWcLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third-party login is refused until the agreement is ticked, because ticking
                // it is what starts the SDKs the authorization relies on.
                if (!binding.cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                    return;
                }
                // On a successful authorization, only the openId and the nickname are passed on;
                // userId and avatar are dropped.
                ShareUtil.authorizeLogin(UpdataPasswordActivity.this, Wechat.NAME, new ShareUtil.ShareSDKAuthorizeCallback() {
                    @Override
                    public void onSuccess(Platform platform, String userId, String openId, String nickName, String avatar) {
                        openLogin("wechat", openId, nickName);
                    }
                });
            }
        });
        binding.cbXieyiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The SDKs start only when the box becomes ticked. Unticking it does nothing, and
                // ticking it again runs every start-up call again. The loading indicator is shown
                // and hidden around these calls, which run in turn on the UI thread.
                if (b) {
                    showLoaidng();
                    MobSDK.submitPolicyGrantResult(true, null);
                    MobSDK.init(MainApp.getInstance());
                    // 初始化阿里电商
                    MainApp.initALBC();
                    MainApp.initUmeng();
                    hideLoaidng();
                }
            }
        });
        binding.tvSendCodeView.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // An empty number and a number that fails the mobile pattern give the same
                // message, so the user sees one error for both cases.
                String mobile = binding.edPhoneView.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (!RegexUtil.checkMobile(mobile)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                doGetPhoneCode(mobile);
            }
        });
        binding.btnNextView.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // The agreement check comes before any field is read, so with the box unticked no
                // other message is shown.
                if (!binding.cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                    return;
                }
                String mobile = binding.edPhoneView.getText().toString().trim();
                String code = binding.edPhoneCodeView.getText().toString().trim();
                String password = binding.edNewPassword.getText().toString().trim();
                String password2 = binding.edPNewassword2.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (!RegexUtil.checkMobile(mobile)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobilecode_number));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(getString(R.string.text_invalid_password));
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtil.show(getString(R.string.text_invalid_password));
                    return;
                }
                // Both entries are trimmed before they are compared, so a space at either end
                // doesn't count as a difference.
                if (!password.equals(password2)) {
                    ToastUtil.show(getString(R.string.text_invalid_password_eqs));
                    return;
                }
                doPasswordUpdata(mobile, code, password);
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

    /**
     * Counts down 60 seconds in 1-second ticks. It is started only after a code request succeeds,
     * so by then the binding it writes to has already been set.
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division drops the milliseconds; for example, 45300 ms left shows as 45
            // followed by the seconds label.
            binding.tvSendCodeView.setText((l / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is enabled again and its label changes to the
            // resend text, so the user can ask for a new code.
            binding.tvSendCodeView.setEnabled(true);
            binding.tvSendCodeView.setText("重新发送");
        }
    };

    /**
     * Posts the platform type and openId. The nickname isn't sent and is kept only in case the
     * account has to be linked first.
     */
    private void openLogin(final String openType, final String openId, final String nickName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", openType);
        params.put("openid", openId);
        HttpUtil.doRequest(HttpUrlV2.POST_OPENLOGIN, params, true)
                .tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(UpdataPasswordActivity.this) {
            @Override
            public void onError(int retCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SessionBean> bean) {
                super.onSuccessConverted(bean);
                SessionBean sessionBean = bean.data;
                // A session with a non-empty access token means the account is already linked, so
                // the user is logged in at once. A session without a token sends the user to the
                // first bind step instead. If there is no session at all, nothing happens.
                if (sessionBean != null) {
                    if (!TextUtils.isEmpty(sessionBean.access_token)) {
                        SessionBean.setCurrentUser(sessionBean);
                        // The user info request is passed no screen and no callback, so the screen
                        // finishes right after the call returns and doesn't wait for its result.
                        SysInterfaceUtils.requestUserInfo(null, null);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        MyRouter.LOGIN_BIND_STEP_FIRST2(openType, openId, nickName);
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void doGetPhoneCode(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Every request here takes the activity as its tag and uses a loading callback built on
        // this screen.
        HttpUtil.doRequest(HttpUrlV2.POST_SENDPHONE_CODE, params, true)
                .tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(UpdataPasswordActivity.this) {

            @Override
            public void onError(int retCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> bean) {
                super.onSuccessConverted(bean);
                // The button is locked only once the server has accepted the request, so a failed
                // send leaves it free for another try.
                binding.tvSendCodeView.setEnabled(false);
                countTimer.start();
                ToastUtil.show(getString(R.string.text_sendok));
            }
        });
    }

    private void doPasswordUpdata(String mobile, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The one checked password is sent as both password and repassword, since the two entries
        // have already been compared on this screen.
        map.put("repassword", password);
        map.put("password", password);
        map.put("verify_code", code);


        HttpUtil.doRequest(HttpUrlV2.POST_UPDATAPWD, map, true).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {

                    @Override
                    public void onError(int retCode, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SessionBean> bean) {
                        super.onSuccessConverted(bean);
                        // Without session data in the response, nothing more happens and the
                        // screen stays open.
                        if (bean.data != null) {
                            SessionBean.setCurrentUser(bean.data);
                            // Unlike the Wechat login, this waits for the user info to load before
                            // it refreshes the cart and closes the screen.
                            SysInterfaceUtils.requestUserInfo(UpdataPasswordActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                                @Override
                                public void success(UserInfoBean data) {
                                    // Posted under the tag event_refresh_cart, so only subscribers
                                    // to that tag refresh their cart view.
                                    EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void error(int retCode, String err) {
                                    // On error, the message is shown but the stored session is
                                    // kept and the screen stays open.
                                    ToastUtil.show(err);
                                }
                            });
                        }
                    }
                });

    }
}
