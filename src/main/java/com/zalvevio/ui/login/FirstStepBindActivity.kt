/*
 * Asks for a phone number and checks it with checkphone. It then routes to the existing-account
 * bind step if the number is registered, or to the new-account step otherwise. In both cases the
 * open type, open id, phone and nickname from this screen are passed on.
 */
package com.zalvevio.ui.login

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.CheckPhoneBean
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.router.MyRouter
import com.zalvevio.utils.kotlin.showToast
import kotlinx.android.synthetic.main.activity_bind_first_step.*

@Route(path = "/login/bindstepfirst")
class FirstStepBindActivity : BaseActivity() {
    override fun initContentView() {
        setContentView(R.layout.activity_bind_first_step)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "绑定账号"
        val openType = intent.getStringExtra("opentype")
        val openId = intent.getStringExtra("openid")
        val nickname = intent.getStringExtra("nickname")
        tv_next.setOnClickListener { goNext(openType, openId, nickname) }

    }

    // The phone is sent exactly as typed, with no local validation. The nullable extras are passed
    // through unchanged to whichever step is chosen.
    private fun goNext(openType: String?, openId: String?, nickname: String?) {
        val phone: String = et_account.text.toString()
        val mapParams = HashMap<String, String>()
        mapParams["phone"] = phone
        HttpUtil.doRequest("/api/user/checkphone", mapParams)
                .execute(object : LoadingJsonCallback<ResponseDataBean<CheckPhoneBean>>(this@FirstStepBindActivity) {

                    override fun onSuccessConverted(t: ResponseDataBean<CheckPhoneBean>?) {
                        super.onSuccessConverted(t)
                        val phoneStatus = t?.data?.phone_status
                        // Only the exact value "y" selects the existing-account step; any other
                        // status, including null data, goes to the new-account step.
                        if (phoneStatus == "y") {
                            MyRouter.LOGIN_BIND_STEP_OLD(openType, openId, phone, nickname)
                        } else {
                            MyRouter.LOGIN_BIND_STEP_NEW(openType, openId, phone, nickname)
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        showToast(this@FirstStepBindActivity, msg)
                    }

                })

    }

}
