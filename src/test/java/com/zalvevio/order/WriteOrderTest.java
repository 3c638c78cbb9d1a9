/*
 * Places orders from the write-order screen, then checks the order, cart, coupon and points that
 * the store holds afterwards. lastOrder() takes the newest of the demo user's orders, and
 * pickAddress() goes through the address list in select mode and back. One test checks out the
 * cart with an address, points, an invoice and a message. The other buys one goods now, picks a
 * coupon and covers the rest with points, so the order needs no payment step.
 */
package com.zalvevio.order;

import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.openTab;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvevio.TestServer;
import com.zalvevio.beans.InvoiceBean;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Order;
import com.zalvevio.server.Store;
import com.zalvevio.ui.address.AddressListActivity;
import com.zalvevio.ui.order.PayOrderActivity;
import com.zalvevio.ui.order.PaySuccessActivity;
import com.zalvevio.ui.order.WriteOrderActivity;
import com.zalvevio.ui.purse.UserCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

/** Write order: checkout from the cart or buy now, the picks that re-price it, and cart/order. */
@RunWith(RobolectricTestRunner.class)
public class WriteOrderTest {

    /**
     * The test relies on the order just placed being the last entry; an empty list would throw
     * here.
     */
    static Order lastOrder() {
        List<Order> orders = demo().orders;
        return orders.get(orders.size() - 1);
    }

    /** The address list in select mode, a tap on the row with this name, back on the order. */
    static void pickAddress(Phone phone, String name) {
        phone.tap(phone.find("rl_selectAddress", 1));
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        phone.tap(phone.findText(name));
        TestServer.waitForActivity(phone, WriteOrderActivity.class);
        phone.waitFor(300);
    }

    @Test
    public void cartCheckoutWithAddressPointsInvoiceAndMessageBecomesAnUnpaidOrder() {
        fresh();
        TestServer.loginDemo();
        Phone phone = openTab("购物车");
        phone.tap(phone.find("tv_go_pay", 1));
        TestServer.waitForActivity(phone, WriteOrderActivity.class);
        phone.waitFor(300);
        assertEquals("￥126.60", text(phone, "tv_goodsPrice"));
        assertEquals("￥0.00", text(phone, "tv_freight"));
        assertEquals("159可用", text(phone, "cb_integral"));

        phone.tap(phone.find("tv_goPay", 1));
        phone.waitFor(300);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals("no order without an address", 8, demo().orders.size());

        pickAddress(phone, "李四");
        assertEquals("李四", text(phone, "tv_name"));
        phone.tap(phone.find("cb_integral", 1));
        phone.waitFor(300);
        // Ticking the box spends the 159 points shown as available for 1.59 off, so 126.60 − 1.59
        // = 125.01 is due.
        assertEquals("￥1.59", text(phone, "tv_discount"));
        assertEquals("¥125.01", text(phone, "tv_payPrice"));
        phone.type(phone.find("et_words", 1), "请放快递柜");
        InvoiceBean invoice = new InvoiceBean();
        invoice.type = "2";
        invoice.title = "示例科技有限公司";
        invoice.id_num = "91440300MA5XXXXX";
        // The invoice is posted on the EventBus tag that WriteOrderActivity listens to, in place
        // of returning from the invoice screen.
        EventBus.getDefault().post(invoice, WriteOrderActivity.evenbus_invoice_select);
        phone.waitFor(100);
        assertEquals("示例科技有限公司", text(phone, "tv_bill"));

        phone.tap(phone.find("tv_goPay", 1));
        TestServer.waitForActivity(phone, PayOrderActivity.class);
        Order order = lastOrder();
        assertEquals(Order.WAIT_PAY, order.status);
        assertEquals("李四", order.acceptName);
        assertEquals("请放快递柜", order.message);
        assertEquals("2", order.taxType);
        assertEquals("示例科技有限公司", order.taxTitle);
        assertEquals(new BigDecimal("125.01"), order.amount());
        assertEquals(2, order.goods.size());
        // Checkout removes the ordered lines from the cart and spends all 159 points, which leaves
        // a signum of 0.
        assertTrue("the ordered lines left the cart", demo().cart.isEmpty());
        assertEquals(0, demo().wallet.points.signum());
        assertEquals(order.id, phone.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void buyNowPicksAFittingCouponAndAnOrderWithNothingDueIsPaidAtOnce() {
        fresh();
        TestServer.loginDemo();
        demo().wallet.points = new BigDecimal(50000);
        Phone phone = launch();
        open(phone, "/goods/1", "id", "401");
        phone.tap(phone.find("tv_buy", 1));
        phone.waitFor(300);
        phone.tap(phone.find("tv_confirm", 1));
        TestServer.waitForActivity(phone, WriteOrderActivity.class);
        phone.waitFor(300);

        phone.tap(phone.find("tv_selectcoupon", 1));
        TestServer.waitForActivity(phone, UserCouponActivity.class);
        phone.waitFor(300);
        assertEquals("only the brand's coupon fits", "声悦满100减10", text(phone, "tv_couponname"));
        phone.tap(phone.find("tv_coupon_get", 1));
        TestServer.waitForActivity(phone, WriteOrderActivity.class);
        phone.waitFor(300);
        assertEquals("￥10.00", text(phone, "tv_discount"));
        // The 10.00 coupon brings the 129.00 total down to 119.00.
        assertEquals("¥119.00", text(phone, "tv_payPrice"));

        pickAddress(phone, "张三");
        // the coupon used up meanwhile (another order): the re-pricing is refused and nothing can be ordered
        Store.UserCoupon coupon = TestServer.get().store().userCoupon(demo(), "7");
        // With the coupon marked used in the store, the next re-pricing, started by the points
        // box, fails. It shows a toast and disables the pay button.
        coupon.used = true;
        phone.tap(phone.find("cb_integral", 1));
        phone.waitFor(300);
        assertEquals("该优惠券不能用于这些商品", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.find("tv_goPay", 1).isEnabled());
        coupon.used = false;
        // Two taps return the box to the state the refused tap left it in and ask for a fresh
        // re-pricing, now with the coupon usable again.
        phone.tap(phone.find("cb_integral", 1));
        phone.waitFor(300);
        phone.tap(phone.find("cb_integral", 1));
        phone.waitFor(300);
        // 50000 points cover the whole 119.00. At the 100 points per 1.00 seen in the cart test,
        // that is the 11900 points stored on the order.
        assertEquals("¥0.00", text(phone, "tv_payPrice"));
        phone.tap(phone.find("tv_goPay", 1));
        // With nothing due, placing the order skips the pay screen: it goes straight to
        // PaySuccessActivity, and the order waits for delivery.
        TestServer.waitForActivity(phone, PaySuccessActivity.class);
        Order order = lastOrder();
        assertEquals(Order.WAIT_DELIVER, order.status);
        assertEquals(11900, order.points);
        assertTrue(coupon.used);
        assertTrue("the buy-now line is gone", demo().cart.stream().noneMatch(line -> line.oneBuy));
    }
}
