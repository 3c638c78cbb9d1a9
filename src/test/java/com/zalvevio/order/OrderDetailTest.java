/*
 * Opens order detail screens for the demo user's orders, checks their texts against the store and
 * follows their buttons to the cancel, comment and logistics screens. detail() resets the app,
 * logs in and opens one order, and the tests reuse that phone to open further orders by route. The
 * status shown follows the store. Cancelling changes it, and setting a ship time on a paid order
 * makes it show as awaiting receipt with a tracking timeline.
 */
package com.zalvevio.order;

import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Order;
import com.zalvevio.ui.order.GoodsFlowActivity;
import com.zalvevio.ui.order.OrderDetailActivity;
import com.zalvevio.ui.order.comment.CommentGoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order detail and shipping: order/detail with its countdown, buttons and offline panel; order/shipping's timeline. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    static Phone detail(String id) {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/order/detail", "id", id);
        TestServer.waitForActivity(phone, OrderDetailActivity.class);
        phone.waitFor(300);
        return phone;
    }

    static Order order(String id) {
        return TestServer.get().store().order(demo(), id);
    }

    @Test
    public void unpaidOrderCountsDownAndIsCancelled() {
        Phone phone = detail("5008");
        assertEquals(order("5008").sn, text(phone, "tv_orderNumber"));
        assertEquals("待付款", text(phone, "tv_orderStatus"));
        // Only the start of the countdown is compared, because the rest of the remaining time
        // changes while the test runs.
        assertTrue(text(phone, "tvRuntimePayhint").startsWith("付款时间剩余 2"));
        // 33.60 is the order total: two goods at 12.80 plus 8.00 freight, the same order PayTest
        // pays.
        assertEquals("￥33.60", text(phone, "tv_totalPrice"));
        phone.tap(phone.findText("取消订单"));
        phone.waitFor(300);
        phone.tap(phone.findText("确认"));
        phone.waitFor(500);
        assertEquals(Order.CANCELLED, order("5008").status);
        assertEquals("已取消", text(phone, "tv_orderStatus"));
        assertNull("the countdown stops with its hint", phone.find("tvRuntimePayhint", 1));

        open(phone, "/order/detail", "id", "9999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineOrderShowsTheBankPanelAndGoodsButtonsSendTheOrderId() {
        Phone phone = detail("5007");
        assertEquals(View.VISIBLE, phone.find("ll_bankaccount", 1).getVisibility());
        assertEquals("6222 0000 0000 0000", text(phone, "tv_bankaccount"));

        open(phone, "/order/detail", "id", "5003");
        phone.tap(phone.findText("评价"));
        TestServer.waitForActivity(phone, CommentGoodsListActivity.class);
        // CommentGoodsListActivity receives the order id as a serializable extra, which is
        // compared here with the string "5003".
        assertEquals("the goods row's review opens its order", "5003", phone.top().getIntent().getSerializableExtra("order_id"));
        phone.back();
        phone.waitFor(300);
        phone.tap(phone.findText("物流"));
        TestServer.waitForActivity(phone, GoodsFlowActivity.class);
        assertEquals(order("5003").goods.get(0).id, phone.top().getIntent().getStringExtra("order_goods_id"));
    }

    @Test
    public void aPaidOrderShipsAndItsTimelineAndNumberShow() {
        Phone phone = detail("5006");
        assertEquals("待发货", text(phone, "tv_orderStatus"));
        // Before the order ships, the logistics route for its goods is refused with a toast, and
        // back returns to the detail.
        open(phone, "/order/shipping", "order_goods_id", order("5006").goods.get(0).id);
        assertEquals("该商品还没有发货", ShadowToast.getTextOfLatestToast());
        phone.back();

        // A ship time one second in the past is enough for the reopened detail to show 待收货 and the
        // shipping number.
        order("5006").shipAt = System.currentTimeMillis() - 1000;
        open(phone, "/order/detail", "id", "5006");
        assertEquals("待收货", text(phone, "tv_orderStatus"));
        assertEquals(order("5006").shippingNum, text(phone, "tv_wliudh"));
        phone.tap(phone.findText("查看物流"));
        TestServer.waitForActivity(phone, GoodsFlowActivity.class);
        phone.waitFor(300);
        assertEquals("物流公司：顺丰速运", text(phone, "tv_name"));
        assertEquals(2, ((RecyclerView) phone.find("recycler_view", 1)).getAdapter().getItemCount());
        assertEquals("【深圳市】快递员已揽件，正发往转运中心", text(phone, "tv_content"));
        // Copying puts on the system clipboard the same shipping number that the detail showed.
        phone.tap(phone.find("tv_copy", 1));
        ClipboardManager clipboard = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order("5006").shippingNum, clipboard.getText().toString());
    }
}
