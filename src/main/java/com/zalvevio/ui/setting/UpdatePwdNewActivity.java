/*
 * Lets the signed-in user set a new password after proving access to their current phone. An image
 * captcha gates an SMS code sent to the stored number. The SMS code and the new password, typed
 * twice, then go to /api/user/updatepwd. The confirm button's enabled state is recomputed by one
 * TextWatcher shared by all four inputs. getPicCode fills currentPicCode, getPhoneCode needs it
 * and stores the returned SMS token, and a successful change logs out and opens login.
 */
package com.zalvevio.ui.setting;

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
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.CountDownTextView;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

@Route(path = "/setting/updatepwdnew")
public class UpdatePwdNewActivity extends BaseActivity {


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
     * Non-null after initView, which finishes the screen otherwise. getPhoneCode reads its phone
     * without a check.
     */
    private UserInfoBean user;

    private PicCodeBean currentPicCode;
    /**
     * Starts null and is replaced by each SMS reply that carries data. Loading a new captcha
     * leaves it unchanged.
     */
    private String currentSmsToken;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_update_pwd_new);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("修改密码");

        // Without cached user info, a refresh is requested with no callbacks and the screen
        // closes.
        user = UserInfoBean.getCurrentUserInfo();
        if (user == null) {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("个人信息验证失败,请重试");
            finish();
            return;
        } else {
            // The watcher and the captcha are set up only when user info exists.
            tvGetPhoneCode.setCountDownTime(Integer.parseInt("60"));
            watcherStatus();
            getPicCode();
        }
    }

    private void watcherStatus() {

        // onTextChanged rechecks the button after every edit in any of the four fields; the other
        // two callbacks are empty.
        TextWatcher watcher = new TextWatcher() {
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
        etPicCode.addTextChangedListener(watcher);
        etPhoneCode.addTextChangedListener(watcher);
        etNewPwd.addTextChangedListener(watcher);
        etAgainPwd.addTextChangedListener(watcher);
    }

    /**
     * Nothing is trimmed here, so a field holding only spaces still enables the button, while
     * confirm() trims and rejects it.
     */
    private void setButtonStatus(){
        String picCodeStr = etPicCode.getText().toString();
        String phoneCodeStr = etPhoneCode.getText().toString();
        String pwdStr = etNewPwd.getText().toString();
        String againPwdStr = etAgainPwd.getText().toString();

        if (StringUtil.isEmpty(picCodeStr) ||
                StringUtil.isEmpty(phoneCodeStr) ||
                StringUtil.isEmpty(pwdStr) ||
                StringUtil.isEmpty(againPwdStr)) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_pic_code, R.id.tv_get_phone_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code:
                getPicCode();
                break;
            case R.id.tv_get_phone_code:
                // The button is disabled first, and re-enabled here only when local checks fail
                // before anything is sent.
                tvGetPhoneCode.setEnabled(false);
                if (!getPhoneCode()) {
                    tvGetPhoneCode.setEnabled(true);
                }
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Checks run in order: SMS code, new password, repeat, then equality, all on trimmed text. For
     * example, "abc1 " and "abc1" count as equal. The captcha text is not sent.
     */
    private void confirm() {

        String phoneCode = etPhoneCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String pwdAgain = etAgainPwd.getText().toString().trim();

        if (StringUtil.isEmpty(phoneCode)) {
            ToastUtil.show("请输入短信验证码");
            return;
        }
        if (StringUtil.isEmpty(newPwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Uses the same message as an empty new password.
        if (StringUtil.isEmpty(pwdAgain)) {
            ToastUtil.show("请输入密码");
            return;
        }

        if (!newPwd.equals(pwdAgain)) {
            ToastUtil.show("两次密码不一致");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("vcode", phoneCode);
        map.put("new_password", newPwd);
        // On success the session is cleared and login is opened before this screen finishes.
        HttpUtil.doSafeRequest("/api/user/updatepwd", map).execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> bean) {
                ToastUtil.show("修改密码成功");
                SessionBean.loginOut();
                MyRouter.LOGIN();
                finish();
            }
        });

    }

    private void getPicCode() {
        HttpUtil.doRequest("/api/app/captcha", new HashMap<String, String>()).execute(new JsonCallback<ResponseDataBean<PicCodeBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<PicCodeBean> bean) {
                // A reply without data sets currentPicCode to null, which blocks SMS sends.
                currentPicCode = bean.data;
                if (bean.data != null) {
                    GlideUtil.load(UpdatePwdNewActivity.this, bean.data.captcha_url, R.drawable.ic_sx_default, ivPicCode);
                }
            }
        });
    }

    /**
     * The SMS goes to the number stored in user, not a typed one, so there is no phone format
     * check.
     */
    private boolean getPhoneCode() {

        String phone = user.phone;
        String picNumber = etPicCode.getText().toString().trim();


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
        map.put("sms_key", "updatepwd");
        map.put("sms_token", currentSmsToken);
        map.put("captcha_key", currentPicCode.captcha_key);
        map.put("captcha_value", picNumber);

        HttpUtil.doRequest("/api/app/sendsms", map).execute(new JsonCallback<ResponseDataBean<SmsBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
                // Failure re-enables the button directly; success starts the countdown instead.
                tvGetPhoneCode.setEnabled(true);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SmsBean> bean) {
                if (bean.data != null) {
                    currentSmsToken = bean.data.sms_token;
                }
                ToastUtil.show("短信验证码已发送");
                tvGetPhoneCode.countDown();
            }
        });
        // True means the request was sent, not that the SMS went out.
        return true;
    }
}
