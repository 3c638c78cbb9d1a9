/*
 * Binds an Alipay account to the current user through a picture-captcha and SMS-code flow. Tapping
 * the image calls getPicCode, which fetches a captcha and shows it. Tapping the SMS button calls
 * getPhoneCode, which sends the user's phone, the captcha key and the typed captcha to
 * /api/app/sendsms and keeps the returned SMS token. Tapping confirm checks the three inputs,
 * disables the button and calls the unbind endpoint. Only when that call succeeds does bindAlipay
 * post the account, real name and SMS code. A successful bind is recorded locally, user info is
 * requested again, and the activity finishes when that request succeeds.
 */
package com.zalvevio.ui.purse;

import android.os.Bundle;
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
import com.zalvevio.beans.purse.BindAlipayBean;
import com.zalvevio.beans.purse.UnBindAlipayBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.CountDownTextView;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 绑定支付宝
 */
@Route(path= "/purse/bindalipay")
public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.title_line_01)
    View titleLine01;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;
    @BindView(R.id.title_line_02)
    View titleLine02;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.title_line_03)
    View titleLine03;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_bind_alipay_confirm)
    TextView tvBindAlipayConfirm;
    @BindView(R.id.tv_sms_code)
    CountDownTextView tvSmsCode;

    /**
     * Set in initView, which finishes the screen when it is null; getPhoneCode reads its phone, so
     * it must be non-null by the time the SMS button is tapped.
     */
    private UserInfoBean mUser;
    /**
     * Value passed to tvSmsCode.setCountDownTime in initView.
     */
    private static final int TIME_SPACE = 60;
    /**
     * Stays null until a captcha fetch returns data; getPhoneCode refuses to request an SMS while
     * it is null, and its captcha_key is sent together with the typed captcha.
     */
    private PicCodeBean currentPicCode;
    // 短信验证码令牌
    private String currentSmsToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_bind_alipay);
        initTitlebar();

    }

    @Override
    protected void initView() {

        tv_title.setText("绑定支付宝");
        tvSmsCode.setCountDownTime(TIME_SPACE);

        // With no current user, the screen shows a toast, asks for user info with null arguments
        // and finishes; the return stops any further setup in this method.
        mUser = UserInfoBean.getCurrentUserInfo();
        if (mUser == null) {
            ToastUtil.show("获取个人信息失败，请重试");
            SysInterfaceUtils.requestUserInfo(null, null);
            finish();
            return;
        }

    }

    /**
     * One handler serves all three clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_pic_code, R.id.tv_bind_alipay_confirm, R.id.tv_sms_code})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_pic_code:
                getPicCode();
                break;
            case R.id.tv_bind_alipay_confirm:
                // Checks account, then name, then SMS code; the first empty field shows a toast,
                // and break leaves the confirm button enabled.
                if (StringUtil.isEmpty(etAlipayAccount.getText().toString().trim())) {
                    ToastUtil.show("请输入要绑定的支付宝账号");
                    break;
                }
                if (StringUtil.isEmpty(etAlipayName.getText().toString().trim())) {
                    ToastUtil.show("请输入真实姓名");
                    break;
                }
                if (StringUtil.isEmpty(etSmsCode.getText().toString().trim())) {
                    ToastUtil.show("请输入短信验证码");
                    break;
                }
                // Disabled so repeated taps cannot start overlapping requests; it is enabled again
                // when unbind fails, when bind fails, or when bindAlipay rejects its input.
                tvBindAlipayConfirm.setEnabled(false);
                // 解绑支付宝
                unBindAlipay();
                break;
            case R.id.tv_sms_code:
                // Disabled before the request starts; enabled again at once if getPhoneCode
                // rejects the input, or later by the request's onError.
                tvSmsCode.setEnabled(false);
                boolean b = getPhoneCode();
                if (!b) {
                    // 获取短信验证码失败
                    tvSmsCode.setEnabled(true);
                }
                break;
            default:
                break;
        }

    }

    private void getPicCode() {

        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map.
        HttpUtil.doRequest("/api/app/captcha", params)
                .tag(this)
                .execute(new JsonCallback<ResponseDataBean<PicCodeBean>>() {
                    @Override
                    public void onError(int errorCode, String message) {

                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<PicCodeBean> bean) {

                        // Each new captcha clears the SMS token, so the next SMS request goes out
                        // with an empty sms_token.
                        currentSmsToken = "";
                        PicCodeBean body = bean.data;
                        currentPicCode = body;
                        // A null payload sets currentPicCode to null, so getPhoneCode will again
                        // ask for a captcha, while the old image stays on screen.
                        if (currentPicCode != null) {
                            // 将请求回来的图片验证码展示出来
                            String picCodeUrl = currentPicCode.captcha_url;
                            GlideUtil.load(BindAlipayActivity.this, picCodeUrl, R.drawable.ic_sx_default, ivPicCode);
                        }
                    }

                });



    }

    /**
     * Returns false only when a local check fails; true means the request was started, not that
     * the SMS was sent, and the outcome arrives later in the callbacks.
     */
    private boolean getPhoneCode() {

        String phone = mUser.phone.trim();
        String aliCode = etAlipayAccount.getText().toString().trim();
        // 图片验证码
        String picCode = etPicCode.getText().toString().trim();

        if (StringUtil.isEmpty(aliCode)) {
            ToastUtil.show("请输入要绑定的支付宝账号");
            return false;
        }

        if (currentPicCode == null) {
            ToastUtil.show("请先点击获取图片验证码");
            return false;
        }

        if (StringUtil.isEmpty(picCode)) {
            ToastUtil.show("请输入图片验证码");
            return false;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("sms_key", "bindalipay");
        // Empty after a fresh captcha, otherwise the token from the previous successful send.
        params.put("sms_token", currentSmsToken);
        params.put("captcha_key", currentPicCode.captcha_key);
        params.put("captcha_value", picCode);
        HttpUtil.doRequest("/api/app/sendsms", params)
                .tag(this)
                .execute(new JsonCallback<ResponseDataBean<SmsBean>>() {
                    @Override
                    public void onError(int errorCode, String message) {

                        ToastUtil.show(message);
                        tvSmsCode.setEnabled(true);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SmsBean> bean) {

                        SmsBean smsResponse = bean.data;
                        // A null payload keeps the previous token, but the toast and the countdown
                        // still run.
                        if (smsResponse != null) {
                            currentSmsToken = smsResponse.sms_token;
                        }
                        ToastUtil.show("短信验证码已发送");
                        // 开启倒计时
                        tvSmsCode.countDown();

                    }

                });



        return true;
    }

    /**
     * Sends null parameters. Failure shows a fixed message instead of the server's, then
     * re-enables confirm. Success chains straight into bindAlipay. The boolean result is always
     * true, and the caller ignores it.
     */
    private boolean unBindAlipay() {

        HttpUtil.doSafeRequest("/api/wallet/unbindalipay", null)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<UnBindAlipayBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {

                        ToastUtil.show("服务器开小差了，请稍后再试");
                        tvBindAlipayConfirm.setEnabled(true);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<UnBindAlipayBean> bean) {

                        // A false result means bindAlipay rejected its input and sent nothing, so
                        // confirm must be re-enabled here.
                        boolean b = bindAlipay();
                        if (!b) {
                            tvBindAlipayConfirm.setEnabled(true);
                        }

                    }
                });

        return true;

    }

    /**
     * Reads the fields again when the unbind call succeeds, so edits made while that call was
     * running are the ones sent. It checks account and name again, but not the SMS code, which is
     * checked only at click time. It returns false without a request when a check fails.
     */
    private boolean bindAlipay() {

        String aliCode = etAlipayAccount.getText().toString().trim();
        String name = etAlipayName.getText().toString().trim();
        // 短信验证码和图片验证码
        String smsCode = etSmsCode.getText().toString().trim();
        String picCode = etPicCode.getText().toString().trim();

        if (StringUtil.isEmpty(aliCode)) {
            ToastUtil.show("请输入要绑定的支付宝账号");
            return false;
        }

        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入真实姓名");
            return false;
        }

        Map<String, String> params = new HashMap<>();
        params.put("alipay_account", aliCode);
        params.put("alipay_relname", name);
        // The SMS code typed by the user goes under the key vcode.
        params.put("vcode", smsCode);

        HttpUtil.doSafeRequest("/api/wallet/bindalipay", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<BindAlipayBean>>(this) {
                    @Override
                    public void onError(int errorCode, String message) {

                        ToastUtil.show(message);
                        tvBindAlipayConfirm.setEnabled(true);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<BindAlipayBean> bean) {

                        ToastUtil.show("绑定成功");
                        BindAlipayBean bindAlipayBean = new BindAlipayBean();
                        // aliCode and name are effectively final locals, which lets this anonymous
                        // callback read them after the method has returned.
                        bindAlipayBean.alipay_account = aliCode;
                        bindAlipayBean.alipay_name = name;
                        // 记录本地已经绑定的支付宝信息
                        BindAlipayBean.setCurrentBindAlipay(bindAlipayBean);
                        // 重新请求个人信息
                        SysInterfaceUtils.requestUserInfo(BindAlipayActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                            @Override
                            public void success(UserInfoBean Data) {

                                // The activity closes only after the user-info request succeeds;
                                // its error callback does nothing, so the screen stays open with
                                // confirm still disabled.
                                finish();
                            }

                            @Override
                            public void error(int errorCode, String msg) {

                            }

                        });

                    }
                });

        // True only means the bind request was started.
        return true;
    }



}
