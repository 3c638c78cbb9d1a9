/*
 * Checks the order list screens and Mine's order counts against the orders TestServer keeps for
 * the demo user. The helpers read the current tab's RecyclerView through the pager, count its
 * rows, read a tab's badge and look an order up in the store. This lets assertions compare what
 * the screen shows with the stored status. Both tests log the demo user in after fresh(): one
 * follows cancel and confirm through the status tabs, and the other pages, opens logistics,
 * searches and opens payment.
 */
package com.zalvevio.order;

import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.openTab;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalvevio.R;
import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Order;
import com.zalvevio.ui.order.GoodsFlowActivity;
import com.zalvevio.ui.order.MyOrderListActivity;
import com.zalvevio.ui.order.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders (and Mine's order counts): status tabs with badges, order/index by status and keyword, paging, cancel, confirm, row buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /** The current tab's list. */
    static RecyclerView list(Phone phone) {
        // Needs getItem to return the fragment already on screen, because a newly created fragment
        // has no view yet and getView() would give null.
        ViewPager pager = (ViewPager) phone.find("vp_order", 1);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    static int rows(Phone phone) {
        return ((BaseQuickAdapter<?, ?>) list(phone).getAdapter()).getData().size();
    }

    static String badge(Phone phone, int tab) {
        return ((SlidingTabLayout) phone.find("tab_layout", 1)).getMsgView(tab).getText().toString();
    }

    static Order order(String id) {
        return TestServer.get().store().order(demo(), id);
    }

    /**
     * Taps the row button by its text, then the dialog's 确认. The waits let the request and its
     * effect on the screen settle before the caller asserts.
     */
    static void confirmDialog(Phone phone, String button) {
        phone.tap(phone.findText(button));
        phone.waitFor(300);
        phone.tap(phone.findText("确认"));
        phone.waitFor(500);
    }

    @Test
    public void mineCountsOpenTheTabsAndCancelOrConfirmMoveTheRows() {
        fresh();
        TestServer.loginDemo();
        Phone phone = openTab("我的");
        phone.waitFor(300);
        assertEquals("2", text(phone, "tv_dfkstatus"));
        assertEquals("2", text(phone, "tv_dshstatus"));
        phone.tap(phone.findText("待付款"));
        TestServer.waitForActivity(phone, MyOrderListActivity.class);
        phone.waitFor(500);
        assertEquals(2, rows(phone));

        confirmDialog(phone, "取消订单");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Order.CANCELLED, order("5008").status);
        assertEquals(1, rows(phone));
        // Tab 1 is the unpaid tab: its badge drops from 2 to 1 with the cancelled order.
        assertEquals("1", badge(phone, 1));

        // the other unpaid order is cancelled meanwhile (on another phone): its stale row's cancel is refused
        order("5007").status = Order.CANCELLED;
        confirmDialog(phone, "取消订单");
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());

        phone.tap(phone.findText("待收货"));
        phone.waitFor(500);
        assertEquals(2, rows(phone));
        confirmDialog(phone, "确认收货");
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Order.COMPLETE, order("5005").status);
        assertEquals(1, rows(phone));
        // Tab 3 carries the awaiting-receipt count, which falls from 2 to 1 once 5005 is
        // completed.
        assertEquals("1", badge(phone, 3));
    }

    @Test
    public void allOrdersPageSearchAndOpenTheirButtonsScreens() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        Bundle position = new Bundle();
        position.putInt("position", 0);
        // Position 0 selects the all-orders tab. It shows six orders at first, and paging brings
        // the count to eight.
        phone.open("/order/1", position);
        TestServer.waitForActivity(phone, MyOrderListActivity.class);
        phone.waitFor(500);
        assertEquals("six a page", 6, rows(phone));
        // The loop makes at most ten pull-ups and stops once the count reaches 8, so a missing
        // page fails on the assertion below instead of looping on.
        for (int i = 0; i < 10 && rows(phone) < 8; i++) {
            phone.swipe(list(phone), true);
            phone.waitFor(200);
        }
        assertEquals(8, rows(phone));

        phone.tap(phone.findText("查看物流"));
        TestServer.waitForActivity(phone, GoodsFlowActivity.class);
        String goodsId = phone.top().getIntent().getStringExtra("order_goods_id");
        // The goods id in the logistics intent is mapped back to its order, which must have a send
        // time.
        assertTrue("a shipped order's goods", order(TestServer.get().store().orderGoods(demo(), goodsId).orderId).sendTime > 0);
        phone.back();
        phone.waitFor(300);

        phone.type(phone.find("ed_myorder_serach", 1), "番茄");
        phone.tap(phone.find("ic_edit_serach", 1));
        phone.waitFor(500);
        assertEquals(1, rows(phone));
        phone.tap(phone.findText("立即付款"));
        TestServer.waitForActivity(phone, PayOrderActivity.class);
        assertEquals("5008", phone.top().getIntent().getStringExtra("id"));
    }
}
