/*
 * Covers the goods detail screen and its spec picker against the server store: page fields,
 * comment paging, coupon claims, the share and service links, and how quantity, stock and spec
 * choice reach the demo user's cart. line() finds a cart line by product id, so the checks do not
 * depend on line order. Several tests rely on the cart and stock the demo user starts with. The
 * last test opens goods 999 and only checks that taps on buttons tied to the detail leave the
 * detail screen on top.
 */
package com.zalvevio.goods;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.goods.HbShareActivityty;
import com.zalvevio.ui.goods.SelectSpecActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.main.KefActivity;
import com.zalvevio.ui.order.WriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods detail, spec and quantity. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Linear search of the live demo cart by productId. It returns null when no line holds that
     * product, so a caller reading .count then fails.
     */
    private static Store.CartLine line(String productId) {
        for (Store.CartLine line : demo().cart) {
            if (line.productId.equals(productId)) return line;
        }
        return null;
    }

    @Test
    public void detailFillsThePageAndClaimsItsCoupon() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "101");
        assertEquals("自营 赣南脐橙 5斤装", text(phone, "tv_goods_name"));
        assertEquals("29.90", text(phone, "tv_goods_curr_price"));
        // The badge sums the counts across lines: 1 + 2 = 3.
        assertEquals("cart badge: 1 + 2 in the demo cart", "3", text(phone, "tv_car_num"));
        assertEquals("划线价格：商品的专柜价、吊牌价或曾经展示过的销售价，仅供参考", text(phone, "tv_priceTips"));

        // The comment tab shows only the first page. Six swipes on the scroll view reach its end
        // and load the second page.
        phone.tap(phone.find("rb_comment", 1));
        assertEquals("晴天", text(phone, "tv_name_comment"));
        assertEquals(null, phone.findText("小橙子"));
        for (int i = 0; i < 6; i++) {
            phone.swipe(phone.find("scroll_view", 1), true);
        }
        phone.waitFor(300);
        assertNotNull("second comment page", phone.findText("小橙子"));

        // ll_reduced opens the coupon sheet. Claiming relabels the button as claimed and creates
        // the store record for coupon 1.
        phone.tap(phone.find("ll_reduced", 1));
        phone.tap(phone.find("tv_get", 1));
        phone.waitFor(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestServer.get().store().userCoupon(demo(), "1"));
        assertEquals("已领取", text(phone, "tv_get"));
        phone.tap(phone.find("tv_finish", 1));

        // Share passes the poster image URL for goods 101 to the poster screen. Service passes a
        // service page URL under the order_id key.
        phone.tap(phone.find("tvGoodsShare", 1));
        Activity poster = TestServer.waitForActivity(phone, HbShareActivityty.class);
        assertTrue(poster.getIntent().getStringExtra("url").endsWith("/img/poster_101.png"));
        phone.back();
        phone.tap(phone.find("tv_service", 1));
        Activity service = TestServer.waitForActivity(phone, KefActivity.class);
        assertTrue(service.getIntent().getStringExtra("order_id").endsWith("/doc/service.html"));
        phone.back();

        // the next goods of the same category shows the claimed coupon as claimed
        open(phone, "/goods/1", "id", "103");
        // Claim state is kept per coupon rather than per goods, so goods 103, which offers coupon
        // 1, shows it as already claimed.
        phone.tap(phone.find("ll_reduced", 1));
        assertEquals("已领取", text(phone, "tv_get"));
    }

    @Test
    public void loggedOutTheCouponAsksToLogIn() {
        fresh();
        SessionBean.loginOut();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "101");
        // Logged out, the badge is either absent or gone, and both cases count as hidden.
        assertEquals(View.GONE, phone.find("tv_car_num", 1) == null ? View.GONE : phone.find("tv_car_num", 1).getVisibility());
        // The coupon sheet needs a session, so the tap leads to password login instead.
        phone.tap(phone.find("ll_reduced", 1));
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
    }

    @Test
    public void specChoiceSetsPriceAndStockThenJoinsTheCartOrBuys() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "201");
        phone.tap(phone.find("tv_addCart", 1));
        TestServer.waitForActivity(phone, SelectSpecActivity.class);
        phone.waitFor(300);
        // Before a spec is chosen, the stock line shows 80.
        assertEquals("库存80件", text(phone, "tv_store_num_goods"));
        phone.tap(phone.find("cb_name_spec", 2));
        // Picking 2 and then 4 forms a sold-out combination priced 85.00; switching to 3 gives a
        // priced combination that is in stock.
        phone.tap(phone.find("cb_name_spec", 4));
        phone.waitFor(300);
        assertEquals("￥85.00", text(phone, "tv_price_goods"));
        assertEquals("混合 30袋 is sold out", View.VISIBLE, phone.find("tv_sellOver", 1).getVisibility());
        phone.tap(phone.find("cb_name_spec", 3));
        phone.waitFor(300);
        assertEquals("￥45.00", text(phone, "tv_price_goods"));
        // Two adds take the quantity from 1 to 3, so the new line for product 2013 holds 3 and the
        // badge goes from 3 to 6.
        phone.tap(phone.find("tv_add_item", 1));
        phone.tap(phone.find("tv_add_item", 1));
        phone.tap(phone.find("tv_confirm", 1));
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        phone.waitFor(300);
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(3, line("2013").count);
        assertEquals("6", text(phone, "tv_car_num"));

        // the same spec again adds up on its line
        phone.tap(phone.find("tv_addCart", 1));
        phone.waitFor(300);
        // Choosing spec 2 again leads to product 2013. Its existing line grows to 4 instead of a
        // new line being added, so the cart keeps three lines.
        phone.tap(phone.find("cb_name_spec", 2));
        phone.waitFor(300);
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(300);
        assertEquals(4, line("2013").count);
        assertEquals(3, demo().cart.size());

        // buy now makes a line of its own and opens the order with it
        phone.tap(phone.find("tv_buy", 1));
        phone.waitFor(300);
        phone.tap(phone.find("tv_confirm", 1));
        Activity order = TestServer.waitForActivity(phone, WriteOrderActivity.class);
        Store.CartLine oneBuy = demo().cart.get(3);
        assertTrue(oneBuy.oneBuy);
        assertEquals("2011", oneBuy.productId);
        assertEquals(oneBuy.id, order.getIntent().getStringExtra("cart_ids"));
    }

    @Test
    public void moreThanTheStockIsRefused() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "105");
        phone.tap(phone.find("tv_addCart", 1));
        phone.waitFor(300);
        // Spec 2 of goods 105 is product 1052, with a stock of 3 and 2 already in the cart. Asking
        // for 2 more would reach 4, so the server refuses and the line stays at 2.
        phone.tap(phone.find("cb_name_spec", 2));
        phone.waitFor(300);
        assertEquals("库存3件", text(phone, "tv_store_num_goods"));
        phone.tap(phone.find("tv_add_item", 1));
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(300);
        assertEquals("2 in the cart and 2 more of a stock of 3", "库存不足，最多可购买3件", ShadowToast.getTextOfLatestToast());
        assertEquals(2, line("1052").count);
    }

    @Test
    public void aSmallerStockLowersTheQuantity() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "105");
        phone.tap(phone.find("tv_addCart", 1));
        phone.waitFor(300);
        phone.tap(phone.find("cb_name_spec", 1));
        phone.waitFor(300);
        // Four adds take spec 1 from 1 to 5. Switching to spec 2, whose stock is 3, lowers the
        // quantity to 3.
        for (int i = 0; i < 4; i++) {
            phone.tap(phone.find("tv_add_item", 1));
        }
        assertEquals("5", text(phone, "tv_num_item"));
        phone.tap(phone.find("cb_name_spec", 2));
        phone.waitFor(300);
        assertEquals("2斤 has 3 in stock", "3", text(phone, "tv_num_item"));
    }

    @Test
    public void serviceShareAndStyleWaitForTheDetail() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/goods/1", "id", "999");
        // The taps on service, share and style come before any detail is expected to load, and the
        // test only checks that the detail screen is still on top.
        phone.tap(phone.find("tv_service", 1));
        phone.tap(phone.find("tvGoodsShare", 1));
        phone.tap(phone.find("rb_style", 1));
        assertTrue(phone.top() instanceof GoodsDetailActivity);
    }
}
