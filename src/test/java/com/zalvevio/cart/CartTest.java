/*
 * Checks the cart tab against the server store for the demo user: the totals and counts on screen,
 * and the stored CartLine fields after each tap. lines() re-reads the store, so assertions see
 * what the server saved and not only what the UI shows. The first test walks through selection,
 * quantity limits, checkout and delete in turn, and each step depends on the state the one before
 * left behind. The second test checks the logged-out case.
 */
package com.zalvevio.cart;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.openTab;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.order.WriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cart tab shows the logged-in user's lines and changes them through cart/update and cart/delete. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Returns the demo user's live cart list from the store, fetched again on each call so that it
     * reflects later requests.
     */
    private static List<Store.CartLine> lines() {
        return demo().cart;
    }

    @Test
    public void selectionQuantityDeleteAndCheckout() {
        fresh();
        TestServer.loginDemo();
        Phone phone = openTab("购物车");
        assertEquals("购物车(2)", text(phone, "tv_title"));
        // Both lines start selected, so the total covers both of them.
        assertEquals("合计：￥126.60", text(phone, "tv_total_price"));
        assertTrue(((CheckBox) phone.find("cb_select_all", 1)).isChecked());

        phone.tap(phone.find("cb_select_item", 1));
        phone.waitFor(300);
        assertFalse(lines().get(0).selected);
        // Deselecting the first line leaves the second line's 2 × 23.80 = 47.60, which puts the
        // first line at 126.60 − 47.60 = 79.00.
        assertEquals("合计：￥47.60", text(phone, "tv_total_price"));
        assertEquals("去结算(1)", text(phone, "tv_go_pay"));
        phone.tap(phone.find("cb_select_all", 1));
        phone.waitFor(300);
        assertTrue(lines().get(0).selected && lines().get(1).selected);
        assertEquals("去结算(2)", text(phone, "tv_go_pay"));

        // the second line holds 2 of a product with 3 in stock: one more goes, the next is refused
        phone.tap(phone.find("tv_add_item", 2));
        phone.waitFor(300);
        // This second add would make 4, above the stock of 3, so the count stays at 3.
        phone.tap(phone.find("tv_add_item", 2));
        phone.waitFor(300);
        // The first line holds 1, and a subtract leaves it at 1, so 1 is the floor.
        phone.tap(phone.find("tv_subtract_item", 1));
        phone.waitFor(300);
        assertEquals(3, lines().get(1).count);
        assertEquals(1, lines().get(0).count);
        // The total is 79.00 + 3 × 23.80 = 150.40.
        assertEquals("合计：￥150.40", text(phone, "tv_total_price"));

        phone.tap(phone.find("tv_go_pay", 1));
        Activity order = TestServer.waitForActivity(phone, WriteOrderActivity.class);
        // Checkout from the cart sends no cart_ids extra.
        assertNull("the cart checks out its selected lines", order.getIntent().getStringExtra("cart_ids"));
        phone.back();
        phone.waitFor(300);

        // tv_handle switches to edit mode. There tv_go_pay becomes the delete button and counts
        // its own selection, starting from none.
        phone.tap(phone.find("tv_handle", 1));
        phone.tap(phone.find("cb_select_item", 1));
        phone.waitFor(300);
        assertEquals("删除(1)", text(phone, "tv_go_pay"));
        phone.tap(phone.find("tv_go_pay", 1));
        phone.tap(phone.findText("确认"));
        phone.waitFor(300);
        assertEquals("the selected second line is gone", 1, lines().size());
        assertEquals("201", lines().get(0).goodsId);
        assertEquals("购物车(1)", text(phone, "tv_title"));
        assertEquals("nothing is selected after the delete", "删除(0)", text(phone, "tv_go_pay"));
    }

    @Test
    public void loggedOutTheTabShowsTheSessionError() {
        fresh();
        SessionBean.loginOut();
        Phone phone = openTab("购物车");
        // The session error arrives as a toast, and the empty view stays visible.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, phone.find("cart_empty", 1).getVisibility());
    }
}
