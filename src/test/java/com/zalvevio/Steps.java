package com.zalvevio;

import static org.junit.Assert.fail;

import com.lzy.okgo.OkGo;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.ui.main.MainActivity;

import java.util.function.BooleanSupplier;

/** Steps the screen tests share: the start up to the five tabs, and waiting for what the app shows next. */
class Steps {

    /** Starts the app from its launcher and agrees to the privacy policy; Main shows its tabs. */
    static MainActivity startMain(Phone phone) {
        phone.launch();
        MainActivity main = TestServer.waitForActivity(phone, MainActivity.class);
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(500);
        return main;
    }

    /** The demo user logged in, with the user info the app stores at login (as its login screens do). */
    static void loggedIn(Phone phone) {
        TestServer.loginDemo();
        SysInterfaceUtils.requestUserInfo(null, null);
        until(phone, "user info stored", () -> UserInfoBean.getCurrentUserInfo() != null);
    }

    /** No call is on its way and the app has taken the answers: the server keeps a code before its answer reaches the app. */
    static boolean answered(Phone phone) {
        if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) return false;
        phone.settle();
        return true;
    }

    /** Lets answers arrive until the condition holds (10 s at most). */
    static void until(Phone phone, String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            phone.waitFor(100);
        }
        fail("never happened: " + what + "\n" + phone.describe());
    }
}
