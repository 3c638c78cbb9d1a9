/*
 * Registers a new account by phone number. One control asks the server to text a verification code
 * to the entered number. The next button checks the phone, the code and a password typed twice,
 * then posts them to "/user/register". A successful send disables the send label and starts a
 * 60-second countdown that shows the seconds left and re-enables the label when done; onDestroy
 * cancels it. Successful registration shows a prompt to log in and closes the screen without a
 * result, while the llGotoindex view closes it with RESULT_OK.
 */
package com.zalvevio.ui.login;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityRegisterBinding;
import com.zalvevio.http.HttpUrlV2;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.RegexUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

@Route(path = "/login/register")
public class RegisterActivity extends BaseActivity {


    /**
     * Data-binding object for activity_register, assigned in initContentView; every view access in
     * this class goes through it, including the countdown callbacks.
     */
    ActivityRegisterBinding mBinding;


    @Override
    protected void initContentView() {
        // Inflates the layout and keeps the binding; the toolbar and title line are styled only
        // after initTitlebar, which follows it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        initTitlebar();
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        tv_title.setText("");

        mBinding.tvSendCodeView.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // The empty check and the pattern check show the same invalid-number message, so a
                // blank entry and a malformed one look alike to the user.
                String phone = mBinding.edPhoneView.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (!RegexUtil.checkMobile(phone)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }

                doGetPhoneCode(phone);
            }
        });
        mBinding.btnNextView.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                String phone = mBinding.edPhoneView.getText().toString().trim();
                String phoneCode = mBinding.edPhoneCodeView.getText().toString().trim();
                // All four fields are trimmed before checking, so passwords are compared and sent
                // without edge spaces: " abc " and "abc" count as a match.
                String newPassword = mBinding.edNewPassword.getText().toString().trim();
                String newPassword2 = mBinding.edPNewassword2.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (!RegexUtil.checkMobile(phone)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobile_number));
                    return;
                }
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtil.show(getString(R.string.text_invalid_mobilecode_number));
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(getString(R.string.text_invalid_password));
                    return;
                }
                if (TextUtils.isEmpty(newPassword2)) {
                    ToastUtil.show(getString(R.string.text_invalid_password));
                    return;
                }
                // Reached only when both passwords are non-empty; a mismatch stops here with its
                // own message and nothing is sent.
                if (!newPassword.equals(newPassword2)) {
                    ToastUtil.show(getString(R.string.text_invalid_password_eqs));
                    return;
                }

                doPasswordUpdata(phone, phoneCode, newPassword);
            }
        });

        mBinding.llGotoindex.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Reports RESULT_OK so the screen that started this one can react, unlike the
                // success path of doPasswordUpdata, which finishes without setting a result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Counts 60 seconds in one-second ticks, and each tick shows whole seconds left by integer
     * division: 59400 ms left shows "59秒". onFinish re-enables the send label and sets it to
     * "重新发送".
     */
    private CountDownTimer countTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.tvSendCodeView.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            mBinding.tvSendCodeView.setEnabled(true);
            mBinding.tvSendCodeView.setText("重新发送");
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
                        // Disabling the label before the countdown starts blocks a second code
                        // request until onFinish enables it again; on error the label stays
                        // enabled, so the user can retry at once.
                        mBinding.tvSendCodeView.setEnabled(false);
                        countTimer.start();
                        ToastUtil.show(getString(R.string.text_sendok));
                    }
                });
    }

    /**
     * Sends the validated phone, password and code under the keys mobile, password and
     * verify_code; a server error is shown as the toast text.
     */
    private void doPasswordUpdata(String phone, String phoneCode, String newPassword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", newPassword);
        map.put("verify_code", phoneCode);

        HttpUtil
                .doRequest("/user/register", map, true)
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
                        ToastUtil.show("您已注册成功，请登录！");
                        finish();
                    }
                });
    }

}
