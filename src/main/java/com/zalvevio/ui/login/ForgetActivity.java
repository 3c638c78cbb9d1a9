/*
 * Resets a password by phone number in three server calls: load an image captcha, request an SMS
 * code by sending the captcha answer, then submit the phone, SMS code and new password.
 * currentPicCode keeps the last captcha, whose key must go with the answer. currentSmsToken keeps
 * the token from the last SMS reply, which goes back with the next SMS request. One shared text
 * watcher enables the confirm button only while all five fields are non-empty. A successful reset
 * logs the session out, opens the login screen and closes this one.
 */
package com.zalvevio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.PicCodeBean;
import com.zalvevio.beans.SmsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.CountDownTextView;
import com.galvero.baseproject.utils.CommonUtil;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

/**
 * Opened through the router by this path, with no Intent extras needed.
 */
@Route(path = "/login/forget")
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    CountDownTextView tvGetPhoneCode;
    @BindView(R.id.et_new_pwd)
    ClearEditText etNewPwd;
    @BindView(R.id.et_again_pwd)
    ClearEditText etAgainPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Null until the first captcha reply arrives; getPhoneCode refuses to send without it, because
     * its captcha_key must go with the typed answer.
     */
    private PicCodeBean currentPicCode;
    /**
     * Null until an SMS reply carries a token; each later send request returns the token from the
     * previous one.
     */
    private String currentSmsToken;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forget);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("忘记密码");
        // Sets the countdown length to 60, in the units CountDownTextView uses; the countdown
        // itself starts only after a successful SMS send.
        tvGetPhoneCode.setCountDownTime(Integer.parseInt("60"));

        watcherStatus();
        // A captcha is requested as soon as the screen opens, so the user normally has one before
        // asking for an SMS code.
        getPicCode();
    }

    private void watcherStatus() {
        // One watcher instance serves all five fields; any edit to any of them re-evaluates the
        // confirm button.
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
        etPicCode.addTextChangedListener(textWatcher);
        etPhoneCode.addTextChangedListener(textWatcher);
        etNewPwd.addTextChangedListener(textWatcher);
        etAgainPwd.addTextChangedListener(textWatcher);
    }

    private void setButtonStatus() {
        String account = etAccount.getText().toString();
        String picCode = etPicCode.getText().toString();
        String phoneCode = etPhoneCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String againPwd = etAgainPwd.getText().toString();

        // The text is not trimmed here, so a field holding only spaces counts as filled; confirm()
        // trims it and then rejects it with a message.
        if (!StringUtil.isEmpty(account)
                && !StringUtil.isEmpty(picCode)
                && !StringUtil.isEmpty(phoneCode)
                && !StringUtil.isEmpty(newPwd)
                && !StringUtil.isEmpty(againPwd)) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }


    /**
     * The captcha answer is not sent here; only mobile, vcode and password go to the reset
     * endpoint.
     */
    private void confirm(){
        String account = etAccount.getText().toString().trim();
        String phoneCode = etPhoneCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String againPwd = etAgainPwd.getText().toString().trim();

        if (StringUtil.isEmpty(account)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNum(account)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        if(StringUtil.isEmpty(phoneCode)){
            ToastUtil.show("请输入短信验证码");
            return;
        }

        if(StringUtil.isEmpty(newPwd)){
            ToastUtil.show("请输入密码");
            return;
        }

        if(StringUtil.isEmpty(againPwd)){
            ToastUtil.show("请输入密码");
            return;
        }

        // The comparison runs on trimmed text, so "abc " and "abc" count as matching, and the
        // trimmed value is what the server receives.
        if(!newPwd.equals(againPwd)){
            ToastUtil.show("两次密码不一致");
            return;
        }

        HashMap<String,String> map = new HashMap<>();
        map.put("mobile",account);
        map.put("vcode",phoneCode);
        map.put("password",newPwd);

        HttpUtil.doRequest("/api/user/forget", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> response) {
                        ToastUtil.show("修改密码成功");
                        // The session is cleared before the login screen opens, so the user has to
                        // sign in again with the new password.
                        SessionBean.loginOut();
                        MyRouter.LOGIN();
                        finish();
                    }
                });



    }


    /**
     * 获取图片验证码
     */
    private void getPicCode() {

        // The captcha request sends no parameters; tapping the image calls this again to get a
        // fresh captcha.
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.doRequest("/api/app/captcha", map)
                .execute(new JsonCallback<ResponseDataBean<PicCodeBean>>() {

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<PicCodeBean> response) {
                        PicCodeBean data = response.data;
                        // The field is overwritten even when the reply has no data, which clears
                        // any earlier captcha and makes the next SMS request ask for a new one. An
                        // error reply leaves the previous captcha in place.
                        currentPicCode = data;
                        if (data != null) {
                            GlideUtil.load(ForgetActivity.this, data.captcha_url, R.drawable.ic_sx_default, ivPicCode);
                        }
                    }
                });
    }

    /**
     * Returns false only when local validation fails; true means the request was sent, not that it
     * succeeded. A server error re-enables the button in onError.
     */
    private boolean getPhoneCode() {
        String account = etAccount.getText().toString().trim();
        String picCode = etPicCode.getText().toString().trim();

        if (StringUtil.isEmpty(account)) {
            ToastUtil.show("请输入手机号");
            return false;
        }

        if (!CommonUtil.isMobileNum(account)) {
            ToastUtil.show("请输入正确的手机号");
            return false;
        }

        // The captcha-loaded check comes before the answer check, so without a captcha the user is
        // told to fetch one even if the answer field is filled.
        if (currentPicCode == null) {
            ToastUtil.show("请先点击获取图片验证码");
            return false;
        }
        if (StringUtil.isEmpty(picCode)) {
            ToastUtil.show("请输入图片验证码");
            return false;
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("sms_key", "forget");
        // On the first send this is still null; later sends pass back the token from the previous
        // successful reply.
        map.put("sms_token", currentSmsToken);
        map.put("captcha_key", currentPicCode.captcha_key);
        map.put("captcha_value", picCode);
        HttpUtil.doRequest("/api/app/sendsms", map)
                .execute(new JsonCallback<ResponseDataBean<SmsBean>>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.show(message);
                        tvGetPhoneCode.setEnabled(true);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SmsBean> response) {
                        SmsBean data = response.data;
                        if(data != null){
                            currentSmsToken = data.sms_token;
                        }
                        ToastUtil.show("短信验证码已发送");
                        // The countdown starts only on success; on failure onError re-enables the
                        // button instead.
                        tvGetPhoneCode.countDown();
                    }
                });

        return true;
    }


    @OnClick({R.id.iv_pic_code, R.id.tv_get_phone_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code:
                getPicCode();
                break;
            case R.id.tv_get_phone_code:
                // Disabled before validation so a second tap can't start another request; if
                // validation fails the button is enabled again at once.
                tvGetPhoneCode.setEnabled(false);
                boolean success = getPhoneCode();
                if(!success){
                    tvGetPhoneCode.setEnabled(true);
                }
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }
}
