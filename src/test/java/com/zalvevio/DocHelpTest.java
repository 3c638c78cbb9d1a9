/*
 * Robolectric tests for the document screen and the help hall. The first opens /sys/doc with each
 * agreement_key in turn and checks the title. It also checks that the HTML loaded into the WebView
 * carries the same heading, goes back, and finally expects a toast for a key with no document. The
 * second reaches the help hall from the Mine tab and checks the category titles. It also checks
 * that tapping a question opens its answer and a second tap closes it.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.settings;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalvevio.device.Phone;
import com.zalvevio.ui.setting.HelpBackActivity;
import com.zalvevio.ui.web.DocActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The documents by key (app/agreement) and the help hall (app/help). */
@RunWith(RobolectricTestRunner.class)
public class DocHelpTest {

    @Test
    public void eachDocumentShowsItsOwnTextAndAnUnknownKeyIsRefused() {
        Phone phone = settings(); // a screen of its own below the documents
        String[][] docs = {{"register", "用户协议"}, {"privacy", "隐私政策"}, {"aboutus", "关于我们"}};
        for (String[] doc : docs) {
            Bundle extras = new Bundle();
            extras.putString("agreement_key", doc[0]);
            phone.open("/sys/doc", extras);
            TestServer.waitForActivity(phone, DocActivity.class);
            phone.waitFor(300);
            assertEquals(doc[1], text(phone, "tv_title"));
            // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the page's
            // HTML is read from there rather than from rendered views.
            String html = shadowOf((WebView) phone.find("web_view", 1)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h3>" + doc[1] + "</h3>"));
            // Going back before the next key leaves only one DocActivity open, so tv_title and
            // web_view refer to the newly opened one.
            phone.back();
        }
        Bundle extras = new Bundle();
        extras.putString("agreement_key", "nosuch");
        phone.open("/sys/doc", extras);
        waitForToast(phone, "文档不存在");
    }

    @Test
    public void helpHallListsItsCategoriesAndATapOpensTheAnswer() {
        Phone phone = mineTab();
        tap(phone, "\"帮助大厅\"");
        TestServer.waitForActivity(phone, HelpBackActivity.class);
        phone.waitFor(300);
        assertEquals("如何加入", text(phone, "tv_title#2"));
        assertEquals("会员等级说明", text(phone, "tv_title#3"));
        // No answer is expanded at first: tv_answer at index 1 is absent until a question is
        // tapped.
        assertNull(phone.find("tv_answer", 1));
        tap(phone, "\"怎样成为会员？\"");
        assertNotNull(phone.findText("注册并登录后即为普通会员，在“账号升级”中可以升级为更高等级。"));
        // A second tap on the same question collapses it again.
        tap(phone, "\"怎样成为会员？\"");
        assertNull(phone.find("tv_answer", 1));
    }
}
