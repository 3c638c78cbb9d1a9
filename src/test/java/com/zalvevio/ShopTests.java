package com.zalvevio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvevio.device.Phone;
import com.zalvevio.server.Store;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the goods, cart and coupon tests. */
public class ShopTests {

    /**
     * A fresh server, and an event bus without the screens of earlier tests (nothing destroys them,
     * and a detail page left registered would join the cart again on this test's spec events).
     */
    public static void fresh() {
        TestServer.pointApp();
        try {
            Field registrations = EventBus.class.getDeclaredField("mRegistrations");
            registrations.setAccessible(true);
            ((List<?>) registrations.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app and gives the privacy consent: Main on the home tab. */
    public static Phone launch() {
        Phone phone = new Phone();
        Steps.startMain(phone);
        return phone;
    }

    /** Launches the app and taps the bottom tab with this label. */
    public static Phone openTab(String label) {
        Phone phone = launch();
        ArrayList<View> found = new ArrayList<>();
        phone.find("tablayout", 1).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        phone.tap(found.get(0));
        phone.waitFor(500);
        return phone;
    }

    /** Opens a screen by route or class with string extras (key, value, key, value...). */
    public static void open(Phone phone, String target, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        String failed = phone.open(target, bundle);
        if (failed != null) {
            throw new AssertionError(failed);
        }
        phone.waitFor(500);
    }

    public static String text(Phone phone, String id) {
        return text(phone, id, 1);
    }

    /** The text of the Nth view with this id. */
    public static String text(Phone phone, String id, int nth) {
        return ((TextView) phone.find(id, nth)).getText().toString();
    }

    public static Store.Account demo() {
        return TestServer.get().store().findByMobile(TestServer.DEMO_MOBILE);
    }
}
