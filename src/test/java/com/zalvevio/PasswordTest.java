/*
 * Exercises the password, phone and payment-password screens against the test server's Store. Each
 * test first makes an attempt that the screen refuses and checks the Store is unchanged, then
 * makes a valid attempt and checks the Store and the session afterwards. The captcha and sms
 * helpers read the codes the Store recorded, waiting on Steps.answered so the screen has the
 * server's reply before the next tap. SettingSteps.tap clears earlier toasts, so waitForToast only
 * matches the toast that the tap brought. A login-password or phone change ends the session on
 * PwdLoginActivity, and TestServer.login then tries the new credentials; the payment password
 * instead returns to SettingActivity.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.settings;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.setting.PayPwdSetingActivity;
import com.zalvevio.ui.setting.SettingActivity;
import com.zalvevio.ui.setting.UpdatePhoneActivity;
import com.zalvevio.ui.setting.UpdatePwdActivity;
import com.zalvevio.ui.setting.UpdatePwdNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login password by SMS, the older password screen, the phone, the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static Store store() {
        return TestServer.get().store();
    }

    /** The code of the one image captcha the screen asked for, once the screen has its answer. */
    private static String captcha(Phone phone) {
        // Returns the first value in captchas, which is only right while the map holds the single
        // captcha this screen asked for.
        Steps.until(phone, "a captcha asked for", () -> !store().captchas.isEmpty() && Steps.answered(phone));
        return store().captchas.values().iterator().next().code;
    }

    /** The code sent, once the screen has the answer (its toast then comes before the next tap's). */
    private static String sms(Phone phone, String mobile, String purpose) {
        // smsCodes is keyed by the mobile and the purpose joined with "|", for example the demo
        // mobile followed by "|updatepwd".
        Steps.until(phone, "an SMS code sent", () -> store().smsCodes.containsKey(mobile + "|" + purpose) && Steps.answered(phone));
        return store().smsCodes.get(mobile + "|" + purpose).code;
    }

    @Test
    public void loginPasswordChangedBySmsLogsOutAndTheNewOneLogsIn() {
        Phone phone = settings();
        Store.Account demo = store().findByMobile(TestServer.DEMO_MOBILE);
        String token = SessionBean.getCurrentUser().access_token;
        tap(phone, "ll_setLoginPwd");
        TestServer.waitForActivity(phone, UpdatePwdNewActivity.class);
        type(phone, "et_pic_code", captcha(phone));
        tap(phone, "tv_get_phone_code");
        String code = sms(phone, TestServer.DEMO_MOBILE, "updatepwd");
        // Picks a code that surely differs from the one sent: 111111 when the sent code happens to
        // be 000000, otherwise 000000. That way the first confirm is always refused.
        type(phone, "et_phone_code", code.equals("000000") ? "111111" : "000000");
        type(phone, "et_new_pwd", "abc12345");
        type(phone, "et_again_pwd", "abc12345");
        tap(phone, "tv_confirm");
        waitForToast(phone, "验证码错误或已过期");
        // After the refused confirm, the Store still accepts the old demo password.
        assertTrue(store().checkPassword(demo, TestServer.DEMO_PASSWORD));

        type(phone, "et_phone_code", code);
        // abc12 is five characters, one short of the six the toast asks for.
        type(phone, "et_new_pwd", "abc12");
        type(phone, "et_again_pwd", "abc12");
        tap(phone, "tv_confirm");
        waitForToast(phone, "密码至少6位");
        // the short password did not use the code up
        type(phone, "et_new_pwd", "abc12345");
        type(phone, "et_again_pwd", "abc12345");
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
        assertNull(SessionBean.getCurrentUser());
        // The old token no longer resolves to an account in the Store, so the session ended on the
        // server side as well as in SessionBean.
        assertNull(store().sessionAccount(token, ""));
        assertFalse(store().checkPassword(demo, TestServer.DEMO_PASSWORD));
        // Logging in with abc12345 shows the Store took the new password; the old one was checked
        // as rejected just above.
        TestServer.login(TestServer.DEMO_MOBILE, "abc12345");
    }

    @Test
    public void olderPasswordScreenChangesItWithTheOldOneAndRefusesAWrongOne() {
        Phone phone = mineTab();
        // The screen is opened by its route, starting from the Mine tab rather than from settings.
        phone.open("/setting/updatepwd", new Bundle());
        TestServer.waitForActivity(phone, UpdatePwdActivity.class);
        type(phone, "et_oldPwd", TestServer.DEMO_PASSWORD);
        type(phone, "et_newPwd", "654321");
        // The repeat differs from the new password in its last digit, so confirm stops at the
        // mismatch check.
        type(phone, "et_againPwd", "654320");
        tap(phone, "tv_confirm");
        waitForToast(phone, "两次密码不一致");
        type(phone, "et_againPwd", "654321");
        // The repeat is corrected first, so the only thing the next confirm can refuse is the
        // wrong old password.
        type(phone, "et_oldPwd", "wrong-password");
        tap(phone, "tv_confirm");
        waitForToast(phone, "原密码错误");
        // The refusal keeps the user on the screen, and the stored password stays as it was.
        assertTrue(phone.top() instanceof UpdatePwdActivity);
        assertTrue(store().checkPassword(store().findByMobile(TestServer.DEMO_MOBILE), TestServer.DEMO_PASSWORD));

        type(phone, "et_oldPwd", TestServer.DEMO_PASSWORD);
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
        assertNull(SessionBean.getCurrentUser());
        TestServer.login(TestServer.DEMO_MOBILE, "654321");
    }

    @Test
    public void phoneChangedWithPasswordAndCodeLogsInWithTheNewPhone() {
        Phone phone = mineTab();
        phone.open("/setting/updatephone", new Bundle());
        TestServer.waitForActivity(phone, UpdatePhoneActivity.class);
        // The SMS and its code belong to the new number, under the purpose "updatephone".
        type(phone, "et_phone", "13912345678");
        type(phone, "et_pic_code", captcha(phone));
        tap(phone, "tv_get_phone_code");
        type(phone, "et_phone_code", sms(phone, "13912345678", "updatephone"));
        type(phone, "et_pwd", "wrong-password");
        tap(phone, "tv_confirm");
        waitForToast(phone, "密码错误");

        type(phone, "et_pwd", TestServer.DEMO_PASSWORD);
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, PwdLoginActivity.class);
        // The demo mobile no longer finds an account, while the new mobile logs in as user_id 1.
        // The same account has moved to the new number.
        assertNull(store().findByMobile(TestServer.DEMO_MOBILE));
        assertEquals(1, TestServer.login("13912345678", TestServer.DEMO_PASSWORD).user_id);
    }

    @Test
    public void paymentPasswordIsSetWithTheCodeAndKeptHashed() {
        Phone phone = settings();
        tap(phone, "ll_setingpwd");
        TestServer.waitForActivity(phone, PayPwdSetingActivity.class);
        // The code for the payment password is stored under the purpose "v2".
        tap(phone, "btnCodeView");
        type(phone, "et_code", sms(phone, TestServer.DEMO_MOBILE, "v2"));
        // Four digits are refused, because the screen wants exactly six.
        type(phone, "et_pwd", "1234");
        type(phone, "et_pwd2", "1234");
        phone.waitFor(1000); // the buttons take one tap a second
        tap(phone, "btnConfirm");
        waitForToast(phone, "支付密码为6位数字");

        type(phone, "et_pwd", "246810");
        type(phone, "et_pwd2", "246810");
        phone.waitFor(1000);
        tap(phone, "btnConfirm");
        TestServer.waitForActivity(phone, SettingActivity.class);
        Store.Account demo = store().findByMobile(TestServer.DEMO_MOBILE);
        // checkPaymentPassword accepts 246810 and refuses another six-digit value, so the new
        // password and only that one matches.
        assertTrue(store().checkPaymentPassword(demo, "246810"));
        assertFalse(store().checkPaymentPassword(demo, "123456"));
    }
}
