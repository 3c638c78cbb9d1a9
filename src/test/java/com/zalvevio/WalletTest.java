/*
 * Tests the purse screens against a fresh server for each test: loggedIn clears earlier screens
 * from the event bus, starts a new server, logs the demo account in, optionally writes Alipay
 * fields into its profile and caches the user info before any screen opens. Small helpers count
 * views by id, read a RecyclerView's BaseQuickAdapter data and replay a pull-up gesture. Each test
 * then compares screen text with the store's wallet and profile, so amounts such as the 86.30
 * commission come from the server's starting data. Login, SMS and toast helpers come from
 * LoginTest.
 */
package com.zalvevio;

import static com.zalvevio.LoginTest.fresh;
import static com.zalvevio.LoginTest.sms;
import static com.zalvevio.LoginTest.store;
import static com.zalvevio.LoginTest.tap;
import static com.zalvevio.LoginTest.toast;
import static com.zalvevio.LoginTest.type;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvevio.beans.UserBalanceBean;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.server.Store;
import com.zalvevio.ui.purse.AccountDetailActivity;
import com.zalvevio.ui.purse.BindAlipayActivity;
import com.zalvevio.ui.purse.ExtractCashActivity;
import com.zalvevio.ui.purse.ExtractExamineActivity;
import com.zalvevio.ui.purse.TimeFilterActivity;
import com.zalvevio.ui.purse.UserBalanceActivity;
import com.zalvevio.ui.purse.UserIntegralActivity;
import com.zalvevio.ui.purse.UserPurseActivity;
import com.zalvevio.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** The commission wallet, withdrawal, the Alipay binding, balance and points; Settings' Alipay unbind. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Written into the server profile or typed into the binding form; the withdrawal screen shows
     * both in its Alipay label.
     */
    private static final String ACCOUNT = "demo@alipay.test";
    private static final String NAME = "王小明";

    /** Lets the answers arrive until a view with this id is shown. */
    static void shown(Phone phone, String id) {
        // until polls in 100 ms steps for up to 10 s and fails with the phone's description.
        Steps.until(phone, id + " shown", () -> phone.find(id, 1) != null);
    }

    static int count(Phone phone, String id) {
        // find counts from 1 and returns null past the last match, so with three rows it finds 1,
        // 2 and 3, misses 4 and returns 3; with none it returns 0.
        int n = 0;
        while (phone.find(id, n + 1) != null) {
            n++;
        }
        return n;
    }

    static Store.Account demo() {
        return store().findByMobile(TestServer.DEMO_MOBILE);
    }

    /** Logged in with the user info cached, as Main leaves it; bound to Alipay on the server when asked. */
    static Phone loggedIn(boolean alipay) {
        // fresh must come first: it starts the new server the login and profile edits go to.
        fresh();
        TestServer.loginDemo();
        if (alipay) {
            // Profile edits go straight into the store, so they shape the user info answer fetched
            // just below and must precede that request.
            demo().profile.addProperty("alipay_account", ACCOUNT);
            demo().profile.addProperty("alipay_relname", NAME);
        }
        Phone phone = new Phone();
        // The request caches the user info as Main would; the half-second wait lets its answer
        // arrive before any screen reads it.
        SysInterfaceUtils.requestUserInfo(null, null);
        phone.waitFor(500);
        return phone;
    }

    /** Pulls the list up past its last row, as a finger does for the next page. */
    static void pullUp(Phone phone, View layout) {
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        // The drag starts at the layout's centre, 10 px above its bottom edge, in window
        // coordinates.
        float x = at[0] + layout.getWidth() / 2f;
        float y = at[1] + layout.getHeight() - 10;
        View root = layout.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 30 px apart and 10 ms apart, then the release 300 px above the start after 120
        // ms: with the bottom at y 1000, down at 990 and up at 690.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        // A full second lets the next page's request be answered.
        phone.waitFor(1000);
    }

    static List<?> data(Phone phone, int tab) {
        // tab picks the Nth "recycler" view, counted from 1; its adapter must be a
        // BaseQuickAdapter for the cast to hold.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.find("recycler", tab)).getAdapter()).getData();
    }

    static int rows(Phone phone, int tab) {
        return data(phone, tab).size();
    }

    @Test
    public void commissionWalletFromMinePagesFiltersAndOpensAnEntry() {
        fresh();
        TestServer.loginDemo();
        Phone phone = ShopTests.launch();
        phone.tap(phone.findText("我的"));
        phone.waitFor(500);
        tap(phone, "tv_me_yj");
        TestServer.waitForActivity(phone, UserPurseActivity.class);
        shown(phone, "tv_purse_month_total");
        // The commission balance from the server, the same 86.30 the withdrawal test draws from.
        assertEquals("￥86.30", text(phone, "tv_purse_cash", 1));
        RecyclerView list = (RecyclerView) phone.find("rcv_purse_detail", 1);
        list.scrollToPosition(1);
        phone.waitFor(100);
        assertEquals("+12.80", text(phone, "tv_purse_detail_price", 1));

        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last loaded row and reporting the idle state is what makes the list ask
        // for its next page, which adds six entries.
        list.scrollToPosition(firstPage - 1);
        phone.waitFor(100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        phone.waitFor(1500);
        assertEquals(6, list.getAdapter().getItemCount() - firstPage);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.waitFor(100);
        // After scrolling to the end, the last bound row is the list's final entry, opened below.
        int last = count(phone, "rl_purse_detail_container");
        assertEquals("+28.00", text(phone, "tv_purse_detail_price", last));

        phone.tap(phone.find("rl_purse_detail_container", last));
        TestServer.waitForActivity(phone, AccountDetailActivity.class);
        phone.waitFor(300);
        assertEquals("佣金收入", text(phone, "tv_account_title", 1));
        assertEquals("交易成功", text(phone, "tv_account_status", 1));
        assertEquals("W00000001", text(phone, "tv_title_value", 1));

        phone.back();
        list.scrollToPosition(0);
        phone.waitFor(100);
        phone.tap(phone.find("ll_purse_time_filter", 1));
        TestServer.waitForActivity(phone, TimeFilterActivity.class);
        // The week filter reloads the list: the header shows the week's total and three entries,
        // the third of them negative.
        phone.tap(phone.findText("近一周"));
        phone.waitFor(500);
        assertEquals("近一周\n收益￥21.30", text(phone, "tv_purse_month_total", 1));
        assertEquals(3, count(phone, "rl_purse_detail_container"));
        assertEquals("-50.00", text(phone, "tv_purse_detail_price", 3));
    }

    @Test
    public void bindingAlipayRefusesAWrongCodeThenShowsInUserInfo() {
        Phone phone = loggedIn(false);
        phone.open("/purse/userpurse", new Bundle());
        TestServer.waitForActivity(phone, UserPurseActivity.class);
        tap(phone, "tv_purse_extract");
        TestServer.waitForActivity(phone, BindAlipayActivity.class);
        type(phone, "et_alipay_account", ACCOUNT);
        type(phone, "et_alipay_name", NAME);
        tap(phone, "iv_pic_code");
        // The picture code is taken from the server's captcha store rather than from the image.
        type(phone, "et_pic_code", store().captchas.values().iterator().next().code);
        tap(phone, "tv_sms_code");
        assertEquals("短信验证码已发送", toast());

        // A wrong SMS code keeps the binding screen open and leaves the server's alipay_account
        // empty.
        type(phone, "et_sms_code", "000000");
        tap(phone, "tv_bind_alipay_confirm");
        assertTrue(phone.top() instanceof BindAlipayActivity);
        assertEquals("", demo().profile.get("alipay_account").getAsString());

        // sms returns the code the server sent to this mobile for the bindalipay purpose.
        type(phone, "et_sms_code", sms(TestServer.DEMO_MOBILE, "bindalipay"));
        tap(phone, "tv_bind_alipay_confirm");
        assertEquals("绑定成功", toast());
        TestServer.waitForActivity(phone, UserPurseActivity.class);
        assertEquals(ACCOUNT, demo().profile.get("alipay_account").getAsString());
        // The binding must reach both the server profile and the app's cached user info.
        assertEquals(ACCOUNT, UserInfoBean.getCurrentUserInfo().alipay_account);
        assertEquals(NAME, UserInfoBean.getCurrentUserInfo().alipay_relname);
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceThenTakesItAndLogsIt() {
        Phone phone = loggedIn(true);
        phone.open("/purse/userpurse", new Bundle());
        TestServer.waitForActivity(phone, UserPurseActivity.class);
        tap(phone, "tv_purse_extract");
        TestServer.waitForActivity(phone, ExtractCashActivity.class);
        phone.waitFor(300);
        assertEquals("支付宝(" + NAME + " " + ACCOUNT + ")", text(phone, "tv_alipay_name", 1));

        // 100 is above the 86.30 balance, so the confirm button is disabled, its tap opens no
        // submit step and the balance is untouched.
        type(phone, "et_extract_cash", "100");
        assertFalse(phone.find("tv_extract_cash_confirm", 1).isEnabled());
        tap(phone, "tv_extract_cash_confirm");
        assertNull(phone.find("tv_extract_submit", 1));
        assertEquals(new BigDecimal("86.30"), demo().wallet.commission());

        // 20 fits the balance; after submitting, the commission is 86.30 minus 20, which is 66.30.
        type(phone, "et_extract_cash", "20");
        assertTrue(phone.find("tv_extract_cash_confirm", 1).isEnabled());
        tap(phone, "tv_extract_cash_confirm");
        tap(phone, "tv_extract_submit");
        TestServer.waitForActivity(phone, ExtractExamineActivity.class);
        assertEquals("提现申请已提交", text(phone, "tv_extract_show_txt1", 1));
        assertEquals(new BigDecimal("66.30"), demo().wallet.commission());

        phone.back();
        TestServer.waitForActivity(phone, UserPurseActivity.class);
        // The purse shows the new balance on return, so it reloads rather than keeping the old
        // figure.
        assertEquals("￥66.30", text(phone, "tv_purse_cash", 1));
        phone.tap(phone.find("ll_purse_time_filter", 1));
        TestServer.waitForActivity(phone, TimeFilterActivity.class);
        phone.waitFor(300);
        // The newest log entry is the withdrawal, shown first with its amount negated.
        assertEquals("提现", text(phone, "tv_purse_detail_name", 1));
        assertEquals("-20.00", text(phone, "tv_purse_detail_price", 1));
    }

    @Test
    public void settingsUnbindsAlipay() {
        Phone phone = loggedIn(true);
        phone.open("/setting/1", new Bundle());
        TestServer.waitForActivity(phone, SettingActivity.class);
        // The bound account is shown; confirming the unbind clears it on the server and the row's
        // label changes to the bind text.
        assertEquals(ACCOUNT, text(phone, "tv_setZFB", 1));
        phone.tap(phone.find("ll_setZFB", 1));
        tap(phone, "tv_confirm");
        assertEquals("解绑成功", toast());
        assertEquals("", demo().profile.get("alipay_account").getAsString());
        assertEquals("绑定", text(phone, "tv_setZFB", 1));
    }

    @Test
    public void balanceAndPointsTabsPageThroughTheirLogs() {
        Phone phone = loggedIn(false);
        phone.open("/purse/userbalance", new Bundle());
        TestServer.waitForActivity(phone, UserBalanceActivity.class);
        phone.waitFor(500);
        assertEquals("152.80", text(phone, "tv_balance", 1));
        // First pages of the three tabs: 10, 6 and 6 rows; pulling up past the tenth row of the
        // first tab loads 2 more, making 12.
        assertEquals(10, rows(phone, 1));
        assertEquals(6, rows(phone, 2));
        assertEquals(6, rows(phone, 3));
        assertEquals("+8.00", text(phone, "tv_income_vaule", 1));
        ((RecyclerView) phone.find("recycler", 1)).scrollToPosition(9);
        phone.waitFor(100);
        pullUp(phone, phone.find("base_smart_layout", 1));
        assertEquals(12, rows(phone, 1));
        phone.back();

        phone.open("/purse/userintegral", new Bundle());
        TestServer.waitForActivity(phone, UserIntegralActivity.class);
        phone.waitFor(500);
        assertEquals("159", text(phone, "tvBalance", 1));
        // The points screen's second and third tabs hold 10 and 2 rows; the third tab's first
        // entry is a spend of 50 points.
        assertEquals(10, rows(phone, 2));
        assertEquals(2, rows(phone, 3));
        assertEquals("-50", ((UserBalanceBean.UserBalanceLogs) data(phone, 3).get(0)).integral_format);
    }
}
