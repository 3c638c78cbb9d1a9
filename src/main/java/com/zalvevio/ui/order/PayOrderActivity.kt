/*
 * Checkout screen for one order: it loads the order named by the intent's "id" extra, shows the
 * amount, receiver, offline bank-transfer details and a countdown, and lists the server's payment
 * methods. getOrderInfo fills the list and preselects the default method, while item clicks
 * overwrite the shared selection fields (mPayWayId, can_use, pay_tips, need_password) that the pay
 * button checks. Paying goes either to doSharepay or to payOrder, chosen by the button's current
 * text. payOrder may finish directly, ask for a password, or hand off to the WeChat or Alipay SDK,
 * with the Alipay result coming back through aliHandler.
 */
package com.zalvevio.ui.order

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.OrderInfoBean
import com.zalvevio.beans.PayOrderBean
import com.zalvevio.beans.ware.SharePayBean
import com.zalvevio.helper.SysInfoBean
import com.zalvevio.helper.observer.event.DefaultEvent
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.router.MyRouter
import com.zalvevio.utils.AsyncTaskCache
import com.zalvevio.utils.ShareUtil
import com.zalvevio.utils.ToastUtil
import com.zalvevio.utils.glide.GlideUtil
import com.zalvevio.utils.kotlin.showToast
import com.zalvevio.utils.pay.AliPayUtils
import com.zalvevio.utils.pay.OnPayResultListener
import com.zalvevio.utils.pay.WechatPayUtils
import com.zalvevio.views.AskDialog
import com.zalvevio.views.InputPwdDialog
import com.zalvevio.wxapi.WXPayEntryActivity
import com.galvero.baseproject.utils.StringUtil
import org.simple.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/order/pay")
class PayOrderActivity : BaseActivity() {
    /**
     * Read once from the "id" extra in initView; every request falls back to an empty string when
     * it is null.
     */
    private var mOrderId: String? = null
    private var mPayWayId: String? = null
    private lateinit var mAdapter: PayWayAdapter
    /**
     * Only the exact value "n" blocks payment; null, "" or "y" all let the pay button proceed.
     */
    private var can_use: String? = null
    private var pay_tips: String? = null
    private var need_password: String? = null


    override fun initContentView() {
        setContentView(R.layout.activity_pay_order)
        initTitlebar()

    }

    override fun initView() {
        tv_title.text = "结算"
        mOrderId = this.intent.getStringExtra("id")
        initAdapter()
        getOrderInfo()
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            // The list is empty until getOrderInfo succeeds, so a tap before then, or with no
            // methods, is ignored without a message.
            if (mAdapter.getData().size == 0) {
                return@setOnClickListener
            }
            // mPayWayId stays null when no entry was marked default and nothing has been clicked
            // yet.
            if (TextUtils.isEmpty(mPayWayId)) {
                ToastUtil.show("请选择支付方式")
                return@setOnClickListener
            }
            if (TextUtils.equals("n", can_use)) {
                ToastUtil.show(pay_tips)
                return@setOnClickListener
            }
            val payWayName: TextView = findViewById(R.id.tv_pay)
            // The button text is changed only in the item-click handler, so this branch reflects
            // the last method the user clicked.
            if (payWayName.text.equals("分享给朋友")) {
                doSharepay()
            } else {
                // The order id is put in this static field before the request, so it already holds
                // this order when payOrder's success branch starts a WeChat payment.
                WXPayEntryActivity.currentOrderId = mOrderId ?: ""
                payOrder("")
            }

        }
        // Offline transfer details come from the cached system bean, not from the order response.
        val sys = SysInfoBean.getSysBean()

        val bankAccount = findViewById<TextView>(R.id.tv_bankaccount)
        bankAccount.text = sys.offline_bank_account

        val bankName = findViewById<TextView>(R.id.tv_bankname)
        bankName.text = sys.offline_bank_name

        val period = findViewById<TextView>(R.id.tv_period)
        // For example, an offline_period of "7" shows a validity of 7 days with automatic
        // cancellation after that.
        period.text = "*线下支付有效期为" + sys.offline_period + "天，逾期订单自动取消。"

        val company = findViewById<TextView>(R.id.tv_company)
        company.text = sys.offline_company

        val remark = findViewById<TextView>(R.id.tv_remark)
        remark.text = "注意事项：" + sys.offline_remark

        // Each copy button copies the text currently shown in its TextView, not a fresh value from
        // the system bean.
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = bankAccount.text
            ToastUtil.show("已复制到剪切板")
        }
        findViewById<TextView>(R.id.tv_copy2).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = bankName.text
            ToastUtil.show("已复制到剪切板")
        }
        findViewById<TextView>(R.id.tv_company_copy).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = company.text
            ToastUtil.show("已复制到剪切板")
        }

    }

    /**
     * Sends "order_id" (singular, unlike the "order_ids" key used elsewhere) and opens a WeChat
     * friends share built from the returned data.
     */
    private fun doSharepay() {
        val param = HashMap<String, String>()
        param.put("order_id", mOrderId ?: "")
        HttpUtil.doSafeRequest("/api/order/sharepay", param)
            .tag(this)
            .execute(object : LoadingJsonCallback<ResponseDataBean<SharePayBean>>(this) {
                override fun onError(code: Int, msg: String) {
                    ToastUtil.show(msg)
                }

                override fun onSuccessConverted(responseDataBean: ResponseDataBean<SharePayBean>) {
                    super.onSuccessConverted(responseDataBean)

                    val data = responseDataBean.data
                    if (data == null) {
                        ToastUtil.show("数据错误，请重试")
                        return
                    }

                    // The share opens only when the cache listener delivers a path for share_pic,
                    // and that path is passed as the image argument.
                    AsyncTaskCache(mContext, data.share_pic).apply {
                        this.setListener(object : AsyncTaskCache.CacheListener {
                            override fun cacheFilePath(string: String) {
                                ShareUtil.showShare(
                                    mContext,
                                    Wechat.NAME,
                                    data.share_title,
                                    data.share_desc,
                                    string,
                                    data.share_link
                                )
                            }

                        })
                    }.execute("")
                }
            })
    }


    /**
     * Reached when payOrder gets error code 10001. Confirming resends payOrder with the entered
     * password, and the dialog shows the amount text already displayed on screen.
     */
    private fun showInputPwd() {

        val dialog = InputPwdDialog(this@PayOrderActivity, R.style.ConfirmDialogStyle)
        dialog.show()
        val tvMoney = findViewById<TextView>(R.id.tv_payMoney)
        dialog.setTvMoney(tvMoney.text.toString())
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnConfirmListener(object : InputPwdDialog.OnConfirmListener {
            override fun send(pwd: String) {
                payOrder(pwd)
            }
        })
    }

    private fun initAdapter() {
        // Vertical scrolling is turned off here, and nested scrolling below, so the list never
        // scrolls on its own.
        findViewById<RecyclerView>(R.id.rv_pay_way).layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        mAdapter = PayWayAdapter(R.layout.item_pay_way)
        findViewById<RecyclerView>(R.id.rv_pay_way).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_pay_way).adapter = mAdapter

        findViewById<RecyclerView>(R.id.rv_pay_way).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                //更新状态
                mAdapter.booleanArray.clear()
                // Clearing before putting keeps exactly one checked position. convert reads this
                // array for each row when notifyDataSetChanged rebinds them.
                mAdapter.booleanArray.put(position, true)
                mAdapter.notifyDataSetChanged()

                //更新提交
                val data: OrderInfoBean.PaymentsBean? = mAdapter.getItem(position)
                // A null item leaves an empty payment id, so the pay button then asks the user to
                // choose a method. can_use defaults to "y" so that a missing value does not block
                // payment.
                mPayWayId = data?.payment_id ?: ""
                can_use = data?.can_use ?: "y"
                pay_tips = data?.pay_tips ?: ""
                need_password = data?.need_password ?: ""
                if (TextUtils.equals("n", can_use)) {
                    ToastUtil.show(pay_tips)
                }

                // A null item or payment_code compares as not equal here, so the button falls back
                // to the normal confirm text.
                if (data?.payment_code.equals("share_pay")) {
                    val payWayName: TextView = findViewById(R.id.tv_pay)
                    payWayName.setText("分享给朋友")
                } else {
                    val payWayName: TextView = findViewById(R.id.tv_pay)
                    payWayName.setText("确认支付")
                }
            }
        })
    }

    private fun getOrderInfo() {
        val param = HashMap<String, String>()
        param.put("order_ids", mOrderId ?: "")
        // The response drives the whole screen: a redirect flag, the payment list with its default
        // selection, the order details, and the countdown.
        HttpUtil.doSafeRequest("/api/order/info", param)
            .tag(this)
            .execute(object : LoadingJsonCallback<ResponseDataBean<OrderInfoBean>>(this) {
                override fun onError(code: Int, msg: String) {
                    ToastUtil.show(msg)
                }

                override fun onSuccessConverted(responseDataBean: ResponseDataBean<OrderInfoBean>) {
                    super.onSuccessConverted(responseDataBean)

                    // A "y" jump_order sends the user to the mine tab and closes this screen
                    // before anything is displayed.
                    if (TextUtils.equals("y", responseDataBean.data.jump_order)) {
                        goMineCenter()
                        finish()
                        return
                    }

                    // Only the first entry with is_default "y" is preselected. Its position is
                    // stored before setNewData so the first bind already shows it checked. Missing
                    // fields become "", which does not block paying.
                    for (index in 0 until responseDataBean.data.payments.size) {
                        val isDefault = responseDataBean.data.payments[index].is_default
                        if (TextUtils.equals("y", isDefault)) {
                            mAdapter.booleanArray.put(index, true)
                            mPayWayId = responseDataBean.data.payments[index].payment_id ?: ""
                            need_password =
                                responseDataBean.data.payments[index].need_password ?: ""
                            can_use = responseDataBean.data.payments[index].can_use ?: ""
                            pay_tips = responseDataBean.data.payments[index].pay_tips ?: ""
                            break
                        }
                    }
                    mAdapter.setNewData(responseDataBean.data.payments)

                    val tvMoney = findViewById<TextView>(R.id.tv_payMoney)
                    // For example, a final_sum of "99.00" is shown as ￥99.00.
                    tvMoney.text = "￥" + responseDataBean.data.final_sum

                    val tvNumber = findViewById<TextView>(R.id.tv_orderNum)
                    tvNumber.text = responseDataBean.data.order_sn

                    val tvName = findViewById<TextView>(R.id.tv_receiverName)
                    tvName.text = responseDataBean.data.accept_name

                    val tvAddress = findViewById<TextView>(R.id.tv_receiverAddress)
                    tvAddress.text = responseDataBean.data.address

                    //1、停留时间
                    val endTime = dateToStamp(responseDataBean.data.end_time)

                    // The server's current_time, read as milliseconds to match endTime, is
                    // preferred over the device clock. If it does not parse as a number, the
                    // device time stays in use.
                    var currentTime = System.currentTimeMillis()
                    try {
                        currentTime = responseDataBean.data.current_time.toLong()
                    } catch (e: Exception) {
                    }
                    // For example, an endTime of 1,000,000 and a currentTime of 400,000 start a
                    // 600,000 ms (10 minute) countdown. If end_time fails to parse, endTime is 0
                    // and the value goes negative.
                    val holdTime = endTime - currentTime
                    findViewById<CountdownView>(R.id.cv_countdownViewTest4).start(holdTime)
                    findViewById<CountdownView>(R.id.cv_countdownViewTest4).setOnCountdownEndListener(
                        object : CountdownView.OnCountdownEndListener {
                            // When the payment window runs out, the user is sent to the mine tab
                            // and this screen closes.
                            override fun onEnd(cv: CountdownView?) {
                                goMineCenter()
                                finish()
                            }
                        })

                }
            })
    }

    /**
     * Shown for every back press. Only confirming closes the screen, and cancelling or tapping
     * outside leaves the user on the checkout.
     */
    private fun leavePay() {
        val dialog = AskDialog(this)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setWarningTitle("订单未支付，确认离开？")
        dialog.setCancelTxt("取消")
        dialog.setConfirmTxt("残忍离开")
        dialog.setCancelTXTColor(0xFF999999.toInt())
        dialog.setConfirmTXTColor(0xFFFA2A3B.toInt())
        dialog.setClicklistener(object : AskDialog.ClickListenerInterface {
            override fun doConfirm() {
                finish()
            }

            override fun doCancel() {

            }
        })

    }

    /**
     * Confirming pays with no password, exactly like the direct branch of the pay button.
     */
    private fun showConfirm() {
        val dialog = AskDialog(this)
        dialog.show()
        dialog.setWarningTitle("确认支付？")
        dialog.setCancelTXTColor(0xFF666666.toInt())
        dialog.setCancelTxt("取消")
        dialog.setConfirmTxt("立即支付")
        dialog.setCanceledOnTouchOutside(true)
        dialog.setClicklistener(object : AskDialog.ClickListenerInterface {
            override fun doConfirm() {
                payOrder("")
            }

            override fun doCancel() {

            }
        })
    }


    /**
     * super is not called, so the back key never closes the activity directly and always goes
     * through the leavePay dialog.
     */
    override fun onBackPressed() {
        leavePay()
    }

    private fun payOrder(payPassword: String) {
        val param = HashMap<String, String>()
        param.put("order_ids", mOrderId ?: "")
        param.put("payment_id", mPayWayId ?: "")
        // The password key is sent only for a non-empty password, so the first attempt goes out
        // without it.
        if (!StringUtil.isEmpty(payPassword)) {
            param.put("payment_password", payPassword)
        }
        HttpUtil.doSafeRequest("/api/order/payorder", param)
            .tag(this)
            .execute(object : LoadingJsonCallback<ResponseDataBean<PayOrderBean>>(this) {
                override fun onError(code: Int, msg: String) {
                    ToastUtil.show(msg)

                    // Code 10001 opens the password dialog, whose confirm calls payOrder again, so
                    // this can repeat until the server accepts or returns another error.
                    if (code == 10001) showInputPwd()
                }

                override fun onSuccessConverted(responseDataBean: ResponseDataBean<PayOrderBean>) {
                    super.onSuccessConverted(responseDataBean)

                    val data = responseDataBean.data
                    if (data == null) {
                        ToastUtil.show("订单数据错误，请重试")
                        return
                    }

                    // When jump_order is "y", no SDK step is run: order lists are told to refresh
                    // through the "refresh_order" tag, and the success page opens with the success
                    // flag set.
                    if (TextUtils.equals("y", data.jump_order)) {
                        EventBus.getDefault().post("", "refresh_order")
                        MyRouter.ORDER_PAY_SUCCESS(true, mOrderId ?: "")
                        finish()
                    } else {

                        // WeChat takes priority when both payloads are present. If neither is
                        // present, nothing happens after the loading ends.
                        if (data.app_wechat != null) {
                            WechatPayUtils.wxPay(data.app_wechat, this@PayOrderActivity)
                        } else if (!StringUtil.isEmpty(data.app_alipay)) {

                            AliPayUtils.alipay(
                                this@PayOrderActivity,
                                aliHandler,
                                data.app_alipay
                            )
                        }
                    }
                }
            }
            )
    }

    /**
     * Gets the messages posted by AliPayUtils.alipay. Success and failure both open the result
     * page with the matching flag and close this screen. It is created with the activity, so its
     * Looper is the main thread's.
     */
    private val aliHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            AliPayUtils.alipayResult(msg, object : OnPayResultListener() {
                override fun success() {
                    showToast("支付成功")
                    MyRouter.ORDER_PAY_SUCCESS(true, mOrderId ?: "")
                    finish()
                }

                override fun fail(resultInfo: String?) {
                    showToast("支付失败")
                    MyRouter.ORDER_PAY_SUCCESS(false, mOrderId ?: "")
                    finish()
                }
            })
        }
    }

    private val yfbHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    /**
     * An inner class, so convert can use the activity as the Glide context.
     */
    internal inner class PayWayAdapter(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<OrderInfoBean.PaymentsBean, BaseViewHolder>(layoutResId) {

        /**
         * 状态记录
         */
        val booleanArray = SparseBooleanArray()

        override fun convert(helper: BaseViewHolder, item: OrderInfoBean.PaymentsBean) {
            GlideUtil.load(
                this@PayOrderActivity,
                item.payment_logo,
                helper.getView(R.id.iv_logo_pay_way)
            )
            helper.setText(R.id.tv_name_pay_way, item.payment_name)

            val checkBox = helper.getView<CheckBox>(R.id.cb_pay_way)
            // SparseBooleanArray returns false for positions never stored, so unselected rows
            // render unchecked.
            checkBox.isChecked = booleanArray.get(helper.layoutPosition)

            // The second call overrides the first, so the hint row always ends up hidden.
            helper.getView<TextView>(R.id.tv_name_pay_hint).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_name_pay_hint).visibility = View.GONE
        }
    }

    fun goMineCenter() {
        // Posts the mine-tab position under the "toMainActivity" tag, then opens the main route
        // 100 ms later on the current thread's Handler.
        EventBus.getDefault().post(DefaultEvent.main_position_mine, "toMainActivity")
        Handler().postDelayed(Runnable { MyRouter.MAIN() }, 100)
    }

    /**
     * 将时间转换为时间戳
     */
    fun dateToStamp(s: String): Long {
        // The pattern uses the device's default time zone, so the result is epoch milliseconds for
        // that zone's wall-clock time. Text that does not match the pattern gives 0.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(s)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date?.time ?: 0L
    }
}
