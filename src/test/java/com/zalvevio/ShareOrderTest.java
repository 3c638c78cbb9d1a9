/*
 * Checks the commission-order screen. With the demo account it reads the first rows' fields and
 * status hints. It then taps the 待结算, 已结算 and 已失效 tabs in turn. Their pages stay side by side, and
 * find counts across all of them, so each tab's first row has an index after the rows already
 * shown. After that come the combined order numbers and commissions, the greyed status of a lapsed
 * row, and the long-press copy of an order number. The second test shows that the screen needs a
 * session, lists only orders from accounts below the logged-in one in the invite chain, and shows
 * an empty view when there are none.
 */
package com.zalvevio;

import static com.zalvevio.MemberTest.clipboard;
import static com.zalvevio.MemberTest.texts;
import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zalvevio.device.Phone;
import com.zalvevio.ui.order.ExtendOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commission orders: the orders of the user's invitees in four status tabs, each with its commission. */
@RunWith(RobolectricTestRunner.class)
public class ShareOrderTest {

    /**
     * Waits for the row just past those counted before, which is the tapped tab's first row.
     */
    private static void showTab(Phone phone, String tab, int rowsBefore) {
        tap(phone, "\"" + tab + "\"");
        Steps.until(phone, tab + " loaded", () -> phone.find("tv_id", rowsBefore + 1) != null);
    }

    @Test
    public void inviteesOrdersShowByStatusWithTheirCommission() {
        Phone phone = mineTab();
        tap(phone, "\"佣金明细\"");
        TestServer.waitForActivity(phone, ExtendOrderListActivity.class);
        Steps.until(phone, "orders shown", () -> phone.find("tv_id", 1) != null);
        assertEquals("订单号:202401080006", text(phone, "tv_id#1"));
        assertEquals("洗衣液", text(phone, "tv_goodsName#1"));
        assertEquals("29.90", text(phone, "tv_price#1"));
        assertEquals("1.50", text(phone, "tv_savePrice#1"));
        assertEquals("订单已取消，佣金失效", text(phone, "tv_status_hint#1"));
        assertEquals("预计2024-01-22结算", text(phone, "tv_status_hint#2"));
        // texts ends each match with ";", and split drops the trailing empty part, so the length
        // equals the visible rows.
        int all = texts(phone, "tv_id").split(";").length; // as many rows as fit

        showTab(phone, "待结算", all);
        // 待结算 adds two rows, so 已结算's first row is all + 3; likewise 已失效 starts at all + 5.
        showTab(phone, "已结算", all + 2);
        showTab(phone, "已失效", all + 4);
        // the four tabs side by side; settled and lapsed ones as the rebate records of the same orders have them
        assertTrue(texts(phone, "tv_id").endsWith(";订单号:202401070005;订单号:202401060003;"
                + "订单号:202401060004;订单号:202401050001;订单号:202401080006;订单号:202401050002;"));
        assertTrue(texts(phone, "tv_savePrice").endsWith(";3.00;8.00;5.60;12.50;1.50;3.20;"));
        // all + 4 is the second settled row and stays enabled; all + 5 is the first lapsed row.
        assertTrue(phone.find("tv_status", all + 4).isEnabled());
        assertFalse(phone.find("tv_status", all + 5).isEnabled()); // lapsed: greyed

        phone.find("ll_orderTop", 1).performLongClick();
        // The long press copies the bare order number, without the 订单号: prefix that tv_id shows.
        assertEquals("202401080006", clipboard());
    }

    @Test
    public void onlyOrdersFromBelowInTheInviteChainAndASessionIsNeeded() {
        TestServer.pointApp();
        Phone phone = new Phone();
        // No one is logged in here, so the screen gets the login toast and shows no rows.
        phone.open("/order/share", new Bundle());
        waitForToast(phone, "请先登录");
        assertNull(phone.find("tv_id", 1));
        phone.back();

        TestServer.login("13800000101", "123456"); // 李小花: 赵晓晓 below her, 孙小美 below him
        phone.open("/order/share", new Bundle());
        Steps.until(phone, "orders shown", () -> phone.find("tv_id", 1) != null);
        // Only the two orders from accounts below in the chain appear.
        assertEquals("订单号:202401070005;订单号:202401060004;", texts(phone, "tv_id"));
        phone.back();

        TestServer.login("13800000104", "123456"); // no invitees
        phone.open("/order/share", new Bundle());
        Steps.until(phone, "empty view", () -> phone.findText("抱歉，您暂未产生佣金订单") != null);
    }
}
