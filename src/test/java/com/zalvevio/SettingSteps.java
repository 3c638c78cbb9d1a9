package com.zalvevio;

import static org.junit.Assert.fail;

import android.os.Environment;
import android.view.View;

import com.zalvevio.device.Phone;
import com.zalvevio.ui.setting.SettingActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Steps the settings, profile and address tests share. */
public final class SettingSteps {

    /** The demo account logged in, the app started and the Mine tab shown (the cached user loaded). */
    static Phone mineTab() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = ShopTests.launch();
        phone.tap(phone.findText("我的"));
        phone.waitFor(500);
        return phone;
    }

    /** Pictures in the device's pictures folder, for the screens that pick photos. */
    static void pictures(String... names) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                out.write(new byte[2048]);
            }
        }
    }

    /** Settings opened from the Mine tab. */
    static Phone settings() {
        Phone phone = mineTab();
        tap(phone, "tv_setting");
        TestServer.waitForActivity(phone, SettingActivity.class);
        return phone;
    }

    /** The first shown view with this id name (ID or ID#N), or "TEXT"; fails with the screen when none. */
    static View view(Phone phone, String spec) {
        View view = phone.find(spec);
        if (view == null) {
            fail("not on screen: " + spec + "\n" + phone.describe());
        }
        return view;
    }

    /** A tap; the toasts before it are forgotten, so waitForToast waits for what the tap brings. */
    static void tap(Phone phone, String spec) {
        View view = view(phone, spec);
        ShadowToast.reset();
        phone.tap(view);
    }

    static void type(Phone phone, String id, String text) {
        phone.type(view(phone, id), text);
    }

    static String text(Phone phone, String spec) {
        return Phone.text(view(phone, spec));
    }

    /** Lets HTTP answers arrive until this toast shows. */
    public static void waitForToast(Phone phone, String toast) {
        Steps.until(phone, "toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
