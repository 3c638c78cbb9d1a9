/*
 * Runs the password login screen reached at route "/login/1", with WeChat login and links to
 * password setup, code login and registration. Both login actions do nothing but show a toast
 * until the agreement checkbox is ticked. Ticking the box records the policy grant and initializes
 * the MobSDK, ALBC and Umeng SDKs. Password login stores the session, checks system status, loads
 * user info only when status is supported, then returns RESULT_OK and closes. onActivityResult
 * also closes this screen whenever a screen it started reports RESULT_OK.
 */
package com.zalvevio.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.beans.DeviceInfoBean2;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

@Route(path = "/login/1")
public class PwdLoginActivity extends BaseActivity {


    /**
     * The fields are assigned by PwdLoginActivity_ViewBinding. tvCodeLogin and tvNewRegister are
     * not fields and are looked up with findViewById in initListener.
     */
    @BindView(R.id.edPhoneView)
    ClearEditText edPhoneView;
    @BindView(R.id.edPasswordView)
    ClearEditText edPasswordView;
    @BindView(R.id.tvWcLogin)
    TextView tvWcLogin;
    @BindView(R.id.cbXieyiView)
    CheckBox cbXieyiView;
    @BindView(R.id.btnNextView)
    Button btnNextView;
    @BindView(R.id.tv_confirmpassword)
    TextView tvConfirmPassword;//设置密码

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pwd_login);
        initTitlebar();
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("");
        // Uses the same saved-account key that LoginActivity writes, so an account entered on
        // either screen prefills here.
        String lastUserName = SPHelper.getInstance().getString("key_last_user_name", "");
        edPhoneView.setText(lastUserName);
        initListener();
    }

    private void initListener() {
        btnNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check comes first, so no phone or password message appears until
                // the box is ticked.
                if (!cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                    return;
                }
                String phone = edPhoneView.getText().toString().trim();
                // Both values are trimmed, so leading and trailing spaces in the password are not
                // sent.
                String password = edPasswordView.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入登录密码!");
                    return;
                }
                doLoginByPassword(phone, password);
            }
        });
        tvWcLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbXieyiView.isChecked()) {
                    ToastUtil.show("请先勾选注册协议!");
                    return;
                }
                ShareUtil.authorizeLogin(PwdLoginActivity.this, Wechat.NAME, new ShareUtil.ShareSDKAuthorizeCallback() {
                    @Override
                    public void onSuccess(Platform platform, String platformName, String openId, String nickName, String headImg) {
                        openLogin("wechat", openId, nickName);
                    }
                });
            }
        });
        //隐私政策
        cbXieyiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                showLoaidng();
                MobSDK.submitPolicyGrantResult(true, null);
                MobSDK.init(MainApp.getInstance());
                MainApp.initALBC();
                MainApp.initUmeng();
                hideLoaidng();
            }
        });

        tvConfirmPassword.setOnClickListener(new IClickListener() {

            @Override
            protected void onIClick(View v) {
                //设置密码
                MyRouter.pageConfirmPassword(PwdLoginActivity.this);
            }
        });
        findViewById(R.id.tvCodeLogin).setOnClickListener(new IClickListener() {

            @Override
            protected void onIClick(View v) {
                //验证码登录
                MyRouter.LOGINCode(PwdLoginActivity.this);
            }
        });
        findViewById(R.id.tvNewRegister).setOnClickListener(new IClickListener() {

            @Override
            protected void onIClick(View v) {
                //注册
                MyRouter.LOGIN_REGISTER2(PwdLoginActivity.this);
            }
        });
    }


    /**
     * The empty and malformed cases show the same message. For example, "" shows the
     * invalid-number toast and returns false, so no request is made.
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
     * Any request code counts, so a RESULT_OK from any screen started from here closes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    private void openLogin(String openType, String openid, String nickName) {
        HashMap<String, String> params = new HashMap<>();
        // The open type goes under the key "type" here, while LoginActivity uses "opentype" for
        // its own endpoint.
        params.put("type", openType);
        params.put("openid", openid);

        HttpUtil.doRequest(HttpUrlV2.POST_OPENLOGIN, params, true).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                super.onSuccessConverted(response);
                SessionBean sessionBean = response.data;
                if (sessionBean != null) {
                    // A non-empty access_token alone decides a direct login; can_login is not
                    // consulted.
                    if (!TextUtils.isEmpty(sessionBean.access_token)) {
                        SessionBean.setCurrentUser(sessionBean);
                        SysInterfaceUtils.requestUserInfo(null, null);
                        // RESULT_OK is set before finish so whichever screen started this one can
                        // react to the completed login.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Unlike the direct-login branch, routing to binding leaves this screen
                        // open.
                        MyRouter.LOGIN_BIND_STEP_FIRST2(openType, openid, nickName);
                    }
                }
            }
        });
    }

    private void doLoginByPassword(String phone, String password) {
        // The map is declared without type arguments, so any value type fits, including the device
        // info entry.
        HashMap params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("device", DeviceInfoBean2.getInfo());

        HttpUtil.doRequest(HttpUrlV2.POST_PWDLOGIN, params, true).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {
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
                    // The session is stored before the status request. Any is_support other than
                    // "y" ends the chain silently, leaving the session set and the screen open.
                    SysInterfaceUtils.requestStatus(null, new SysInterfaceUtils.CallBack<SysInfoBean>() {
                        @Override
                        public void success(SysInfoBean sysInfoBean) {
                            if (TextUtils.equals(sysInfoBean.is_support, "y")) {
                                SysInfoBean.setSysBean(sysInfoBean);
                                SysInterfaceUtils.requestUserInfo(PwdLoginActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                                    @Override
                                    public void success(UserInfoBean userInfoBean) {
                                        // Uses the same "event_refresh_cart" tag as LoginActivity
                                        // so the same subscribers refresh.
                                        EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                                        setResult(RESULT_OK);

                                        finish();
                                    }

                                    @Override
                                    public void error(int code, String msg) {
                                        ToastUtil.show(msg);
                                    }
                                });
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            // A status error is shown through a different toast utility than the
                            // other errors in this file.
                            ToastUtils.showShort(msg);
                        }
                    });

                }
            }
        });

    }
}
