/*
 * Drives the forget-password screen, the older LoginActivity, the two-step third-party binding
 * screens and the second SMS-login step through a Phone, and checks the toast, the top activity,
 * the SessionBean session and the test server's Store. It reuses LoginTest's static helpers:
 * fresh() starts every test, type and tap act on views by id, and sms and captcha read the codes
 * the server issued so the test can answer with them. Each test first tries a wrong value and
 * checks the refusal, then repeats with the right value.
 */
package com.zalvevio;

import static com.zalvevio.LoginTest.fresh;
import static com.zalvevio.LoginTest.sms;
import static com.zalvevio.LoginTest.store;
import static com.zalvevio.LoginTest.tap;
import static com.zalvevio.LoginTest.toast;
import static com.zalvevio.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.login.BindNewAcountActivity;
import com.zalvevio.ui.login.BindOldAcountActivity;
import com.zalvevio.ui.login.ForgetActivity;
import com.zalvevio.ui.login.LoginActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forget password and the older login and binding flows. */
@RunWith(RobolectricTestRunner.class)
public class LoginOldTest {

    /** The code of the one image captcha the screen asked for. */
    private static String captcha() {
        // Requires exactly one captcha in the store, so the entry that iterator().next() returns
        // is the one the screen shows; a screen that had requested two would fail here rather than
        // be answered with an older code.
        assertEquals(1, store().captchas.size());
        return store().captchas.values().iterator().next().code;
    }

    private static Bundle extras(String... pairs) {
        Bundle extras = new Bundle();
        // Takes key-value pairs in order, so ("opentype", "taobao", "openid", "tb-5521") puts two
        // strings; an odd count throws ArrayIndexOutOfBoundsException on the last pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    @Test
    public void forgetNeedsTheCaptchaThenSetsThePasswordAndLogsOut() {
        fresh();
        TestServer.loginDemo();
        Phone phone = new Phone();
        phone.open("/login/forget", new Bundle());
        TestServer.waitForActivity(phone, ForgetActivity.class);
        // Polls until the server has issued the screen's captcha and Steps.answered(phone) holds,
        // so the wrong-captcha tap below is judged against an existing code.
        Steps.until(phone, "the captcha's answer", () -> !store().captchas.isEmpty() && Steps.answered(phone));
        type(phone, "et_account", TestServer.DEMO_MOBILE);
        // A wrong captcha: the SMS request must be refused with a toast and no SMS code recorded.
        type(phone, "et_pic_code", "0000");
        tap(phone, "tv_get_phone_code");
        assertEquals("图形验证码错误", toast());
        assertTrue(store().smsCodes.isEmpty());

        // Tapping the image asks for a new captcha; captcha() then still expects a single code in
        // the store.
        tap(phone, "iv_pic_code");
        type(phone, "et_pic_code", captcha());
        tap(phone, "tv_get_phone_code");
        // Purpose "forget" reads the code stored under DEMO_MOBILE + "|forget".
        type(phone, "et_phone_code", sms(TestServer.DEMO_MOBILE, "forget"));
        type(phone, "et_new_pwd", "forget88");
        type(phone, "et_again_pwd", "forget88");
        tap(phone, "tv_confirm");

        assertEquals("修改密码成功", toast());
        // Although loginDemo() logged in at the start, the change of password ends the session and
        // returns to PwdLoginActivity.
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
        assertNull(SessionBean.getCurrentUser());
        Store.Account demo = store().findByMobile(TestServer.DEMO_MOBILE);
        assertTrue(store().checkPassword(demo, "forget88"));
        assertFalse(store().checkPassword(demo, TestServer.DEMO_PASSWORD));
    }

    @Test
    public void olderLoginScreenLogsInAndLinksOn() {
        fresh();
        Phone phone = new Phone();
        // The older screen is opened by class name rather than by a route path.
        phone.open(".ui.login.LoginActivity", new Bundle());
        type(phone, "et_account", TestServer.DEMO_MOBILE);
        type(phone, "et_pwd", "654321");
        tap(phone, "tv_login");
        assertEquals("账号或密码错误", toast());
        // The Taobao link only shows a toast and opens nothing.
        tap(phone, "tv_taobao");
        assertEquals("淘宝授权登录不可用", toast());
        // Each link must put its screen on top; back() returns to the login screen so the next
        // find sees its views.
        tap(phone, "tv_findPwd");
        assertTrue(phone.top() instanceof ForgetActivity);
        phone.back();
        tap(phone, "tv_register");
        assertTrue(phone.top() instanceof RegisterActivity);
        phone.back();

        // The account field still holds DEMO_MOBILE from the first attempt, so only the password
        // is typed again.
        type(phone, "et_pwd", TestServer.DEMO_PASSWORD);
        tap(phone, "tv_login");
        // A successful login closes the screen, leaving no activity on top.
        assertNull(phone.top());
        assertEquals(1, SessionBean.getCurrentUser().user_id);
    }

    @Test
    public void knownPhoneBindsTheIdentityToItsAccount() {
        fresh();
        Phone phone = new Phone();
        // The extras carry the third-party identity the bind flow attaches: type taobao, openid
        // tb-5521, and a nickname.
        phone.open("/login/bindstepfirst", extras("opentype", "taobao", "openid", "tb-5521", "nickname", "小明"));
        type(phone, "et_account", TestServer.DEMO_MOBILE);
        // A mobile the store already knows leads to BindOldAcountActivity, which attaches the
        // identity to that account.
        tap(phone, "tv_next");
        TestServer.waitForActivity(phone, BindOldAcountActivity.class);
        type(phone, "et_picCode", captcha());
        tap(phone, "tv_getPhoneCode");
        type(phone, "et_phoneCode", "000000");
        tap(phone, "tv_bind");
        assertEquals("验证码错误或已过期", toast());

        // This flow's code is read under DEMO_MOBILE + "|bindlogin".
        type(phone, "et_phoneCode", sms(TestServer.DEMO_MOBILE, "bindlogin"));
        tap(phone, "tv_bind");
        assertNull("bind steps closed", phone.top());
        assertEquals(1, SessionBean.getCurrentUser().user_id);
        // The openid now maps to user 1, the demo account.
        assertEquals(1, store().findByOpenId("taobao", "tb-5521").userId);
    }

    @Test
    public void newPhoneRegistersWithTheIdentityAndLogsIn() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/bindstepfirst", extras("opentype", "taobao", "openid", "tb-7788", "nickname", "小红"));
        // A mobile with no account, so tv_next leads to BindNewAcountActivity instead.
        String mobile = "13900000007";
        type(phone, "et_account", mobile);
        tap(phone, "tv_next");
        TestServer.waitForActivity(phone, BindNewAcountActivity.class);
        type(phone, "et_picCode", captcha());
        tap(phone, "tv_getPhoneCode");
        type(phone, "et_phoneCode", sms(mobile, "register"));
        type(phone, "et_newPwd", "pass777");
        type(phone, "et_againPwd", "pass777");
        // No account has this invite code; registration is refused and, as checked below, no
        // account is made for the mobile.
        type(phone, "et_sharePhone", "888888");
        tap(phone, "tv_register");
        assertEquals("邀请码不存在", toast());
        assertNull(store().findByMobile(mobile));

        // 100001 is the demo account's share code, so the new account's parent_id becomes 1.
        type(phone, "et_sharePhone", "100001");
        tap(phone, "tv_register");
        assertNull("bind steps closed", phone.top());
        Store.Account account = store().findByOpenId("taobao", "tb-7788");
        assertEquals(mobile, account.mobile);
        // The nickname from the extras becomes the profile's realname.
        assertEquals("小红", account.profile.get("realname").getAsString());
        assertEquals(1, account.profile.get("parent_id").getAsInt());
        assertEquals(account.userId, SessionBean.getCurrentUser().user_id);
    }

    @Test
    public void smsLoginSecondStepSendsTheCodeAtOnce() {
        fresh();
        Phone phone = new Phone();
        String mobile = "13900000008";
        // The mobile and invite code come as extras; the screen requests the SMS code by itself,
        // with no tap.
        phone.open(".ui.login.SMSLogin2Activity", extras("phone", mobile, "yqm", "100001"));
        // Waits for the code stored under mobile + "|v2" before any attempt is judged against it.
        Steps.until(phone, "the SMS code's answer", () -> store().smsCodes.containsKey(mobile + "|v2") && Steps.answered(phone));
        type(phone, "edCodeView", "123");
        tap(phone, "btnLoginView");
        assertEquals("验证码错误或已过期", toast());

        type(phone, "edCodeView", sms(mobile, "v2"));
        tap(phone, "btnLoginView");
        // The right code closes the screen and creates an account for the new mobile, whose parent
        // is user 1 through the yqm extra.
        assertNull(phone.top());
        Store.Account account = store().findByMobile(mobile);
        assertEquals(account.userId, SessionBean.getCurrentUser().user_id);
        assertEquals(1, account.profile.get("parent_id").getAsInt());
    }
}
