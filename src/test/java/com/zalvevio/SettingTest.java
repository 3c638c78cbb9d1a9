/*
 * Drives the settings screen against the test server, with Robolectric's toasts and file system.
 * The first test seeds Glide's disk cache so the cache size is not zero, then clears it. It checks
 * update answers: with the seeded sys_info the app reports it is up to date, and setting
 * android_version to 2.0 or 1.0.1 opens a dialog naming that version. It then follows About to its
 * doc page, taps the Taobao bind and logs out, checking that both the app's session and the
 * Store's have ended. The other tests check that the payment-password row needs a login, and that
 * closing the account only files a request, so the account and the sessions remain.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.settings;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.view;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.setting.AboutActivity;
import com.zalvevio.ui.web.DocActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings from the Mine tab: cache, update check, about, Taobao bind, logout, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void cacheUpdateAboutTaobaoAndLogout() throws IOException {
        // an image in Glide's disk cache
        File glide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        // 20 × 1024 = 20480 bytes, enough that tv_clean no longer shows 0M.
        glide.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glide, "cached.0"))) {
            out.write(new byte[20 * 1024]);
        }
        Phone phone = settings();
        assertNotEquals("0M", text(phone, "tv_clean"));
        tap(phone, "ll_clean");
        waitForToast(phone, "清除成功");
        assertEquals("0M", text(phone, "tv_clean"));

        tap(phone, "ll_update");
        // The first check runs before sys_info is changed, so it reflects the seeded version.
        waitForToast(phone, "已是最新版本");
        TestServer.get().store().obj("sys_info").addProperty("android_version", "2.0");
        tap(phone, "ll_update");
        phone.waitFor(500);
        // tv_title#1 is the first visible tv_title, which here is the update dialog's.
        assertEquals("发现新版本2.0", text(phone, "tv_title#1"));
        tap(phone, "\"暂不更新\"");
        TestServer.get().store().obj("sys_info").addProperty("android_version", "1.0.1");
        tap(phone, "ll_update");
        phone.waitFor(500);
        assertEquals("发现新版本1.0.1", text(phone, "tv_title#1"));
        tap(phone, "\"暂不更新\"");

        tap(phone, "ll_aboutUs");
        TestServer.waitForActivity(phone, AboutActivity.class);
        tap(phone, "ll_desc");
        TestServer.waitForActivity(phone, DocActivity.class);
        phone.waitFor(300);
        assertEquals("关于我们", text(phone, "tv_title"));
        // Two backs leave the doc page and About, returning to settings for the next rows.
        phone.back();
        phone.back();

        // the Taobao sign-in stand-in answers "not available": still unbound
        tap(phone, "ll_bind_tmall");
        assertEquals("绑定", text(phone, "tv_setTmallNick"));

        // The token is kept so that the Store's side of the logout can be checked after it.
        String token = SessionBean.getCurrentUser().access_token;
        tap(phone, "ll_loginOut");
        tap(phone, "\"确定\"");
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
        phone.waitFor(300);
        assertNull(SessionBean.getCurrentUser());
        assertNull(TestServer.get().store().sessionAccount(token, ""));
        // Two backs close the login screen and settings, landing on MainActivity with the Mine tab
        // showing.
        phone.back();
        phone.back();
        TestServer.waitForActivity(phone, MainActivity.class);
        assertNotNull(view(phone, "ll_loginView"));
        // Logged out, the Mine tab shows its login view and no longer shows the ll_mine block.
        assertNull(phone.find("ll_mine", 1));
    }

    @Test
    public void loggedOutThePayPasswordAsksToLogIn() {
        TestServer.pointApp();
        SessionBean.loginOut();
        Phone phone = ShopTests.launch();
        // The settings screen is opened by route, because settings() in SettingSteps always logs
        // the demo account in first.
        ShopTests.open(phone, "/setting/1");
        tap(phone, "ll_setingpwd");
        waitForToast(phone, "请先登录！");
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
    }

    @Test
    public void closingTheAccountIsARequestReceivedAndTheSessionStays() {
        Phone phone = settings();
        String token = SessionBean.getCurrentUser().access_token;
        tap(phone, "ll_zxzhao");
        waitForToast(phone, "注销申请已提交，我们将尽快处理");
        Store store = TestServer.get().store();
        // The request changes nothing yet: the account is still found, its Store session is still
        // valid and the local token is the same.
        assertNotNull(store.findByMobile(TestServer.DEMO_MOBILE));
        assertNotNull(store.sessionAccount(token, ""));
        assertEquals(token, SessionBean.getCurrentUser().access_token);
    }
}
