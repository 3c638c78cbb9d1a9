/*
 * Drives the order-confirmation screen: it reads the cart ids from the launching intent, asks
 * /api/cart/checkout for a priced summary built from the current selections, and renders the goods
 * list and totals. Address, invoice and coupon selections arrive through the EventBus subscriber
 * methods. The welfare-coupon picker and the points checkbox also feed in. Every change except the
 * invoice re-runs the checkout request so prices stay current. Pressing pay sends the same
 * selections plus invoice and message fields to /api/cart/order, then opens either the
 * payment-success or the payment screen and closes this one.
 */
package com.zalvevio.ui.order

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.beans.CouponItemBean
import com.zalvevio.beans.InvoiceBean
import com.zalvevio.beans.OrderCreatedBean
import com.zalvevio.beans.WriteOrderBean
import com.zalvevio.helper.observer.event.DefaultEvent
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.router.MyRouter
import com.zalvevio.ui.address.CurAddressBean
import com.zalvevio.utils.TxtSpannableUtils
import com.zalvevio.utils.glide.GlideUtil
import com.zalvevio.utils.kotlin.showToast
import com.galvero.baseproject.utils.StringUtil
import kotlinx.android.synthetic.main.activity_write_order.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Registered with ARouter under /order/write; it expects a "cart_ids" string extra, which both
 * requests send as cart_id.
 */
@Route(path = "/order/write")
class WriteOrderActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val evenbus_select_address = "write_order_select_address"
        const val evenbus_remove_address = "write_order_remove_address"
        const val evenbus_invoice_select = "write_order_remove_address"
    }

    /**
     * Picker for welfare coupons; it is kept so a second tap while it is open does not stack
     * another one, and it is rebuilt whenever a coupon list is supplied.
     */
    private var pickerFliView: OptionsPickerView<*>? = null
    /**
     * Set after each successful checkout from the first item only; together with isKpl it decides
     * which address-picker route is opened.
     */
    private var isJdOrder: Boolean = false
    private var isKpl: Boolean = false


    private var mCouponId: String? = null

    private var mCouponPosition: Int = 0

    private var pickerView: OptionsPickerView<*>? = null

    /**
     * Row last chosen in the welfare picker, used to preselect it on reopening; row 0 means no
     * coupon.
     */
    private var mFuliPosition: Int = 0

    /**
     * Null until the picker is used, "0" once "未使用" is chosen, otherwise the chosen secret
     * coupon's id; sent as "" while null.
     */
    private var secret_id: String? = null


    /**
     * Latest checkout response, replaced on every successful refresh and null until the first one
     * arrives.
     */
    var mInfoBean: WriteOrderBean? = null

    /**
     * Null means no invoice, which createOrder sends as tax_type "0".
     */
    private var mInvoiceBean: InvoiceBean? = null

    private var mCouponList: MutableList<String> = mutableListOf()

    private var cart_id: String? = null
    private var coupon_code_id: String? = null

    /**
     * Required by createOrder, which refuses to submit while it is empty.
     */
    private var mAddressId: String? = null

    private var mDeliveryId: String? = null

    override fun initContentView() {
        setContentView(R.layout.activity_write_order)
        initTitlebar()
    }

    override fun initView() {
        tv_title.text = "确认订单"
        tv_title.isFocusable = true
        tv_title.requestFocus()
        tv_title.isFocusableInTouchMode = true
        cart_id = intent.getStringExtra("cart_ids")
        tv_flij.text = "选择福利劵"
        initAdapter()
        getInfoData()
        registerClick()
        // Pull-to-refresh passes false so the activity is not handed to the loading callback; the
        // swipe spinner is cleared in both callbacks.
        refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getInfoData(false)
            }
        })

        // Any toggle re-prices the order because use_integral is read from this checkbox on every
        // request.
        cb_integral.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                getInfoData()
            }
        })
    }

    fun hideRefreshLoading() {
        if (refresh_layout!= null && refresh_layout.isRefreshing) {
            refresh_layout.isRefreshing = false
        }
    }

    /**
     * Sends every current selection, with nulls turned into empty strings so each key is always
     * present, and redraws the summary from the response; the activity is passed to the callback
     * only when hasLoading is true.
     */
    private fun getInfoData(hasLoading: Boolean = true) {
        val context = if (hasLoading) this else null
        val param = HashMap<String, String>()
        param.put("secret_id", secret_id ?: "")
        param.put("cart_id", cart_id ?: "")
        param.put("address_id", mAddressId ?: "")
            param.put("coupon_id", mCouponId ?: "")
        param.put("delivery_id", mDeliveryId ?: "")
        param.put("coupon_code_id", coupon_code_id ?: "")
        if (cb_integral.isChecked){
            param.put("use_integral", "1")
        } else {
            param.put("use_integral", "0")
        }
        HttpUtil
                .doSafeRequest("/api/cart/checkout", param)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<WriteOrderBean>>(context) {
                    // Disabling pay here keeps an order from being placed against a checkout that
                    // failed; the next success enables it again.
                    override fun onError(code: Int, msg: String) {
                        hideRefreshLoading()
                        tv_goPay.isEnabled = false
                        showToast(this@WriteOrderActivity, msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<WriteOrderBean>) {
                        super.onSuccessConverted(responseDataBean)
                        hideRefreshLoading()
                        mInfoBean = responseDataBean.data
                        // Only the first item is checked: a goods_no such as "JD123" makes this
                        // true, and isKpl needs goods_type "5"; a null type yields false.
                        isJdOrder = mInfoBean?.items?.firstOrNull()?.goods_no?.startsWith("JD") == true
                        isKpl = mInfoBean?.items?.firstOrNull()?.goods_type.equals("5")
                        (rv_goods.adapter as GoodsAdapter).setNewData(mInfoBean?.items)
                        tv_goodsPrice.text = "￥" + mInfoBean?.sum
                        cb_integral.text = "${mInfoBean?.integral_info?.integral}可用"
                        val shipping_fee = mInfoBean?.shipping_fee
                        tv_freight.text = "￥" + (shipping_fee?: "0")
                        val discount = mInfoBean?.discount
                        tv_discount.text = "￥" + (discount?: "0")
                        tv_totalNum.text = "共" + mInfoBean?.count + "件"
                        // A missing final_sum shows as 0.00 rather than leaving the old total.
                        setTotalPriceByFinalSum(mInfoBean?.final_sum ?: "0")
                        tv_goPay.isEnabled = true
                    }
                })
    }

    private fun registerClick() {
        rl_selectAddress.setOnClickListener(this)
        ll_bill.setOnClickListener(this)
        ll_discounts.setOnClickListener(this)
        tv_goPay.setOnClickListener(this)
        tv_flij.setOnClickListener(this)
        tv_selectcoupon.setOnClickListener(this)
        tvDelCoupon.setOnClickListener(this)
    }

    /**
     * Formats final_sum to two decimals into the total_price string for both price labels, so
     * "12.5" shows as 12.50; a non-numeric value throws, is swallowed, and leaves the previous
     * text.
     */
    fun setTotalPriceByFinalSum(final_sum: String) {
        try {
            tv_totalPrice.text = String.format(resources.getString(R.string.total_price), String.format("%.2f", final_sum.toDouble()))
        } catch (ignore: Exception) {

        }

        try {
            tv_payPrice.text = String.format(resources.getString(R.string.total_price), String.format("%.2f", final_sum.toDouble()))
        } catch (ignore: Exception) {

        }

    }

    /**
     * Vertical scrolling and nested scrolling are turned off so the goods list does not scroll by
     * itself and moves with the surrounding page.
     */
    private fun initAdapter() {
        rv_goods.layoutManager = object : LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false;
            }
        }
        rv_goods.isNestedScrollingEnabled = false
        rv_goods.adapter = GoodsAdapter(R.layout.item_write_order_goods_list, this)
    }

    /**
     * Binds one cart line per row: image, name spanned by goods_type, spec, "X count" and unit
     * price.
     */
    class GoodsAdapter(layoutResId: Int, var context: Context) : BaseQuickAdapter<WriteOrderBean.ItemsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: WriteOrderBean.ItemsBean) {
            GlideUtil.load(context, item.img, helper.getView(R.id.iv_goodsPic))
            helper.setText(R.id.tv_goodsName, TxtSpannableUtils.getSpanTxt(item.goods_type, item.name))
                    .setText(R.id.tv_spec, item.spec)
                    .setText(R.id.tv_goodsNum, "X " + item.count)
                    .setText(R.id.tv_price, "￥" + item.sell_price)
            // Opens the goods detail only when the adapter was built with this activity as its
            // context.
            helper.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
                if (context is WriteOrderActivity) {
                    MyRouter.GOODS_DETAIL(context as WriteOrderActivity, item.goods_id
                            , null, item.goods_type)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing coupon_code_id and re-pricing removes the coupon discount from the totals.
            R.id.tvDelCoupon -> {
                tv_selectcoupon.text = "选择优惠券"
                coupon_code_id = null
                tvDelCoupon.visibility = View.GONE
                getInfoData()
            }
            R.id.rl_selectAddress -> {
                // JD and goods_type "5" orders open the address list with a second true flag;
                // other orders pass the currently chosen address id.
                if (isJdOrder || isKpl) {
                    MyRouter.MINE_ADDRESS(true, true)
                } else {
                    MyRouter.MINE_ADDRESS(true, mAddressId)
                }
            }
            R.id.ll_bill -> {
                MyRouter.INVOICE_LIST(true)
            }
            R.id.tv_selectcoupon -> {
                MyRouter.USER_COUPON(true, cart_id)
            }
            R.id.tv_goPay -> {
                createOrder()
            }
            R.id.tv_flij -> {
                // Treats a null list the same as an empty one, so the picker only opens when at
                // least one secret coupon exists.
                if (mInfoBean?.secret_coupons == null || mInfoBean?.secret_coupons?.isEmpty() == true) {
                    showToast(this, "你没有福利劵")
                } else {
                    showPickerViewFuli(mInfoBean?.findSecretCoupons(), mFuliPosition)
                }
            }
        }
    }

    /**
     * Builds the order from the same selections the checkout used, so the created order matches
     * the shown price only if no selection changed after the last successful refresh.
     */
    private fun createOrder() {
        if (StringUtil.isEmpty(mAddressId)) {
            showToast(this, "请选择收货地址")
            return
        }

        val param = HashMap<String, String>()
        param.put("cart_id", cart_id ?: "")
        param.put("address_id", mAddressId ?: "")
        param.put("delivery_id", mDeliveryId ?: "")
        param.put("accept_time", "")
        param.put("message", et_words.text.toString().trim())
        // With an invoice, type, title and id_num are sent as tax fields, missing values becoming
        // empty strings.
        if (mInvoiceBean == null) {
            param.put("tax_type", "0")
        } else {
            param.put("tax_type", mInvoiceBean?.type ?: "")
            param.put("tax_title", mInvoiceBean?.title ?: "")
            param.put("tax_code", mInvoiceBean?.id_num ?: "")
        }
        param.put("coupon_id", mCouponId ?: "")
        param.put("secret_id", secret_id ?: "")
        param.put("coupon_code_id", coupon_code_id ?:"")
        if (cb_integral.isChecked){
            param.put("use_integral", "1")
        } else {
            param.put("use_integral", "0")
        }
        HttpUtil
                .doSafeRequest("/api/cart/order", param)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<OrderCreatedBean>>(this) {
                    override fun onError(code: Int, msg: String) {
                        showToast(this@WriteOrderActivity, msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<OrderCreatedBean>) {
                        super.onSuccessConverted(responseDataBean)

                        // Tells the cart screen to refresh, since the checked-out items have left
                        // the cart.
                        EventBus.getDefault().post(DefaultEvent(), "event_refresh_cart")

                        // pay_status 1 means no further payment is needed, so the order list is
                        // refreshed and the success screen opens; otherwise the payment screen
                        // receives the order id.
                        if (responseDataBean.data != null && responseDataBean.data.pay_status == 1) {
                            EventBus.getDefault().post("", "refresh_order")

                            MyRouter.ORDER_PAY_SUCCESS(true, responseDataBean.data?.order_id ?: "")
                        } else {
                            MyRouter.ORDER_PAY(responseDataBean.data?.order_id ?: "")
                        }
                        // Closes the screen in both branches so the same cart cannot be submitted
                        // twice from here.
                        finish()
                    }
                })
    }




    /**
     * Shows a one-level picker over the given labels with defaultPosition preselected; a null list
     * reuses the previous picker, and nothing shows if none was ever built.
     */
    private fun showPickerViewFuli(option1Items: MutableList<String>?, defaultPosition: Int) {
        val pvOptions = OptionsPickerView.Builder(this, reasonFuliListener)
                .setTitleText("").setDividerColor(resources.getColor(R.color.color_666666))
                .setTextColorCenter(resources.getColor(R.color.color_666666)) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSubmitText("确定")
                .setSubmitColor(resources.getColor(R.color.color_666666))
                .setCancelText("取消")
                .setCancelColor(resources.getColor(R.color.color_666666))
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(defaultPosition, 0, 0)
        // Returns early while the picker is already visible, so repeated taps do not open a second
        // one.
        if (pickerFliView != null && pickerFliView != null && pickerFliView!!.isShowing) {
            return
        }
        if (option1Items != null) {
            pickerFliView = pvOptions.build()
            pickerFliView?.setPicker(option1Items)
        }
        pickerFliView?.show()

    }

    private val reasonFuliListener = OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
        //返回的分别是三个级别的选中位置
        mFuliPosition = options1
        // Row 0 is the "none" entry and row n maps to secret_coupons[n-1]; choosing row 2 sends
        // the id of secret_coupons[1].
        if (options1 == 0){
            secret_id = "0"
            tv_flij.text = "未使用"
        } else {
            secret_id = mInfoBean?.secret_coupons?.get(options1 -1)?.id ?: ""
            tv_flij.text = mInfoBean?.secret_coupons?.get(options1 - 1)?.text
        }

        // Re-prices so the chosen welfare coupon is reflected in the totals.
        getInfoData()
    }

    /**
     * A null bean clears the invoice and shows "不开发票"; unlike the other subscribers it does not
     * re-run checkout, because the invoice is only sent with the order.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_invoice_select)
    fun invoiceSelectResult(bean: InvoiceBean?) {
        mInvoiceBean = bean
        tv_bill.text = bean?.title ?: "不开发票"
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_remove_address)
    fun addressDelResult(event: DefaultEvent?) {
        mAddressId = null
        rl_address.visibility = View.GONE
        tv_selectAddress.visibility = View.VISIBLE
        getInfoData()
    }

    /**
     * A null bean behaves like removal, hiding the address card and clearing the id; re-pricing
     * follows either way since shipping can depend on the address.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_select_address)
    fun addressSelectResult(bean: CurAddressBean?) {
        if (bean != null) {
            mAddressId = bean.id
            tv_name.text = bean.accept_name
            tv_phone.text = bean.telphone
            // Joins province, city, area, town and street with no separators.
            tv_address.text = bean.province_name.plus(bean.city_name).plus(bean.area_name).plus(bean.townName).plus(bean.address)
            tv_default.text = if ("y" == bean.is_default) "默认" else ""
            rl_address.visibility = View.VISIBLE
            tv_selectAddress.visibility = View.GONE
        } else {
            mAddressId = null
            rl_address.visibility = View.GONE
            tv_selectAddress.visibility = View.VISIBLE
        }

        getInfoData()
    }

    /**
     * A null bean keeps the earlier coupon text and id but still re-prices.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "evenbus_select_coupontab")
    fun couponSelectResult(bean: CouponItemBean?) {
        if (bean != null) {
            tv_selectcoupon.text = bean.coupon.name +" / "+bean.coupon.amount
            coupon_code_id = bean.coupon_code_id
            tvDelCoupon.visibility = View.VISIBLE
        }
        getInfoData()
    }


}
