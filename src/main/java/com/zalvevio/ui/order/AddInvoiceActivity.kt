/*
 * Lets the user add or edit an invoice title. A non-empty id intent extra puts the screen in edit
 * mode, where the stored invoice is fetched and fills the form. A radio group switches between
 * personal and company entries, hiding the tax-number fields for personal ones. On confirm,
 * saveInvoice checks the inputs, posts them to the edit endpoint with the id when present,
 * broadcasts a refresh event on success and closes the screen.
 */
package com.zalvevio.ui.order

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.ali.auth.third.core.util.StringUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.InvoiceBean
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.utils.kotlin.showToast
import com.galvero.baseproject.views.ClearEditText

import java.util.HashMap

import org.simple.eventbus.EventBus

/**
 * kotlin的活动
 */
@Route(path = "/order/invoiceadd")
class AddInvoiceActivity : BaseActivity() {

    /**
     * Invoice id from the intent; null or empty means a new invoice is being added.
     */
    private var mId: String? = null
    /**
     * Copied from the fetched invoice in getInvoiceInfo.
     */
    private var isDefault: String = "0"
    override fun initContentView() {
        setContentView(R.layout.activity_add_invoice)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "发票信息"
        mId = intent.getStringExtra("id")
        // The listener is registered before rb_company is checked below, so that check fires it
        // and the company layout is set up at start. The same happens when getInvoiceInfo checks a
        // radio button.
        findViewById<RadioGroup>(R.id.rg_check).setOnCheckedChangeListener { p0, checkedId ->
            if (checkedId == R.id.rb_personal) {
                findViewById<TextView>(R.id.tv_ns_number).visibility = View.GONE
                findViewById<ClearEditText>(R.id.et_number).visibility = View.GONE
                findViewById<ClearEditText>(R.id.et_name).hint = "请填写个人名称"
            } else {
                findViewById<ClearEditText>(R.id.et_number).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ns_number).visibility = View.VISIBLE
                findViewById<ClearEditText>(R.id.et_name).hint = "请输入单位名称全称"
            }
        }
        val rbCompany = findViewById<RadioButton>(R.id.rb_company)
        rbCompany.isChecked = true
        // Only a non-empty id loads existing data; otherwise the form starts blank as a new entry.
        if (!StringUtil.isEmpty(mId)) {
            tv_title.text = "发票信息"
            getInvoiceInfo()
        } else {
            tv_title.text = "新增发票信息"
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            saveInvoice()
        }
    }

    private fun saveInvoice() {
        val params = HashMap<String, String>()
        // The id is added only when editing, so one endpoint serves both cases and a new invoice's
        // request carries no id key.
        if (!StringUtil.isEmpty(mId)) {
            params["id"] = mId ?: ""
        }
        val rbPersonal = findViewById<RadioButton>(R.id.rb_personal)
        // Type 1 is personal and needs only a name; type 2 is company and also needs the tax
        // number as id_num. Each missing field shows a toast and returns before any request is
        // sent. For example, a company entry with a name but an empty number stops at the third
        // check, and nothing is sent.
        if (rbPersonal.isChecked) {
            params["type"] = "1"
            if (StringUtil.isEmpty(findViewById<ClearEditText>(R.id.et_name).text.toString())) {
                showToast(this, "请输入个人名字")
                return
            }
            params["title"] = findViewById<ClearEditText>(R.id.et_name).text.toString()
        } else {
            params["type"] = "2"
            if (StringUtil.isEmpty(findViewById<ClearEditText>(R.id.et_name).text.toString())) {
                showToast(this, "请输入单位名称")
                return
            }
            params["title"] = findViewById<ClearEditText>(R.id.et_name).text.toString()
            if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.et_number).text.toString())) {
                showToast(this, "请输入识别码")
                return
            }
            params["id_num"] = findViewById<ClearEditText>(R.id.et_number).text.toString()

        }
        // is_default is always sent, as "1" or "0" taken from the checkbox.
        val cbDefault = findViewById<CheckBox>(R.id.cb_default)
        if (cbDefault.isChecked) {
            params["is_default"] = "1"
        } else {
            params["is_default"] = "0"
        }
        HttpUtil.doSafeRequest("/api/invoice/edit", params)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@AddInvoiceActivity, msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<String>) {
                        super.onSuccessConverted(responseDataBean)
                        showToast(this@AddInvoiceActivity, "保存成功")
                        // The event goes out under the "refreshInvoiceList" tag before finish()
                        // closes this screen.
                        EventBus.getDefault().post("msg", "refreshInvoiceList")
                        finish()
                    }
                })
    }

    /**
     * Loads the saved invoice for mId; initView only calls this when mId is non-empty.
     */
    private fun getInvoiceInfo() {
        val params = HashMap<String, String>()
        params["id"] = mId ?: ""
        HttpUtil.doSafeRequest("/api/invoice/detail", params)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<InvoiceBean>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@AddInvoiceActivity, msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<InvoiceBean>) {
                        super.onSuccessConverted(responseDataBean)
                        val data = responseDataBean.data
                        //初始化视图
                        if (data.type == "1") {
                            findViewById<RadioButton>(R.id.rb_personal).isChecked = true
                        } else {
                            findViewById<RadioButton>(R.id.rb_company).isChecked = true
                            findViewById<ClearEditText>(R.id.et_number).setText(data.id_num)
                        }
                        findViewById<ClearEditText>(R.id.et_name).setText(data.title)
                        isDefault = data.is_default
                        // The checkbox is set from the bean's boolean getter, not from the raw
                        // is_default string stored above.
                        findViewById<CheckBox>(R.id.cb_default).isChecked = data.getIsDefault()
                    }
                })
    }
}
