/*
 * Sets the user's payment password after verifying their stored phone number by SMS code. initView
 * shows the cached user's phone and wires two buttons. The code button sends a code and starts a
 * 60-second countdown that blocks resending; the confirm button validates the code and both
 * password fields before posting them. The countdown timer is shared between the send callback,
 * which starts it, and onDestroy, which cancels it. The screen closes when no current user is
 * cached, or once the password is saved.
 */
package com.zalvevio.ui.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

@Route(path = "/user/SETTING_PAY_PWD")
public class PayPwdSetingActivity extends BaseActivity {

    private UserInfoBean uib;
    private Button btnCodeView;

    /**
     * Counts down 60 seconds in 1-second ticks and writes the remaining whole seconds onto the
     * code button. Integer division turns 59400 ms into 59.
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnCodeView.setText(millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            // Restoring the resend label makes the code button able to send again, because its
            // click handler only acts on that label or the initial one.
            btnCodeView.setEnabled(true);
            btnCodeView.setText("重新发送");
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paypwd_seting);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("设置支付密码");
        uib = UserInfoBean.getCurrentUserInfo();
        if(uib == null) {
            finish();
            return;
        }
        ((TextView)findViewById(R.id.tv_cellphone)).setText(uib.phone);
        btnCodeView = (Button) findViewById(R.id.btnCodeView);
        btnCodeView.setOnClickListener(new IClickListener() {

            @Override
            protected void onIClick(View v) {
                // Sending is gated on the button text rather than on a flag. While the countdown
                // shows a number of seconds, neither label matches, so taps do nothing.
                if (btnCodeView.getText().toString().equals("重新发送") || btnCodeView.getText().toString().equals("获取验证码")) {
                    clickSendCode();
                }
            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(new IClickListener() {

            @Override
            protected void onIClick(View v) {
                EditText et_pwd = ((EditText)findViewById(R.id.et_pwd));
                EditText et_pwd2 = ((EditText)findViewById(R.id.et_pwd2));
                EditText et_code = ((EditText)findViewById(R.id.et_code));

                String pwd = et_pwd.getText().toString().trim();
                String pwd2 = et_pwd2.getText().toString().trim();
                String code = et_code.getText().toString().trim();

                // The checks run in order: code present, both passwords present, then both equal.
                // The first failure shows a toast and stops before any request is made.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.show("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(pwd2)){
                    ToastUtil.show("请输入有效的密码！");
                    return;
                }
                if (!pwd.equals(pwd2)){
                    ToastUtil.show("二次输入的密码不一致！");
                    return;
                }
                // The loading indicator shown here is hidden in both callbacks, on error and on
                // success.
                showLoaidng();

                HashMap<String, String> map = new HashMap<>();
                map.put("verify_code",code);
                map.put("password",pwd);
                map.put("re_password",pwd2);
                String url = "/api/user/savepaymentpassword";
                HttpUtil.doNeedSafeRequest(url, map)
                        .execute(new LoadingJsonCallback<ResponseDataBean<String>>(mContext) {
                            @Override
                            public void onError(int errorcode, String errorMsg) {
                                ToastUtil.show(errorMsg);
                                hideLoaidng();
                            }
                            @Override
                            public void onSuccessConverted(ResponseDataBean<String> response) {
                                hideLoaidng();
                                // The screen closes only for a non-null response; a null one
                                // leaves it open with no message.
                                if (response != null){
                                    ToastUtil.show("设置成功！");
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    private void clickSendCode() {
        // Uses the phone number of the cached user loaded in initView.
        if (checkPhone(uib.phone)) {
            doGetPhoneCode(uib.phone);
        }
    }

    private void doGetPhoneCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        HttpUtil.doRequest(HttpUrlV2.POST_SENDPHONE_CODE, map, true).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int errorcode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> response) {
                super.onSuccessConverted(response);
                // The countdown starts only after the server confirms the code was sent, so a
                // failed send leaves the button label unchanged and ready to retry.
                countTimer.start();
                ToastUtil.show(getString(R.string.text_sendok));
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
     * Returns false and shows the same invalid-number toast both for an empty number and for one
     * that RegexUtil.checkMobile rejects; returns true otherwise.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.text_invalid_mobile_number));

            return false;
        } else {
            if (!RegexUtil.checkMobile(phone)) {
                ToastUtil.show(getString(R.string.text_invalid_mobile_number));

                return false;
            }
        }
        return true;
    }
}
