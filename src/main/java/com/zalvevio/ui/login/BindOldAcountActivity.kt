/*
 * Binds a third-party login, identified by the opentype and openid intent extras, to an existing
 * phone-number account and then logs the user in. The screen loads an image captcha first.
 * Requesting an SMS code needs that captcha's key and the typed captcha value, and also sends the
 * sms_token from the previous send. Submitting the SMS code calls bindthird and stores the
 * returned session. It then fetches user info, closes the earlier login and bind screens, posts a
 * refresh event and finishes.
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
import kotlinx.android.synthetic.main.activity_bind_old_acount.*
import org.simple.eventbus.EventBus

@Route(path = "/login/bindstepold")
class BindOldAcountActivity : BaseActivity() {

    /**
     * Latest image captcha, null until the first request succeeds. Its captcha_key goes out with
     * the typed value, so tapping the image for a new captcha also replaces the key used on the
     * next SMS request.
     */
    private var currentPicCode: PicCodeBean? = null
    /**
     * Starts empty and is replaced by the server's sms_token after each successful send, so every
     * later send returns the most recent token.
     */
    private var currentSmsToken: String = ""

    override fun initContentView() {
        setContentView(R.layout.activity_bind_old_acount)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "绑定账号"
        val phone = intent.getStringExtra("phone")
        val nickname = intent.getStringExtra("nickname")
        val opentype = intent.getStringExtra("opentype")
        val openid = intent.getStringExtra("openid")
        // Countdown length used when countDown() runs after a successful send.
        tv_getPhoneCode.setCountDownTime(60)
        watcherStatus()
        getPicCode()
        iv_picCode.setOnClickListener { getPicCode() }
        // The button is disabled before validating to block repeat taps. It is re-enabled here
        // only when getPhoneCode rejects the input locally; after a sent request it stays disabled
        // unless that request's onError re-enables it.
        tv_getPhoneCode.setOnClickListener {
            tv_getPhoneCode.isEnabled = false
            if (!getPhoneCode(phone)) {
                tv_getPhoneCode.isEnabled = true
            }
        }
        tv_bind.setOnClickListener { bindAndLogin(phone, opentype, openid, nickname) }
    }

    /**
     * One watcher is shared by both fields, so any edit to either one recomputes the bind button's
     * state.
     */
    private fun watcherStatus() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        et_picCode.addTextChangedListener(textWatcher)
        et_phoneCode.addTextChangedListener(textWatcher)
    }

    private fun setButtonStatus() {
        val strCode = et_picCode.text.toString()
        val phoneCodeText: String = et_phoneCode.text.toString()
        // Enabled only when both fields are non-empty; for example, captcha "ab12" with an empty
        // SMS field leaves it disabled.
        tv_bind.isEnabled = !(strCode.isEmpty() || phoneCodeText.isEmpty())
    }

    private fun bindAndLogin(
        phone: String,
        opentype: String,
        openid: String,
        nickname: String
    ) {
        val vcode = et_phoneCode.text.toString()
        // Checked again here because this method reads the field directly, independent of the
        // button gating.
        if (StringUtil.isEmpty(vcode)) {
            ToastUtil.show("请输入短信验证码")
            return
        }
        val mapParams = HashMap<String, String>()
        mapParams["phone"] = phone
        mapParams["vcode"] = vcode
        mapParams["opentype"] = opentype
        mapParams["openid"] = openid
        mapParams["nickname"] = nickname
        HttpUtil.doRequest("/api/user/bindthird", mapParams)
            .execute(object : LoadingJsonCallback<ResponseDataBean<SessionBean>>(this@BindOldAcountActivity) {

                // Runs only after bindthird succeeds: the session is stored first, then user info
                // is requested. If that request fails, only a toast is shown and the screen stays
                // open, even though the session is already set.
                override fun onSuccessConverted(dataBean: ResponseDataBean<SessionBean>) {
                    ToastUtil.show("绑定成功")
                    SessionBean.setCurrentUser(dataBean.data)
                    //补齐个人信息字段
                    SysInterfaceUtils.requestUserInfo(this@BindOldAcountActivity, object :
                        SysInterfaceUtils.CallBack<UserInfoBean> {
                        override fun error(code: Int, msg: String?) {
                            showToast(this@BindOldAcountActivity, msg ?: "")

                        }

                        override fun success(data: UserInfoBean?) {
                            // Closes the earlier login screens. Exceptions are caught and printed
                            // so that the event post and finish() below still run.
                            try {
                                AppManager.getAppManager().finishActivity(LoginActivity::class.java)
                                AppManager.getAppManager()
                                        .finishActivity(FirstStepBindActivity::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            //发广播刷新数量
                            EventBus.getDefault().post(DefaultEvent(), "event_refresh_cart")
                            finish()
                        }
                    })
                }

                override fun onError(code: Int, msg: String) {
                    showToast(this@BindOldAcountActivity, msg)
                }

            })
    }

    private fun getPicCode() {
        SysInterfaceUtils.requestPicCode(this, object : SysInterfaceUtils.CallBack<PicCodeBean> {
            override fun error(code: Int, msg: String?) {
                ToastUtil.show(msg)
            }

            // Stores the captcha and loads its captcha_url into iv_picCode, showing the
            // placeholder drawable while loading.
            override fun success(data: PicCodeBean) {
                currentPicCode = data
                GlideUtil.load(
                    this@BindOldAcountActivity,
                    currentPicCode!!.captcha_url,
                    R.drawable.ic_sx_default,
                    iv_picCode
                )
            }
        })
    }

    /**
     * Returns false only when local validation fails, which lets the caller re-enable the button.
     * True means a request was sent, and its outcome arrives later in the callbacks.
     */
    private fun getPhoneCode(phone: String): Boolean {
        val strCode = et_picCode.text.toString()
        if (StringUtil.isEmpty(phone) || !CommonUtil.isMobileNum(phone)) {
            ToastUtil.show("手机号不正确")
            return false
        }
        if (currentPicCode == null) {
            ToastUtil.show("请先点击获取图片验证码")
            return false
        }
        if (StringUtil.isEmpty(strCode)) {
            ToastUtil.show("请输入图片验证码")
            return false
        }
        val params = HashMap<String, String>()
        params["mobile"] = phone
        params["sms_key"] = "bindlogin"
        params["sms_token"] = currentSmsToken
        params["captcha_key"] = currentPicCode!!.captcha_key
        params["captcha_value"] = strCode
        HttpUtil.doRequest("/api/app/sendsms", params)
                .execute(object : JsonCallback<ResponseDataBean<SmsBean>>() {
                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<SmsBean>) {
                        // When data is null, the previous token is kept for the next send.
                        if (responseDataBean.data != null) {
                            currentSmsToken = responseDataBean.data!!.sms_token
                        }
                        ToastUtil.show("短信验证码已发送")
                        tv_getPhoneCode.countDown()
                    }

                    override fun onError(code: Int, msg: String) {
                        ToastUtil.show(msg)
                        // No countdown started, so the button is re-enabled for another attempt.
                        tv_getPhoneCode.isEnabled = true
                    }
                })
        return true
    }

}
