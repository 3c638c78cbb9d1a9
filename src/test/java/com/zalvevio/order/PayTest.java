/*
 * Pays the unpaid order from its pay screen and checks the stored order and wallet after each
 * choice. payScreen() resets the app, logs in and opens the pay route for UNPAID. The balance test
 * passes the payment password check on the second try. The other test shows the Alipay and WeChat
 * choices ending without payment.
 */
package com.zalvevio.order;

import static com.zalvevio.SettingSteps.waitForToast;
import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;

import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Order;
import com.zalvevio.server.Wallet;
import com.zalvevio.ui.order.OrderDetailActivity;
import com.zalvevio.ui.order.PayOrderActivity;
import com.zalvevio.ui.order.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Pay: order/info, balance pay behind the payment password, the pay stand-ins' failure paths, pay success. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /** The seeded unpaid order (2 x 12.80 + 8.00 freight). */
    static final String UNPAID = "5008";

    static Order order(String id) {
        return TestServer.get().store().order(demo(), id);
    }

    static Phone payScreen() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/order/pay", "id", UNPAID);
        TestServer.waitForActivity(phone, PayOrderActivity.class);
        phone.waitFor(300);
        return phone;
    }

    @Test
    public void balancePayAsksForThePaymentPasswordAndRefusesAWrongOne() {
        Phone phone = payScreen();
        // The password is set in the store after the screen has opened, which works because it is
        // only checked when tv_confirm is tapped.
        TestServer.get().store().setPaymentPassword(demo(), "246810");
        assertEquals("￥33.60", text(phone, "tv_payMoney"));

        phone.tap(phone.find("tv_pay", 1));
        phone.waitFor(300);
        phone.type(phone.find("et_pwd", 1), "111111");
        phone.tap(phone.find("tv_confirm", 1));
        waitForToast(phone, "支付密码错误");
        // A wrong password leaves the order unpaid, and tv_pay can be tapped again on the same
        // screen.
        assertEquals(Order.WAIT_PAY, order(UNPAID).status);

        phone.tap(phone.find("tv_pay", 1));
        phone.waitFor(300);
        phone.type(phone.find("et_pwd", 1), "246810");
        phone.tap(phone.find("tv_confirm", 1));
        TestServer.waitForActivity(phone, PaySuccessActivity.class);
        assertEquals(Order.WAIT_DELIVER, order(UNPAID).status);
        assertEquals(new BigDecimal("119.20"), demo().wallet.balance);
        // The payment is recorded as the newest balance log, with a note built from the order's
        // sn.
        Wallet.Log log = demo().wallet.balanceLogs.get(demo().wallet.balanceLogs.size() - 1);
        assertEquals("订单支付 " + order(UNPAID).sn, log.note);

        phone.tap(phone.find("tv_button2", 1));
        TestServer.waitForActivity(phone, OrderDetailActivity.class);
        assertEquals(UNPAID, phone.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        Phone phone = payScreen();
        phone.tap(phone.findText("支付宝支付"));
        phone.tap(phone.find("tv_pay", 1));
        // Alipay still reaches PaySuccessActivity, but with the title 支付失败, and tv_button1 there
        // leads back to the pay screen.
        TestServer.waitForActivity(phone, PaySuccessActivity.class);
        assertEquals("支付失败", text(phone, "tv_title"));
        assertEquals(Order.WAIT_PAY, order(UNPAID).status);

        phone.tap(phone.find("tv_button1", 1));
        TestServer.waitForActivity(phone, PayOrderActivity.class);
        phone.waitFor(300);
        phone.tap(phone.findText("微信支付"));
        phone.tap(phone.find("tv_pay", 1));
        // WeChat stops at a toast on the pay screen and does not open a result screen.
        waitForToast(phone, "没有安装微信");
        assertEquals(Order.WAIT_PAY, order(UNPAID).status);
    }
}
