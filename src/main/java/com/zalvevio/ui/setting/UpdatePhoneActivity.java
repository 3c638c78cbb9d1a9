/*
 * Lets a signed-in user move their account to a new mobile number in three server steps: load an
 * image captcha, send an SMS code to the new number using that captcha, then submit the new
 * number, the SMS code and the password. getPicCode stores the captcha in currentPicCode and
 * clears currentSmsToken. getPhoneCode reads both fields and stores the SMS token the server
 * returns, so a captcha must load before any SMS can be requested. A successful update logs the
 * session out and opens login. A customer-service row can open the dialer with the configured
 * support number.
 */
package com.zalvevio.ui.setting;

import android.content.Intent;
import android.net.Uri;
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
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.CommonFormatUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AskDialog;
import com.zalvevio.views.CountDownTextView;
import com.galvero.baseproject.utils.CommonUtil;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

@Route(path = "/setting/updatephone")
public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    CountDownTextView tvGetPhoneCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Captcha from the latest /api/app/captcha reply. It is null until one arrives, and
     * getPhoneCode refuses to send an SMS while it is null.
     */
    private PicCodeBean currentPicCode;
    /**
     * Token from the last SMS reply, sent back with the next SMS request. It starts null, so the
     * first send puts null in the map, and it is reset to empty whenever a captcha reply arrives.
     */
    private String currentSmsToken;
    /**
     * Only its phone is used, to show the current number.
     */
    private UserInfoBean userInfoBean;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_update_phone);
        initTitlebar();
    }

    @Override
    protected void initView() {
        // The captcha request is fired before the user check, so it goes out even when the
        // activity then finishes.
        getPicCode();
        tv_title.setText("更换手机号");
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // With no cached user info, a refresh is requested with no callbacks and the screen closes
        // at once; the user has to reopen it.
        userInfoBean = UserInfoBean.getCurrentUserInfo();
        if (userInfoBean == null) {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败,请重试");
            finish();
            return;
        } else {
            tvPhone.setText(CommonFormatUtil.formatMobile(userInfoBean.phone));
            // Countdown length of 60, parsed from a string literal.
            tvGetPhoneCode.setCountDownTime(Integer.parseInt("60"));
        }
    }

    @OnClick({R.id.iv_pic_code, R.id.tv_get_phone_code, R.id.tv_service, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code:
                getPicCode();
                break;
            case R.id.tv_get_phone_code:
                // The button is disabled before validation so repeated taps cannot start a second
                // send. getPhoneCode returns false only when local checks fail, and only then is
                // the button re-enabled here. Once a request is sent, its callbacks decide the
                // button state.
                tvGetPhoneCode.setEnabled(false);
                if (!getPhoneCode()) {
                    tvGetPhoneCode.setEnabled(true);
                }
                break;
            case R.id.tv_service:
                SysInfoBean sys = SysInfoBean.getSysBean();
                // The row does nothing when system info is missing or has no service phone.
                if (sys != null && !StringUtil.isEmpty(sys.service_phone)) {
                    AskDialog dialog = new AskDialog(this);
                    dialog.show();
                    dialog.setWarningTitle("客服电话:"+sys.service_phone);
                    dialog.setCancelTXTColor(0xff666666);
                    dialog.setCancelTxt("取消");
                    dialog.setConfirmTxt("拨打");
                    dialog.setCanceledOnTouchOutside(true);
                    // Confirm hands the number to call(); cancel does nothing beyond closing the
                    // dialog.
                    dialog.setClicklistener(new AskDialog.ClickListenerInterface(){
                        @Override
                        public void doConfirm() {
                            call(sys.service_phone);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                }
                break;
            case R.id.tv_confirm:
                update();
                break;
        }
    }

    /**
     * ACTION_DIAL only pre-fills the dialer with the number; the user still places the call.
     */
    private void call(String tel) {
        Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(dialIntent);
    }

    /**
     * Checks run in order: password, phone present, phone format, SMS code. The first failure
     * shows a toast and stops. The captcha text is not sent here; it is only used for the SMS
     * send.
     */
    private void update() {
        String pwd = etPwd.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String phoneCode = etPhoneCode.getText().toString().trim();

        if (StringUtil.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (!CommonUtil.isMobileNum(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(phoneCode)) {
            ToastUtil.show("请输入短信验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("new_mobile", phone);
        map.put("code",phoneCode);
        map.put("password", pwd);
        // On success the session is cleared and login is opened before this screen finishes, so
        // the user has to log in again.
        HttpUtil.doSafeRequest("/api/user/updatemobile", map).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> bean) {
                ToastUtil.show("修改成功");
                SessionBean.loginOut();
                MyRouter.LOGIN();
                finish();
            }
        });
    }

    private void getPicCode() {
        // Takes no parameters. Each reply replaces the stored captcha, and tapping the image calls
        // this again to refresh it.
        HttpUtil.doRequest("/api/app/captcha", new HashMap<String, String>()).tag(this).execute(new JsonCallback<ResponseDataBean<PicCodeBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<PicCodeBean> bean) {
                // Any captcha reply clears the SMS token, so the next send goes out with an empty
                // token.
                currentSmsToken = "";
                currentPicCode = bean.data;
                // When the reply has no data, currentPicCode becomes null and SMS sends are
                // refused. The old image stays on screen.
                if (bean.data != null) {
                    GlideUtil.load(UpdatePhoneActivity.this, bean.data.captcha_url, R.drawable.ic_sx_default, ivPicCode);
                }
            }
        });
    }

    /**
     * Returns true once the request is sent, not once it succeeds; the outcome arrives later in
     * the callbacks.
     */
    private boolean getPhoneCode() {

        String phone = etPhone.getText().toString().trim();
        String picNumber = etPicCode.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return false;
        }

        if (!CommonUtil.isMobileNum(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return false;
        }

        if (currentPicCode == null) {
            ToastUtil.show("请先点击获取图片验证码");
            return false;
        }

        if (StringUtil.isEmpty(picNumber)) {
            ToastUtil.show("请输入图片验证码");
            return false;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Labels this send as "updatephone"; the password screen sends "updatepwd" instead.
        map.put("sms_key", "updatephone");
        map.put("sms_token", currentSmsToken);
        map.put("captcha_key", currentPicCode.captcha_key);
        map.put("captcha_value", picNumber);

        HttpUtil.doRequest("/api/app/sendsms", map).tag(this).execute(new JsonCallback<ResponseDataBean<SmsBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
                // On failure the message is shown and resume is called on the countdown view. On
                // success countDown starts instead.
                tvGetPhoneCode.resume();
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SmsBean> bean) {
                // A reply without data keeps the previous token.
                if (bean.data != null) {
                    currentSmsToken = bean.data.sms_token;
                }
                ToastUtil.show("短信验证码已发送");
                tvGetPhoneCode.countDown();
            }
        });
        return true;
    }
}
