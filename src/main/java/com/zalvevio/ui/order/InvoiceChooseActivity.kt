/*
 * Shows the invoice entries returned by the server in a pull-to-refresh list and lets the user
 * add, edit, delete or mark one as default. In selection mode, set by the "isSelect" extra,
 * tapping a row posts that invoice over EventBus and closes the screen. defaultPosition is the
 * shared state: each load resets it, the adapter's convert sets it while binding, and the delete
 * and set-default callbacks adjust it locally instead of reloading. intAdapter must run before the
 * first load, because every response callback casts rv_invoices.adapter.
 */
package com.zalvevio.ui.order

import android.text.Html
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.InvoiceBean
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.router.MyRouter
import com.zalvevio.utils.kotlin.showToast
import kotlinx.android.synthetic.main.activity_choose_invoice.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/*
     开票信息
     */
@Route(path = "/order/invoicelist")
class InvoiceChooseActivity : BaseActivity() {
    companion object {
        /**
         * Tag that refreshList subscribes to, so a String posted under it reloads the list.
         */
        const val evenbus_refresh_invoice_list: String = "refreshInvoiceList"
    }

    /**
     * When true the screen picks an invoice: the per-row ll_set controls are hidden and a row tap
     * returns that invoice.
     */
    private var isSelect = false

    /**
     * Adapter row of the current default invoice, or -1 when none is known; convert sets it only
     * for rows that have been bound.
     */
    var defaultPosition = -1

    override fun initContentView() {
        setContentView(R.layout.activity_choose_invoice)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "开票信息"
        tv_handle.text = "新增发票"
        isSelect = intent.getBooleanExtra("isSelect", false)
        refresh_layout.setOnRefreshListener {
            getInvoiceList()
        }

        // Installs the adapter before the first request, since the success callback casts
        // rv_invoices.adapter.
        intAdapter()
        getInvoiceList()

        tv_handle.setOnClickListener {
            MyRouter.INVOICE_ADD()
        }
    }

    /**
     * Requests the full list with no parameters, tagged with this activity.
     */
    private fun getInvoiceList() {
        HttpUtil
                .doSafeRequest("/api/invoice/index", HashMap())
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<List<InvoiceBean>>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@InvoiceChooseActivity, msg)
                        // Stops the refresh spinner on failure as well, so a failed pull does not
                        // leave it spinning.
                        if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false

                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<List<InvoiceBean>>) {
                        super.onSuccessConverted(responseDataBean)
                        if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
                        // Cleared before setNewData so that convert rebuilds it from the new rows.
                        defaultPosition = -1
                        // A null data list does not compare equal to 0, so the empty view is
                        // hidden in that case.
                        if (responseDataBean.data?.size == 0) empty_view.visibility = View.VISIBLE
                        else empty_view.visibility = View.GONE
                        val adapter = rv_invoices.adapter as BaseQuickAdapter<InvoiceBean, BaseViewHolder>
                        adapter.setNewData(responseDataBean.data)

                    }
                })
    }

    private fun intAdapter() {
        rv_invoices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_invoices.adapter = object : BaseQuickAdapter<InvoiceBean, BaseViewHolder>(R.layout.item_invoice_list) {
            override fun convert(helper: BaseViewHolder, item: InvoiceBean) {
                // Selection mode hides the per-row settings controls.
                helper.getView<LinearLayout>(R.id.ll_set).visibility = if (isSelect) View.GONE else View.VISIBLE

                //是否是默认发票按钮
                if (item.is_default == "1") {
                    defaultPosition = helper.layoutPosition
                    helper.setChecked(R.id.cb_set_default, true)
                    helper.setText(R.id.cb_set_default, "默认")
                    defaultPosition = helper.layoutPosition
                } else {
                    helper.setChecked(R.id.cb_set_default, false)
                    helper.setText(R.id.cb_set_default, "设为默认")
                }

                // Joins the title with getTypeText and parses the result as HTML, so markup in
                // either string is rendered.
                helper.setText(R.id.tv_name, Html.fromHtml(item.title + item.getTypeText()))
                helper.setText(R.id.tv_number, "纳税识别号:${item.id_num}")
                // Type "1" hides the tax ID line; any other type shows it.
                if (item.type == "1") {
                    helper.getView<View>(R.id.tv_number).visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.tv_number).visibility = View.VISIBLE
                }

                // These child views report their taps through onItemChildClick.
                helper.addOnClickListener(R.id.tv_edit)
                helper.addOnClickListener(R.id.tv_delete)
                helper.addOnClickListener(R.id.cb_set_default)

            }
        }

        rv_invoices.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Outside selection mode a plain row tap does nothing; actions come only from the
                // child views.
                if (isSelect) {
                    val invoiceBean = adapter.getItem(position) as InvoiceBean
                    // Sends the chosen bean under the tag "write_order_remove_address" before
                    // closing.
                    EventBus.getDefault().post(invoiceBean, "write_order_remove_address")
                    finish()
                }
            }


            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val invoiceBean = adapter?.getItem(position) as InvoiceBean
                when (view?.id) {
                    //修改
                    R.id.tv_edit, R.id.iv_edit -> MyRouter.INVOICE_ADD(invoiceBean.id)

                //删除
                    R.id.tv_delete, R.id.iv_delete -> deleteInvoice(invoiceBean.id, position)

                //设为默认
                    R.id.cb_set_default -> setDefault(invoiceBean.id, position)
                }
            }
        })
    }

    /**
     * The row is removed locally after the server confirms, without reloading the list.
     */
    private fun deleteInvoice(id: String, pos: Int) {
        HttpUtil
                .doSafeRequest("/api/invoice/del", HashMap<String, String>().apply { this["id"] = id })
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@InvoiceChooseActivity, msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<String>) {
                        super.onSuccessConverted(responseDataBean)
                        showToast(this@InvoiceChooseActivity, "删除成功")
                        val adapter = rv_invoices.adapter as BaseQuickAdapter<InvoiceBean, BaseViewHolder>
                        // Uses the position captured at click time, then shows the empty view once
                        // the last row is gone. A removed default leaves no default row.
                        adapter.remove(pos)
                        // Rows after the removed one shift up by one. For example, with the
                        // default at 3, deleting row 1 moves the default to 2.
                        if (defaultPosition == pos) defaultPosition = -1
                        else if (defaultPosition > pos) defaultPosition--
                        if (adapter.data.size == 0) empty_view.visibility = View.VISIBLE
                        else empty_view.visibility = View.GONE
                    }
                })
    }

    /**
     * The local is_default flags are changed only after the server accepts the request.
     */
    private fun setDefault(id: String, pos: Int) {
        HttpUtil
                .doSafeRequest("/api/invoice/default", HashMap<String, String>().apply { this["id"] = id })
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@InvoiceChooseActivity, msg)
                        val adapter = rv_invoices.adapter as BaseQuickAdapter<InvoiceBean, BaseViewHolder>
                        // Rebinding the row resets the checkbox from the unchanged is_default,
                        // which undoes the check the tap showed.
                        adapter.notifyItemChanged(pos)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<String>) {
                        super.onSuccessConverted(responseDataBean)
                        showToast(this@InvoiceChooseActivity, "设置成功")
                        val adapter = rv_invoices.adapter as BaseQuickAdapter<InvoiceBean, BaseViewHolder>

                        val invoiceBean = adapter.getItem(pos) as InvoiceBean
                        // Tapping the current default clears it, and tapping any other row makes
                        // that row the default.
                        if (invoiceBean.is_default == "1") invoiceBean.is_default = "0" else invoiceBean.is_default = "1"
                        adapter.notifyItemChanged(pos)

                        // With the default at 0, setting row 2 resets row 0 to "0", rebinds it and
                        // records 2. Tapping row 0 itself records -1.
                        if (defaultPosition == pos) defaultPosition = -1
                        else {
                            if (defaultPosition > -1) {
                                var item = adapter.getItem(defaultPosition) as InvoiceBean
                                item.is_default = "0"
                                adapter.notifyItemChanged(defaultPosition)
                                defaultPosition = pos
                            } else {
                                defaultPosition = pos
                            }
                        }
                    }
                })

    }

    /**
     * Runs on the main thread because it ends in view updates.
     */
    @Subscriber(tag = evenbus_refresh_invoice_list, mode = ThreadMode.MAIN)
    fun refreshList(msg: String) {
        defaultPosition = -1
        getInvoiceList()
    }


}
