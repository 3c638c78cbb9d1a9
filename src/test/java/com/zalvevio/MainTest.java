/*
 * Runs MainActivity against the test server and checks two behaviours: the 特卖圈 tab gates on login,
 * and every resume refreshes the unread-message badge and the profile level. The first test taps
 * the tab logged out, cancels then confirms the login dialog, logs in and expects Main on that
 * tab's page. The second starts with a session and the consent flag set, edits the Store while
 * another screen is on top, and expects Main to show the change after back().
 */
package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvero.baseproject.utils.SharedPreferencesHelper;
import com.google.gson.JsonObject;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Main's tabs: 特卖圈 asks a logged-out user to log in first; every resume asks for the unread count and the user's info. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void friendsTabAsksToLogInAndOpensAfterLogin() {
        TestServer.pointApp();
        Phone phone = new Phone();
        MainActivity main = Steps.startMain(phone);
        // Page 0 is the home tab; the login path must end on page 2.
        ViewPager pager = main.findViewById(R.id.viewPager);

        phone.tap(phone.findText("特卖圈"));
        assertNotNull(phone.findText("是否登录？"));
        phone.tap(phone.find("tv_cancel", 1));
        assertEquals("cancel stays on the home tab", 0, pager.getCurrentItem());

        phone.tap(phone.findText("特卖圈"));
        phone.tap(phone.find("tv_confirm", 1));
        assertTrue(phone.top() instanceof PwdLoginActivity);
        phone.type(phone.find("edPhoneView", 1), TestServer.DEMO_MOBILE);
        phone.type(phone.find("edPasswordView", 1), TestServer.DEMO_PASSWORD);
        phone.tap(phone.find("cbXieyiView", 1));
        // A plain tap without LoginTest's one-second wait; waitForActivity does the waiting for
        // Main.
        phone.tap(phone.find("btnNextView", 1));
        TestServer.waitForActivity(phone, MainActivity.class);

        assertTrue(SessionBean.isUserLogin());
        // Back on Main the pager is on 特卖圈's page without a second tap.
        assertEquals(2, pager.getCurrentItem());
        // The posts arrive from the server after the page opens, hence the polling.
        Steps.until(phone, "the posts of 特卖圈", () -> phone.findText("小鲜官方") != null);
    }

    @Test
    public void resumeRefreshesTheUnreadBadgeAndTheProfile() {
        TestServer.pointApp();
        // a returning user: logged in, and consent given on an earlier start, so the tabs exist at Main's first resume
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "sp_question").put("key_init_protoco", true);
        Phone phone = new Phone();
        Steps.loggedIn(phone);
        phone.launch();
        MainActivity main = TestServer.waitForActivity(phone, MainActivity.class);
        // The home badge sits in the home tab's title bar, not in the tab strip.
        View homeBadge = main.findViewById(R.id.include_hometab_titlebar).findViewById(R.id.msg_point);
        Steps.until(phone, "unread badge", () -> homeBadge.getVisibility() == View.VISIBLE);
        phone.tap(phone.findText("我的"));
        // find(.., 2) expects a second msg_point view, the Mine tab's badge.
        assertNotNull("the Mine tab's badge too", phone.find("msg_point", 2));
        Steps.until(phone, "profile", () -> "普通会员".equals(Phone.text(phone.find("tv_level", 1))));

        Store store = TestServer.get().store();
        Set<String> read = new HashSet<>();
        // Marks every message of user 1 read, so the unread count asked for on the next resume is
        // zero.
        for (JsonObject message : store.messagesFor(1)) {
            read.add(message.get("id").getAsString());
        }
        store.readMessages.put(1, read);
        store.accounts.get(1).profile.addProperty("group_name", "银卡会员");
        // Another screen goes on top so that back() resumes Main, which must ask again for the
        // unread count and the profile.
        assertNull(phone.open(".ui.main.KefActivity", new Bundle()));
        phone.back();

        Steps.until(phone, "new profile", () -> "银卡会员".equals(Phone.text(phone.find("tv_level", 1))));
        Steps.until(phone, "badge gone", () -> homeBadge.getVisibility() == View.GONE);
        // Once the count is zero no msg_point is found at all, on either tab.
        assertNull(phone.find("msg_point", 1));
    }
}
