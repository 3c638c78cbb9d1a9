/*
 * Runs the phone-and-password login screen, plus WeChat and Taobao logins that both end in a
 * shared open-login request. initContentView sets the layout and toolbar, and initView prefills
 * the last account and installs a watcher that keeps the login button enabled only while both
 * fields have text. Clicks reach onViewClicked. Password login validates the input, stores the
 * returned session, and waits for user info before posting a cart-refresh event and closing.
 * Third-party logins first obtain an open id, then either log in directly or move to the binding
 * step.
 */
package com.zalvevio.ui.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SPHelper;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.utils.CommonUtil;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_findPwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_taobao)
    TextView tvTaobao;

    @Override
    protected void initContentView() {
        // The layout is set before initTitlebar, and activity_toolbar and title_line are only
        // touched after initTitlebar returns.
        setContentView(R.layout.activity_login);
        initTitlebar();
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("登录");
        // Reads the account saved by login(), the same key PwdLoginActivity reads. The "" default
        // leaves the field empty on first use.
        String lastUserName = SPHelper.getInstance().getString("key_last_user_name", "");
        etAccount.setText(lastUserName);
        // The watcher is installed after the prefill, so the setText above does not run
        // setButtonStatus. The button keeps its layout-defined enabled state until the first edit.
        watcherStatus();
    }

    private void watcherStatus() {
        // One watcher instance serves both fields, so an edit in either re-evaluates the button
        // from the current contents of both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etAccount.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    /**
     * Works on the untrimmed text. For example, a filled account with an empty password leaves the
     * button disabled, and typing one password character enables it.
     */
    private void setButtonStatus() {
        String phone = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(pwd)) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    /**
     * Sends only opentype and openid. nickName is kept for the binding step and is not part of the
     * request.
     */
    private void openLogin(String openType, String openid, String nickName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("opentype", openType);
        params.put("openid", openid);

        HttpUtil.doRequest("/api/user/openlogin", params).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SessionBean> response) {
                super.onSuccessConverted(response);
                SessionBean sessionBean = response.data;
                // A null data payload does nothing, and the screen stays open.
                if (sessionBean != null) {
                    // Only can_login equal to "y" logs the user in directly. Any other value,
                    // including null, routes to the binding step with the same three values. Both
                    // branches close this screen.
                    if ("y".equals(sessionBean.can_login)) {
                        SessionBean.setCurrentUser(sessionBean);
                        // User info is requested with no activity and no callback, so the screen
                        // closes without waiting for the result.
                        SysInterfaceUtils.requestUserInfo(null, null);
                        finish();
                    } else {
                        MyRouter.LOGIN_BIND_STEP_FIRST(openType, openid, nickName);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Checks run in order: empty account, mobile format, empty password. The first failure shows a
     * toast and returns before any request is sent.
     */
    private void login() {
        String account = etAccount.getText().toString().trim();
        // The account is saved before validation, so even an entry that fails the checks becomes
        // next launch's prefill.
        SPHelper.getInstance().put("key_last_user_name", account);
        String pwd = etPwd.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNum(account)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("password", pwd);

        // On success the session is stored first. The screen closes only after user info also
        // succeeds.
        HttpUtil.doRequest("/api/user/login", params).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {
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
                    // If user info fails, a toast is shown and the screen stays open, although the
                    // session has already been set as the current user.
                    SysInterfaceUtils.requestUserInfo(LoginActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                        @Override
                        public void success(UserInfoBean userInfoBean) {
                            // The "event_refresh_cart" tag must match the tag used by subscribers
                            // for the event to be delivered.
                            EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                            finish();
                        }

                        @Override
                        public void error(int code, String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    //点击眼睛显示隐藏密码
    public static void showOrHidePassword(EditText passEdit, ImageView eyesImage) {
        // A static helper that receives both views, so it does not depend on this activity's
        // fields. A null for either view makes it return without any change.
        if (passEdit == null || eyesImage == null) {
            return;
        }
        // 记录光标的位置
        int pos = passEdit.getSelectionEnd();
        // Switches between the masked and plain transformation and swaps the eye icon to match.
        // Any other method, including null, leaves the field and icon unchanged, but the cursor is
        // still restored.
        TransformationMethod method = passEdit.getTransformationMethod();
        if (method instanceof PasswordTransformationMethod) {
            method = HideReturnsTransformationMethod.getInstance();
            eyesImage.setImageResource(R.drawable.login_eyes_on);
            passEdit.setTransformationMethod(method);
        } else if (method instanceof HideReturnsTransformationMethod) {
            method = PasswordTransformationMethod.getInstance();
            eyesImage.setImageResource(R.drawable.login_eyes_off);
            passEdit.setTransformationMethod(method);
        }
        // The cursor end captured before the switch is put back afterwards. If that position
        // cannot be applied, for example -1 when the field has no selection, the catch puts the
        // cursor at 0.
        try {
            passEdit.setSelection(pos);
        } catch (Exception e) {
            passEdit.setSelection(0);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_findPwd, R.id.tv_register, R.id.tv_wechat, R.id.tv_taobao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_findPwd:
                MyRouter.LOGIN_FORGET();
                break;
            case R.id.tv_register:
                // The registration route is opened with an empty string argument.
                MyRouter.LOGIN_REGISTER("");
                break;
            case R.id.tv_wechat:
                // Only the authorization success callback is handled. Its openId and nickName feed
                // openLogin as type "wechat".
                ShareUtil.authorizeLogin(this, Wechat.NAME, new ShareUtil.ShareSDKAuthorizeCallback() {
                    @Override
                    public void onSuccess(Platform platform, String platformName, String openId, String nickName, String headImg) {
                        openLogin("wechat", openId, nickName);
                    }
                });
                break;
            case R.id.tv_taobao:
                // On success, openId and nick are taken from the session AlibcLogin holds, not
                // from the callback arguments. If there is no session, nothing happens.
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        Session mSession = AlibcLogin.getInstance().getSession();
                        if (mSession != null) {
                            openLogin("taobao", mSession.openId, mSession.nick);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
                break;
        }
    }
}
