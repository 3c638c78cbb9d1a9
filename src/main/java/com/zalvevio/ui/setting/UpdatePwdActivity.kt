/*
 * Changes the logged-in user's password from three fields: old password, new password and the new
 * password repeated. A single text watcher keeps the confirm button enabled only while all three
 * fields hold text. On click, confirm checks the input and posts the old and new password to
 * "/api/user/updatepwd". On success the session is ended and the user is sent to login. On failure
 * the server message is shown.
 */
package com.zalvevio.ui.setting

import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.helper.SessionBean
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.router.MyRouter
import com.zalvevio.utils.ToastUtil
import com.galvero.baseproject.utils.StringUtil
import kotlinx.android.synthetic.main.activity_setting_update_pwd.*

@Route(path = "/setting/updatepwd")
class UpdatePwdActivity : BaseActivity() {
    override fun initContentView() {
        setContentView(R.layout.activity_setting_update_pwd)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "修改密码"
        // The button state is only recalculated on edits, so until the first keystroke it keeps
        // whatever enabled state the layout gives it.
        watcherStatus()
        tv_confirm.setOnClickListener {
            val oldPwd = et_oldPwd.text.toString()
            val newPwd = et_newPwd.text.toString()
            val againPwd = et_againPwd.text.toString()
            confirm(oldPwd, newPwd, againPwd)
        }
    }

    // One watcher object is shared by all three fields, so an edit in any field re-checks all of
    // them together.
    private fun watcherStatus() {
        val mTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        }
        et_oldPwd.addTextChangedListener(mTextWatcher)
        et_newPwd.addTextChangedListener(mTextWatcher)
        et_againPwd.addTextChangedListener(mTextWatcher)
    }

    private fun setButtonStatus() {
        var oldPwd = et_oldPwd.text.toString()
        var newPwd = et_newPwd.text.toString()
        var againPwd = et_againPwd.text.toString()
        // Nothing is trimmed, so a field holding only spaces counts as filled.
        tv_confirm.isEnabled = oldPwd.isNotEmpty() && newPwd.isNotEmpty() && againPwd.isNotEmpty()

    }

    // Checks run in order and stop at the first failure, showing its toast and sending no request;
    // for example, new "abc" with repeat "abd" passes the empty checks, then stops on the
    // mismatch. The repeated value is only compared, never sent.
    private fun confirm(oldPwd: String, newPwd: String, againPwd: String) {
        if (StringUtil.isEmpty(oldPwd)) {
            ToastUtil.show("请输入原密码")
            return
        }
        if (StringUtil.isEmpty(newPwd)) {
            ToastUtil.show("请输入新密码")
            return
        }
        if (StringUtil.isEmpty(againPwd)) {
            ToastUtil.show("请再次输入新密码")
            return
        }
        if (newPwd != againPwd) {
            ToastUtil.show("两次密码不一致")
            return
        }
        val params = HashMap<String, String>()
        params["old_password"] = oldPwd
        params["new_password"] = newPwd
        HttpUtil.doSafeRequest("/api/user/updatepwd", params)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    override fun onSuccessConverted(response: ResponseDataBean<String>) {
                        ToastUtil.show("修改密码成功")
                        // The session is cleared before opening login, so the user has to sign in
                        // again with the new password.
                        SessionBean.loginOut()
                        MyRouter.LOGIN()
                        finish()
                    }

                    override fun onError(code: Int, msg: String?) {
                        // The server message is passed on unchanged, even when it is null.
                        ToastUtil.show(msg)
                    }
                })
    }


}
