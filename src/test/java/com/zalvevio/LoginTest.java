/*
 * Shared helpers plus tests of the V2 login screens. LoginOldTest imports the static helpers:
 * fresh() resets the server and session, store() reaches the running server's data, sms() reads
 * the code recorded for a mobile and purpose, type and tap act on views by id, and toast() returns
 * the latest toast. Each test drives screens through a Phone, then checks the toast, the top
 * activity, the SessionBean session and the Store. The binding test also posts straight to the
 * server through post() to check login by openid.
 */
package com.zalvevio;

import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.login.BindPhoneActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.login.RegisterActivity;
import com.zalvevio.ui.login.SMSLoginActivity;
import com.zalvevio.ui.login.UpdataPasswordActivity;
import com.zalvevio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Password and SMS login, register, password by SMS, third-party binding (the V2 screens). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A fresh server, and no session left from an earlier test (the app's preferences outlive it). */
    static void fresh() {
        TestServer.pointApp();
        // Tests that need a session log in after this call, never before it, or the session would
        // be cleared.
        SessionBean.loginOut();
    }

    static Store store() {
        return TestServer.get().store();
    }

    /** The code the server printed for this mobile and purpose. */
    static String sms(String mobile, String purpose) {
        // Keys are mobile + "|" + purpose, e.g. "13900000001|v2" for the SMS login below, so the
        // code must already have been requested for that pair.
        return store().smsCodes.get(mobile + "|" + purpose).code;
    }

    static void type(Phone phone, String id, String text) {
        // Acts on the first view on screen with the id.
        phone.type(phone.find(id, 1), text);
    }

    /** Taps and lets the answers arrive; IClickListener takes one tap a second. */
    static void tap(Phone phone, String id) {
        phone.tap(phone.find(id, 1));
        phone.waitFor(1000);
    }

    static String toast() {
        // Robolectric keeps the latest toast, so when an action shows no new toast, an older one
        // with the same text would still pass the assertion.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginFromMineShowsTheUser() {
        fresh();
        // Reaches login the way a user does, through Main and the Mine tab, rather than by opening
        // the route.
        Phone phone = ShopTests.launch();
        phone.tap(phone.findText("我的"));
        phone.tap(phone.find("btn_login", 1));
        TestServer.waitForActivity(phone, PwdLoginActivity.class);

        type(phone, "edPhoneView", TestServer.DEMO_MOBILE);
        type(phone, "edPasswordView", TestServer.DEMO_PASSWORD);
        // The agreement box must be ticked, or login is refused as the next test shows.
        phone.tap(phone.find("cbXieyiView", 1));
        tap(phone, "btnNextView");

        // After login the app returns to Main with the session, system info and user info loaded;
        // share_code 100001 is the invite code other tests use as valid.
        TestServer.waitForActivity(phone, MainActivity.class);
        assertEquals(1, SessionBean.getCurrentUser().user_id);
        assertNotNull(SysInfoBean.getSysBean());
        assertEquals("100001", UserInfoBean.getCurrentUserInfo().share_code);
        assertEquals(TestServer.DEMO_MOBILE, text(phone, "tv_phone"));
    }

    @Test
    public void passwordLoginRefusesWithoutAgreementEmptyOrWrongPassword() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/1", new Bundle());
        type(phone, "edPhoneView", TestServer.DEMO_MOBILE);
        // With the box unticked the agreement check fires before the empty password is looked at.
        tap(phone, "btnNextView");
        assertEquals("请先勾选注册协议!", toast());

        // The box is ticked once here and stays ticked for the later attempts.
        phone.tap(phone.find("cbXieyiView", 1));
        tap(phone, "btnNextView");
        assertEquals("请输入登录密码!", toast());

        type(phone, "edPasswordView", "654321");
        tap(phone, "btnNextView");
        assertEquals("账号或密码错误", toast());
        assertNull(SessionBean.getCurrentUser());
        // A refused login leaves the password screen open.
        assertTrue(phone.top() instanceof PwdLoginActivity);
    }

    @Test
    public void smsLoginMakesANewAccountAndRefusesWrongOrUsedCodes() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/1", new Bundle());
        tap(phone, "tvCodeLogin");
        TestServer.waitForActivity(phone, SMSLoginActivity.class);
        String mobile = "13900000001";
        type(phone, "edPhoneView", mobile);
        // A plain tap with a 300 ms wait instead of the helper's one second; the request must
        // reach the server within it, since sms() reads the code straight after.
        phone.tap(phone.find("tvCodeView", 1));
        phone.waitFor(300);
        String code = sms(mobile, "v2");
        phone.tap(phone.find("cbXieyiView", 1));
        type(phone, "edCodeView", "000000");
        tap(phone, "btnNextView");
        assertEquals("验证码错误或已过期", toast());

        type(phone, "edCodeView", code);
        tap(phone, "btnNextView");
        // Login closes both the SMS screen and the password screen beneath it.
        assertNull("SMS login and password login closed", phone.top());
        // An unknown mobile gets a new account on its first SMS login.
        Store.Account account = store().findByMobile(mobile);
        assertEquals(account.userId, SessionBean.getCurrentUser().user_id);
        assertEquals(mobile, UserInfoBean.getCurrentUserInfo().phone);

        // After logging out, the code that already logged in is refused again: each code works
        // once.
        SessionBean.loginOut();
        phone.open("/login/codelogin", new Bundle());
        phone.tap(phone.find("cbXieyiView", 1));
        type(phone, "edPhoneView", mobile);
        type(phone, "edCodeView", code);
        tap(phone, "btnNextView");
        assertEquals("验证码错误或已过期", toast());
        assertNull(SessionBean.getCurrentUser());
    }

    @Test
    public void registerThenLoginWithTheNewAccount() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/1", new Bundle());
        tap(phone, "tvNewRegister");
        TestServer.waitForActivity(phone, RegisterActivity.class);
        String mobile = "13900000002";
        type(phone, "ed_phone_view", mobile);
        tap(phone, "tv_send_code_view");
        type(phone, "ed_phone_code_view", sms(mobile, "v2"));
        // a second tap during the countdown sends no new code
        tap(phone, "tv_send_code_view");
        phone.waitFor(300);
        type(phone, "ed_new_password", "abc123");
        type(phone, "ed_p_newassword2", "abc123");
        tap(phone, "btn_next_view");

        // Registering does not log in: it returns to PwdLoginActivity with the new password
        // stored, and the test logs in there.
        assertEquals("您已注册成功，请登录！", toast());
        assertTrue(phone.top() instanceof PwdLoginActivity);
        assertTrue(store().checkPassword(store().findByMobile(mobile), "abc123"));
        type(phone, "edPhoneView", mobile);
        type(phone, "edPasswordView", "abc123");
        phone.tap(phone.find("cbXieyiView", 1));
        tap(phone, "btnNextView");
        assertEquals(store().findByMobile(mobile).userId, SessionBean.getCurrentUser().user_id);
    }

    @Test
    public void registerRefusesUnequalPasswordsAndATakenMobile() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/register", new Bundle());
        // The demo mobile is taken, yet a code is still sent; the taken check comes only at
        // submit.
        type(phone, "ed_phone_view", TestServer.DEMO_MOBILE);
        tap(phone, "tv_send_code_view");
        type(phone, "ed_phone_code_view", sms(TestServer.DEMO_MOBILE, "v2"));
        type(phone, "ed_new_password", "abc123");
        type(phone, "ed_p_newassword2", "abc124");
        tap(phone, "btn_next_view");
        // Unequal passwords are refused before the server reports the mobile as taken.
        assertEquals("两次输入的密码不一致", toast());

        type(phone, "ed_p_newassword2", "abc123");
        tap(phone, "btn_next_view");
        assertEquals("该手机号已注册", toast());
        assertTrue(phone.top() instanceof RegisterActivity);
        // The refused registration leaves the demo password unchanged.
        assertTrue(store().checkPassword(store().findByMobile(TestServer.DEMO_MOBILE), TestServer.DEMO_PASSWORD));
    }

    @Test
    public void passwordBySmsLogsInAndRetiresTheOldPassword() {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/1", new Bundle());
        tap(phone, "tv_confirmpassword");
        TestServer.waitForActivity(phone, UpdataPasswordActivity.class);
        type(phone, "ed_phone_view", TestServer.DEMO_MOBILE);
        tap(phone, "tv_send_code_view");
        // On this screen the agreement box has the id cb_xieyi_view.
        phone.tap(phone.find("cb_xieyi_view", 1));
        type(phone, "ed_phone_code_view", "000000");
        type(phone, "ed_new_password", "newpass1");
        type(phone, "ed_p_newassword2", "newpass1");
        tap(phone, "btn_next_view");
        assertEquals("验证码错误或已过期", toast());
        // A wrong code neither logs in nor, as the end checks, changes the password.
        assertNull(SessionBean.getCurrentUser());

        type(phone, "ed_phone_code_view", sms(TestServer.DEMO_MOBILE, "v2"));
        tap(phone, "btn_next_view");
        // Setting the password by SMS also logs in, closing this screen and PwdLoginActivity below
        // it.
        assertNull("both login screens closed", phone.top());
        assertEquals(1, SessionBean.getCurrentUser().user_id);
        assertNotNull(UserInfoBean.getCurrentUserInfo());
        Store.Account demo = store().findByMobile(TestServer.DEMO_MOBILE);
        assertFalse(store().checkPassword(demo, TestServer.DEMO_PASSWORD));
        assertTrue(store().checkPassword(demo, "newpass1"));
    }

    @Test
    public void bindPhoneLogsTheThirdPartyIdentityIn() throws IOException {
        fresh();
        Phone phone = new Phone();
        phone.open("/login/1", new Bundle());
        phone.tap(phone.find("cbXieyiView", 1));
        phone.tap(phone.find("tvWcLogin", 1));
        // The WeChat button only ends in this toast here, so the bind step is opened below with
        // the identity a sign-in would carry.
        assertEquals("授权失败", toast());
        assertTrue(phone.top() instanceof PwdLoginActivity);

        Bundle extras = new Bundle();
        extras.putString("opentype", "wechat");
        extras.putString("openid", "wx-7f3a");
        phone.open("/login/bindstepfirst2", extras);
        TestServer.waitForActivity(phone, BindPhoneActivity.class);
        String mobile = "13900000005";
        type(phone, "edPhoneView", mobile);
        phone.tap(phone.find("tvSendCode", 1));
        phone.waitFor(300);
        type(phone, "edCodeView", sms(mobile, "v2"));
        // An invite code no account has; nothing is created for the mobile.
        type(phone, "edYqmView", "999999");
        phone.tap(phone.find("btnBindView", 1));
        phone.waitFor(500);
        assertEquals("邀请码不存在", toast());
        assertNull(store().findByMobile(mobile));

        type(phone, "edYqmView", "100001");
        phone.tap(phone.find("btnBindView", 1));
        // With the demo share code the account is made, logged in, and the app goes to Main.
        TestServer.waitForActivity(phone, MainActivity.class);
        Store.Account account = store().findByMobile(mobile);
        assertEquals(account.userId, SessionBean.getCurrentUser().user_id);
        assertEquals(1, account.profile.get("parent_id").getAsInt());

        // The identity now logs in by openid alone: the server returns the bound user_id and a
        // non-empty token.
        JsonObject open = post("/api/v2/login/open", "type", "wechat", "openid", "wx-7f3a");
        assertEquals(account.userId, open.getAsJsonObject("data").get("user_id").getAsInt());
        assertFalse(open.getAsJsonObject("data").get("access_token").getAsString().isEmpty());
        // An openid with no binding gets data without an access_token.
        assertFalse(post("/api/v2/login/open", "type", "wechat", "openid", "wx-other")
                .getAsJsonObject("data").has("access_token"));
    }

    /** A form post to the server, as the app's open-login code would make after a real sign-in. */
    static JsonObject post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name-value pairs as in LoginOldTest.extras, e.g. ("type", "wechat",
        // "openid", "wx-7f3a"); an odd count throws.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + path).post(form.build()).build();
        // try-with-resources closes the response; a body that isn't a JSON object makes
        // getAsJsonObject throw IllegalStateException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
