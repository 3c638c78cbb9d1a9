/*
 * Checks the Mine tab by tapping its entries and checking which activity each opens, all through
 * opens(): it taps, waits 200 ms, compares the top activity's exact class, records its Intent in
 * lastIntent, checks the customer-service page's URL for KefActivity, and goes back to Main. The
 * logged-in test walks the profile shortcuts, the order-status row and the ten-item ll_btn menu;
 * the logged-out test checks that entries needing a session lead to PwdLoginActivity with a toast,
 * while customer service opens either way.
 */
package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.ui.address.AddressListActivity;
import com.zalvevio.ui.friends.InviteFriendActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.login.RegisterActivity;
import com.zalvevio.ui.main.FeedbackActivity;
import com.zalvevio.ui.main.KefActivity;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.main.welfare.WelfareActivity;
import com.zalvevio.ui.msg.MsgCenterActivity;
import com.zalvevio.ui.order.ExtendOrderListActivity;
import com.zalvevio.ui.order.InvoiceChooseActivity;
import com.zalvevio.ui.order.MyOrderListActivity;
import com.zalvevio.ui.purse.UserBalanceActivity;
import com.zalvevio.ui.purse.UserCouponActivity;
import com.zalvevio.ui.purse.UserIntegralActivity;
import com.zalvevio.ui.purse.UserPurseActivity;
import com.zalvevio.ui.setting.AccountUpgradeActivity;
import com.zalvevio.ui.setting.HelpBackActivity;
import com.zalvevio.ui.setting.SettingActivity;
import com.zalvevio.ui.setting.UserInfoActivity;
import com.zalvevio.ui.statistisc.MemberStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: login and register while logged out; the profile, its shortcuts and its menu when logged in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** The intent of the screen the last entry opened. */
    private static Intent lastIntent;

    @Test
    public void loggedInShowsTheProfileAndEachEntryOpensItsScreen() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.loggedIn(phone);
        Steps.startMain(phone);
        phone.tap(phone.findText("我的"));
        // The profile loads from the server after the tab opens, so the test polls for the phone
        // number first.
        Steps.until(phone, "profile", () -> "13800000000".equals(Phone.text(phone.find("tv_phone", 1))));
        assertEquals("普通会员", Phone.text(phone.find("tv_level", 1)));
        assertEquals("邀请码：100001", Phone.text(phone.find("tvYqmView", 1)));
        assertNull(phone.find("btn_login", 1));

        // Pairs of view id and expected screen; the order doesn't matter, since opens() returns to
        // Main after each.
        Object[][] entries = {
                {"iv_avatar", UserInfoActivity.class}, {"tv_me_yj", UserPurseActivity.class},
                {"tv_me_flij", UserCouponActivity.class}, {"tv_me_jfen", UserIntegralActivity.class},
                {"tv_me_wallet", UserBalanceActivity.class}, {"tv_setting", SettingActivity.class},
                {"ivMeiQJump", KefActivity.class}, {"tv_check_order_all", MyOrderListActivity.class}};
        for (Object[] entry : entries) {
            opens(phone, phone.find((String) entry[0], 1), (Class<?>) entry[1]);
        }
        // The second tv_msg on screen is the one tested here.
        opens(phone, phone.find("tv_msg", 2), MsgCenterActivity.class);
        ViewGroup orders = (ViewGroup) phone.find("ll_my_orders_layout", 1);
        // Child i opens the order list with extra position i + 1, so the first child gives 1; the
        // -1 default makes a missing extra fail.
        for (int i = 0; i < orders.getChildCount(); i++) {
            opens(phone, orders.getChildAt(i), MyOrderListActivity.class);
            assertEquals("order list tab", i + 1, lastIntent.getIntExtra("position", -1));
        }

        Class<?>[] menu = {HelpBackActivity.class, KefActivity.class, AccountUpgradeActivity.class,
                InviteFriendActivity.class, WelfareActivity.class, ExtendOrderListActivity.class,
                AddressListActivity.class, MemberStatisticsActivity.class, InvoiceChooseActivity.class,
                FeedbackActivity.class};
        // ll_btn numbering starts at 1, so menu[i] pairs with ll_btn i + 1.
        for (int i = 0; i < menu.length; i++) {
            opens(phone, phone.find("ll_btn", i + 1), menu[i]);
        }
    }

    /** Logged out: login and register are offered; a shortcut that needs a session asks to log in first. */
    @Test
    public void loggedOutOffersLoginAndRegister() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.startMain(phone);
        phone.tap(phone.findText("我的"));
        assertNull("no profile", phone.find("tv_level", 1));

        opens(phone, phone.find("btn_login", 1), PwdLoginActivity.class);
        opens(phone, phone.find("btn_register", 1), RegisterActivity.class);
        // Logged out, the wallet shortcut opens the login screen and shows a toast.
        opens(phone, phone.find("tv_me_wallet", 1), PwdLoginActivity.class);
        assertTrue(ShadowToast.showedToast("抱歉,请先登录"));
        // Entry 5 is 福利金's screen in the logged-in menu; logged out it goes to login instead.
        opens(phone, phone.find("ll_btn", 5), PwdLoginActivity.class);
        assertTrue("福利金 needs a session", ShadowToast.showedToast("请登录！"));
        // Entry 2, customer service, opens without a session.
        opens(phone, phone.find("ll_btn", 2), KefActivity.class);
    }

    /** Taps the entry, checks the screen it opened (KefActivity: the customer-service page it loads), goes back. */
    private static void opens(Phone phone, View entry, Class<?> screen) {
        phone.tap(entry);
        phone.waitFor(200);
        // Exact class comparison: a subclass of the expected screen fails, and an empty stack
        // throws on getClass().
        assertEquals(screen, phone.top().getClass());
        lastIntent = phone.top().getIntent();
        if (screen == KefActivity.class) {
            WebView page = phone.top().findViewById(R.id.webKefuView);
            // The URL carries userId 1 for the demo session and an empty value when logged out, so
            // the same check serves both tests.
            String userId = SessionBean.isUserLogin() ? "1" : "";
            assertEquals("http://app.kefu.example/index/meiqia?userId=" + userId, shadowOf(page).getLastLoadedUrl());
        }
        // Back must land on Main again, so the next entry is found on the Mine tab.
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }
}
