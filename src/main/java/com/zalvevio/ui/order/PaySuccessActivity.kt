/*
 * Shows the result of a payment, taken from the "isSuccess" and "ids" intent extras, and gives the
 * two buttons of ev_empty different targets for success and failure. On entry it closes any
 * PayOrderActivity. Every button closes this screen after it navigates. Going back to the main
 * screen first posts an EventBus event tagged "toMainActivity" that names the tab to show, then
 * routes to MAIN 100 ms later.
 */
package com.zalvevio.ui.order

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalvevio.R
import com.zalvevio.base.BaseActivity
import com.zalvevio.helper.AppManager
import com.zalvevio.helper.observer.event.DefaultEvent
import com.zalvevio.router.MyRouter
import kotlinx.android.synthetic.main.activity_pay_success.*
import org.simple.eventbus.EventBus

@Route(path = "/order/paysuccess")
class PaySuccessActivity : BaseActivity() {


    override fun initContentView() {
        setContentView(R.layout.activity_pay_success)
        initTitlebar()
    }

    override fun initView() {
        val isSuccess = intent.getBooleanExtra("isSuccess", false)
        val ids = intent.getStringExtra("ids")
        try {
            AppManager.getAppManager().finishActivity(PayOrderActivity::class.java)
        } catch (e: Exception) {

        }
        if (isSuccess) {
            tv_title.text = "支付成功"
            ev_empty.setEmptyType(10)
            ev_empty.setOnBtn1ClickListener(View.OnClickListener {
                //返回主页
                goHomePage()
                finish()
            })
            ev_empty.setOnBtn2ClickListener(View.OnClickListener {
                // A comma means several orders were paid, for example "12,15", so no single detail
                // page fits and the user goes to the mine tab instead; a null ids takes the else
                // branch and is passed to ORDER_DETAIL as is.
                if (ids != null && ids.contains(",")) {
                    goMineCenter()
                } else {
                    //查看订单
                    MyRouter.ORDER_DETAIL(ids)
                }
                finish()
            })
        } else {
            tv_title.text = "支付失败"
            ev_empty.setEmptyType(9)
            ev_empty.setOnBtn1ClickListener(View.OnClickListener {
                // Retrying payment reuses the same ids, so the pay screen gets the same orders
                // again.
                MyRouter.ORDER_PAY(ids)
                finish()
            })
            ev_empty.setOnBtn2ClickListener(View.OnClickListener {
                goMineCenter()
                finish()
            })
        }
    }

    private fun goMineCenter() {
        // The tab event is posted before the delayed MAIN route, so the main screen can pick the
        // requested tab when it comes to the front.
        EventBus.getDefault().post(DefaultEvent.main_position_mine, "toMainActivity")
        Handler().postDelayed({
            MyRouter.MAIN()
        }, 100)
    }

    private fun goHomePage() {
        EventBus.getDefault().post(DefaultEvent.main_position_home, "toMainActivity")
        Handler().postDelayed({
            MyRouter.MAIN()
        }, 100)
    }

}
