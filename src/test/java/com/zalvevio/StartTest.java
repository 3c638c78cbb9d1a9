/*
 * Drives the app's start-up against a fresh in-process server: each scenario first calls
 * TestServer.pointApp, which resets the server, the base URL and the stored preferences, and any
 * scenario that varies start-up edits the server's sys_info JSON before launching a new Phone. The
 * launcher's dialogs and the screens that follow are then awaited with Steps.until and
 * TestServer.waitForActivity, which let HTTP answers arrive in 100 ms steps for at most 10 s.
 * Assertions read views by id through Phone.find, the intents gathered in phone.outside, and the
 * bytes the server's store holds for its uploads.
 */
package com.zalvevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.ui.guide.GuideActivity;
import com.zalvevio.ui.guide.SplashActivity;
import com.zalvevio.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher asks the server, opens Main, and the privacy consent builds the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainAndConsentBuildsTheTabs() {
        TestServer.pointApp();
        Phone phone = new Phone();
        phone.launch();
        // Main must be on top within the 10 s polling window, or the test fails and names the
        // screen that is on top instead.
        Activity main = TestServer.waitForActivity(phone, MainActivity.class);

        // find returns null when no such view is shown, so the same lookup proves the dialog is
        // there before consent and gone after it.
        assertNotNull("privacy dialog", phone.find("tv_xytext", 1));
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(500);

        assertNull(phone.find("tv_xytext", 1));
        // Each tab label doubles as the assertion message, so a failure names the missing tab.
        for (String tab : new String[]{"首页", "分类", "特卖圈", "购物车", "我的"}) {
            assertNotNull(tab, phone.findText(tab));
        }
        // The same Main instance is still on top, so consent builds the tabs in place and opens no
        // other screen.
        assertEquals(main, phone.top());
    }

    @Test
    public void refusingThePrivacyPolicyClosesMain() {
        TestServer.pointApp();
        Phone phone = new Phone();
        phone.launch();
        TestServer.waitForActivity(phone, MainActivity.class);

        phone.tap(phone.find("tv_cancel", 1));
        // Either outcome passes: no activity is left at all, or whatever is on top is no longer
        // Main.
        assertTrue(phone.top() == null || !(phone.top() instanceof MainActivity));
    }

    /** A newer android_version offers the update; "update" downloads the server's apk and hands it to the installer. */
    @Test
    public void newerVersionDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        TestServer.pointApp();
        // sys_info must be edited after pointApp, which builds a new store, and before launch,
        // because the launcher reads it at start; here 2.0 counts as newer, as the update dialog
        // awaited below shows.
        sysInfo().addProperty("android_version", "2.0");
        Phone phone = new Phone();
        phone.launch();
        Steps.until(phone, "update dialog", () -> phone.findText("发现新版本") != null);

        phone.tap(phone.find("md_buttonDefaultPositive", 1));
        // The download is done once the first intent appears in phone.outside, the list the
        // install intent is then read from.
        Steps.until(phone, "installer asked", () -> !phone.outside.isEmpty());
        Intent install = phone.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a URI under the app's FileProvider authority rather than as a
        // plain file path.
        assertEquals("com.zalvevio.fileProvider", install.getData().getAuthority());
        byte[] served = TestServer.get().store().uploads.get("app-release.apk").bytes;
        // The downloaded file is found by the URI's last path segment in the app's external
        // downloads folder and must match the served apk byte for byte.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                install.getData().getLastPathSegment());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // Splash stays on top after the hand-off; start-up does not go on to Main while an update
        // is being installed.
        assertTrue(phone.top() instanceof SplashActivity);
    }

    /** Update branches: "ignore" goes on to Main; a failed download offers a retry, whose cancel goes on; is_support other than y shows the unusable dialog, whose button closes the app. */
    @Test
    public void ignoringTheUpdateGoesOnAndAnUnsupportedAppCloses() {
        TestServer.pointApp();
        sysInfo().addProperty("android_version", "2.0");
        Phone phone = new Phone();
        phone.launch();
        Steps.until(phone, "update dialog", () -> phone.findText("发现新版本") != null);
        phone.tap(phone.find("md_buttonDefaultNegative", 1));
        TestServer.waitForActivity(phone, MainActivity.class);
        assertTrue(phone.outside.isEmpty());
        // The service phone from sys_info survives the ignored update, so later screens can still
        // read it from SysInfoBean.
        assertEquals("kept for later screens", "400-000-0000", SysInfoBean.getSysBean().service_phone);

        // Each pointApp starts a new server and clears preferences, so the three scenarios share
        // no state; this one points the apk URL at a file whose download fails, as the retry
        // prompt shows.
        TestServer.pointApp();
        sysInfo().addProperty("android_version", "2.0");
        sysInfo().addProperty("android_apk_url", "{base}/pkg/gone.apk");
        Phone failing = new Phone();
        failing.launch();
        Steps.until(failing, "update dialog", () -> failing.findText("发现新版本") != null);
        failing.tap(failing.find("md_buttonDefaultPositive", 1));
        Steps.until(failing, "download failed", () -> failing.findText("是否重新下载？") != null);
        // Cancelling the retry goes on to Main without any install intent.
        failing.tap(failing.find("md_buttonDefaultNegative", 1));
        TestServer.waitForActivity(failing, MainActivity.class);
        assertTrue(failing.outside.isEmpty());

        TestServer.pointApp();
        sysInfo().addProperty("is_support", "n");
        Phone again = new Phone();
        again.launch();
        Steps.until(again, "unusable dialog", () -> again.findText("应用暂时无法使用，请联系官方客服!") != null);
        // Two seconds pass and Splash is still on top: the unusable dialog halts start-up until
        // its button is tapped.
        again.waitFor(2000);
        assertTrue(again.top() instanceof SplashActivity);
        again.tap(again.find("md_buttonDefaultPositive", 1));
        // The dialog's button finishes Splash and leaves no activity at all.
        assertNull(again.top());
    }

    /** The guide: three pages, each with its own picture; the last page's button reaches the Main that runs. */
    @Test
    public void guidePagesEndInMain() {
        TestServer.pointApp();
        Phone phone = new Phone();
        // startMain goes through the launcher and consent, so a Main is running under the guide.
        MainActivity main = Steps.startMain(phone);

        // open returns null on success and an error message otherwise.
        assertNull(phone.open(".ui.guide.GuideActivity", new Bundle()));
        GuideActivity guide = (GuideActivity) phone.top();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] pictures = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        for (int page = 0; page < 3; page++) {
            // find counts from 1, so pager page 0 is the first "bgr" view.
            ImageView picture = (ImageView) phone.find("bgr", page + 1);
            // The shadow records the resource each drawable was built from, so every page must
            // show its own picture, in order.
            assertEquals(pictures[page], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }

        pager.setCurrentItem(2);
        // The third btn_start belongs to the last page, the one the pager was just moved to.
        phone.tap(phone.find("btn_start", 3));
        phone.waitFor(300);
        // The guide brings back the existing Main rather than starting a second one.
        assertEquals(main, phone.top());
        phone.back();
        // Nothing is left after two backs only if the guide already closed; Main's first back just
        // shows its exit toast and the second finishes it.
        phone.back();
        assertNull("the guide closed when Main came back", phone.top());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    private static JsonObject sysInfo() {
        // The live JSON object in the current store, so edits change what the next request is
        // answered with; get() starts a server if none runs.
        return TestServer.get().store().data.getAsJsonObject("sys_info");
    }
}
