package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvevio.device.Phone;
import com.zalvevio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1/A2: the launcher asks the server, opens Main, and the privacy consent builds the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainAndConsentBuildsTheTabs() {
        TestServer.pointApp();
        Phone phone = new Phone();
        phone.launch();
        Activity main = TestServer.waitForActivity(phone, MainActivity.class);

        assertNotNull("privacy dialog", phone.find("tv_xytext", 1));
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(500);

        assertNull(phone.find("tv_xytext", 1));
        for (String tab : new String[]{"首页", "分类", "特卖圈", "购物车", "我的"}) {
            assertNotNull(tab, phone.findText(tab));
        }
        assertEquals(main, phone.top());
    }

    @Test
    public void refusingThePrivacyPolicyClosesMain() {
        TestServer.pointApp();
        Phone phone = new Phone();
        phone.launch();
        TestServer.waitForActivity(phone, MainActivity.class);

        phone.tap(phone.find("tv_cancel", 1));
        assertTrue(phone.top() == null || !(phone.top() instanceof MainActivity));
    }
}
