/*
 * Robolectric test of the feedback form reached from the Mine tab. It first submits with no
 * category and then with no text, expecting a toast for each. It then types the text, picks two
 * photos through the picker, and waits until the store holds two more uploads before submitting.
 * It ends by reading the demo account's stored feedback: one entry with the chosen category and
 * content, and a comma-separated pic value whose entries each name a file the store holds.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.pictures;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Store;
import com.zalvevio.ui.main.FeedbackActivity;
import com.zalvevio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Feedback from the Mine menu: a category, the text, photos, user/feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackWithPhotosIsSentAndAnEmptyTextRefused() throws IOException {
        pictures("photo1.jpg", "photo2.jpg");
        Phone phone = mineTab();
        tap(phone, "\"需求建议\"");
        TestServer.waitForActivity(phone, FeedbackActivity.class);
        // The category is checked before the text, so an empty form reports the missing type
        // first.
        tap(phone, "tvCommonRightView");
        waitForToast(phone, "请选择反馈类型！");
        tap(phone, "\"页面问题\"");
        tap(phone, "tvCommonRightView");
        waitForToast(phone, "请输入反馈内容！");

        type(phone, "et_content_view", "购物车页面的价格显示不全");
        // Counting before picking makes the upload check relative to whatever the store already
        // holds.
        int served = TestServer.get().store().uploads.size(); // the files the server holds from the start (the apk)
        tap(phone, "tv_selector_img");
        tap(phone, "tv_pickPhoto");
        tap(phone, "\"photo1.jpg\"");
        tap(phone, "\"photo2.jpg\"");
        tap(phone, "\"完成\"");
        Store store = TestServer.get().store();
        // Waiting for at least two more and then asserting exactly two also catches a third
        // upload, which the wait alone would let pass.
        Steps.until(phone, "two uploads", () -> store.uploads.size() >= served + 2);
        assertEquals(served + 2, store.uploads.size());
        phone.waitFor(300);
        tap(phone, "tvCommonRightView");
        // Returning to MainActivity marks the submit as done before the store is read.
        TestServer.waitForActivity(phone, MainActivity.class);

        Store.Account demo = store.findByMobile(TestServer.DEMO_MOBILE);
        assertEquals(1, demo.feedback.size());
        JsonObject sent = demo.feedback.get(0);
        assertEquals("页面问题", sent.get("category").getAsString());
        assertEquals("购物车页面的价格显示不全", sent.get("content").getAsString());
        String[] pics = sent.get("pic").getAsString().split(",");
        assertEquals("both photos are sent", 2, pics.length);
        // Only the part after the last slash is looked up, since the store is keyed by file name;
        // an entry like a/b/x.jpg checks x.jpg.
        for (String pic : pics) assertTrue(pic, store.uploads.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
    }
}
