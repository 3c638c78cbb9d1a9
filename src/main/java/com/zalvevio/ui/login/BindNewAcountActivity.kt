/*
 * Completes account binding after a third-party sign-in. The user sets a password, passes an image
 * captcha and an SMS code, and the screen then registers the account and logs in with it. initView
 * reads the phone and third-party identity from the intent, wires watchers that gate the register
 * button, and loads the first captcha. getPhoneCode needs a loaded currentPicCode and passes
 * currentSmsToken from one send to the next. bindAndLogin posts the registration and on success
 * chains into login, which stores the session, fetches user info, closes the earlier login screens
 * and posts a cart refresh event.
 */
package com.zalvevio.ui.login

import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.PicCodeBean
import com.zalvevio.beans.SmsBean
import com.zalvevio.helper.AppManager
import com.zalvevio.helper.SessionBean
import com.zalvevio.helper.UserInfoBean
import com.zalvevio.helper.observer.event.DefaultEvent
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.JsonCallback
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.http.SysInterfaceUtils
import com.zalvevio.utils.ToastUtil
import com.zalvevio.utils.glide.GlideUtil
import com.zalvevio.utils.kotlin.showToast
import com.galvero.baseproject.utils.CommonUtil
import com.galvero.baseproject.utils.StringUtil

import kotlinx.android.synthetic.main.activity_bind_new_acount.*

import org.simple.eventbus.EventBus

/*
 * 第三方授权后绑定账号：设置密码、验证手机号并注册登录
 */
@Route(path = "/login/bindstepnew")
class BindNewAcountActivity : BaseActivity() {

    /**
     * Token from the last successful SMS send, which the next send returns to the server. It is
     * empty on the first request.
     */
    private var currentSmsToken = ""
    /**
     * Set only when a captcha request succeeds. getPhoneCode checks isInitialized first, because
     * reading a lateinit property before it is set throws.
     */
    private lateinit var currentPicCode: PicCodeBean

    override fun initContentView() {
        setContentView(R.layout.activity_bind_new_acount)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "绑定账号"
        val phone = intent.getStringExtra("phone")
        val opentype = intent.getStringExtra("opentype")
        val openid = intent.getStringExtra("openid")
        val nickname = intent.getStringExtra("nickname")
        tv_getPhoneCode.setCountDownTime("60".toInt())
        watcherStatus()
        // Loads a captcha at start so currentPicCode is usually ready before the user asks for an
        // SMS. Tapping the image replaces it with a fresh one.
        getPicCode()
        iv_picCode.setOnClickListener {
            getPicCode()
        }
        tv_getPhoneCode.setOnClickListener {
            // The button is disabled before validating to block repeated taps. A false return
            // re-enables it at once; otherwise it stays off until onError or the countdown
            // releases it.
            tv_getPhoneCode.isEnabled = false
            if (!getPhoneCode(phone)) tv_getPhoneCode.isEnabled = true
        }
        tv_register.setOnClickListener {
            bindAndLogin(phone, opentype, openid, nickname)
        }
    }

    /**
     * One shared watcher on the four required fields re-evaluates the register button on every
     * keystroke. et_sharePhone is not watched.
     */
    private fun watcherStatus() {
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        }
        et_newPwd.addTextChangedListener(watcher)
        et_againPwd.addTextChangedListener(watcher)
        et_picCode.addTextChangedListener(watcher)
        et_phoneCode.addTextChangedListener(watcher)
    }

    /**
     * Enables register only when both passwords are non-empty and equal and both codes are filled.
     * For example, "abc"/"abc" with both codes entered enables it, while "abc"/"abd" disables it.
     */
    private fun setButtonStatus() {
        val pwd1 = et_newPwd.text.toString()
        val pwd2 = et_againPwd.text.toString()
        val picCode = et_picCode.text.toString()
        val phoneCode = et_phoneCode.text.toString()
        tv_register.isEnabled = pwd1.isNotEmpty() && pwd2.isNotEmpty()
                && pwd1 == pwd2
                && picCode.isNotEmpty()
                && phoneCode.isNotEmpty()
    }

    /**
     * Each success replaces currentPicCode, so the captcha_key sent with the SMS request matches
     * the image on screen. An error only shows the message and keeps the previous captcha.
     */
    private fun getPicCode() {
        SysInterfaceUtils.requestPicCode(this, object :SysInterfaceUtils.CallBack<PicCodeBean>{
            override fun error(code: Int, msg: String?) {
                ToastUtil.show(msg)
            }

            override fun success(data: PicCodeBean) {
                currentPicCode = data
                GlideUtil.load(this@BindNewAcountActivity,
                        currentPicCode.captcha_url,R.drawable.ic_sx_default, iv_picCode)
            }

        })
    }

    /**
     * 获取验证码
     */
    private fun getPhoneCode(phone: String): Boolean {
        // Returns false only when local checks fail: a bad phone, no captcha loaded, or empty
        // captcha text. True means only that the request was sent; its result arrives later in the
        // callback.
        val picverity = et_picCode.text.toString()
        if (!StringUtil.isEmpty(phone) && CommonUtil.isMobileNum(phone)) {
            if (!this::currentPicCode.isInitialized) {
                ToastUtil.show("请先点击获取图片验证码")
                return false
            }
            if (StringUtil.isEmpty(picverity)) {
                ToastUtil.show("请输入图片验证码")
                return false
            }
            val params = hashMapOf<String, String>()
            params["mobile"] = phone
            params["sms_key"] = "register"
            params["sms_token"] = currentSmsToken
            params["captcha_key"] = currentPicCode.captcha_key
            params["captcha_value"] = picverity
            HttpUtil.doRequest("/api/app/sendsms", params)
                    .execute(object : JsonCallback<ResponseDataBean<SmsBean>>() {
                        override fun onError(code: Int, msg: String) {
                            ToastUtil.show(msg)
                            tv_getPhoneCode.isEnabled = true
                        }

                        override fun onSuccessConverted(responseDataBean: ResponseDataBean<SmsBean>) {
                            val data = responseDataBean.data
                            data?.apply {
                                // Stores the server's token for the next send. If data is null,
                                // the previous token is kept.
                                currentSmsToken = sms_token
                            }
                            ToastUtil.show("短信验证码已发送")
                            // The countdown starts only after the server confirms the send, so the
                            // button stays disabled from tap to countdown.
                            tv_getPhoneCode.countDown()
                        }
                    })
        } else {
            ToastUtil.show("手机号不正确")
            return false
        }
        return true
    }

    /**
     * Repeats the checks of setButtonStatus in a fixed order and shows the message for the first
     * one that fails. The image captcha text must be non-empty here but is not sent; only vcode is
     * sent.
     */
    private fun bindAndLogin(phone: String, opentype: String, openid: String, nickname: String) {
        val pwd1 = et_newPwd.text.toString()
        val pwd2 = et_againPwd.text.toString()
        val picverity = et_picCode.text.toString()
        val verity = et_phoneCode.text.toString()
        val share_code = et_sharePhone.text.toString()
        if (StringUtil.isEmpty(pwd1)) {
            ToastUtil.show("请输入密码")
            return
        }
        if (StringUtil.isEmpty(pwd2)) {
            ToastUtil.show("请再次输入密码")
            return
        }

        if (pwd1 != pwd2) {
            ToastUtil.show("两次密码不一致")
            return
        }
        if (StringUtil.isEmpty(picverity)) {
            ToastUtil.show("请输入图片验证码")
            return
        }
        if (StringUtil.isEmpty(verity)) {
            ToastUtil.show("请输入短信验证码")
            return
        }

        val param = hashMapOf<String, String>()
        param["mobile"] = phone
        param["opentype"] = opentype
        param["openid"] = openid
        param["nickname"] = nickname
        param["password"] = pwd1
        param["vcode"] = verity
        // The share code is optional and is sent as typed, including when empty.
        param["share_code"] = share_code

        HttpUtil.doRequest("/api/user/register", param)
                .execute(object : LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@BindNewAcountActivity, msg)
                    }

                    override fun onSuccessConverted(dataBean: ResponseDataBean<String>) {
                        ToastUtil.show("绑定成功")
                        // Logs in with the phone number and the password just set, so the new
                        // account is signed in without a second form.
                        login(phone, pwd1)
                    }
                })
    }

    /**
     * The session is saved before user info is requested. If that request errors, a toast is shown
     * and the screen stays open even though the session is already set.
     */
    internal fun login(userName: String, pwd: String) {
        val params = HashMap<String, String>()
        params["mobile"] = userName
        params["password"] = pwd
        val request = HttpUtil.doRequest("/api/user/login", params)
        request.tag(this).execute(object : LoadingJsonCallback<ResponseDataBean<SessionBean>>(this) {
            override fun onError(code: Int, msg: String) {
                ToastUtil.show(msg)
            }

            override fun onSuccessConverted(responseDataBean: ResponseDataBean<SessionBean>) {
                super.onSuccessConverted(responseDataBean)
                // When data is null, nothing further happens: no session is stored and the screen
                // stays open.
                if (responseDataBean.data != null) {
                    SessionBean.setCurrentUser(responseDataBean.data)
                    SysInterfaceUtils.requestUserInfo(this@BindNewAcountActivity, object : SysInterfaceUtils.CallBack<UserInfoBean> {
                        override fun success(data: UserInfoBean?) {
                            // Exceptions from closing the earlier screens are printed and
                            // swallowed, so the refresh event and finish still run.
                            try {
                                AppManager.getAppManager().finishActivity(LoginActivity::class.java)
                                AppManager.getAppManager().finishActivity(FirstStepBindActivity::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Posts under the "event_refresh_cart" tag so subscribers on that tag
                            // refresh before this screen closes.
                            EventBus.getDefault().post(DefaultEvent(), "event_refresh_cart")
                            finish()
                        }

                        override fun error(code: Int, msg: String?) {
                            showToast(this@BindNewAcountActivity, msg
                                    ?: "")
                        }
                    })
                }
            }
        })
    }
}
