/*
 * Drives the message centre on a Robolectric phone against the test server, checking both what the
 * screens show and what the server's Store records. In the first test, a logged-in main screen
 * shows the msg_point dot and the centre shows unread counts per category. Tapping a list row
 * records that message as read in the Store and follows it to a goods page or a detail page, and
 * coming back shows the counts and the dot cleared. The second test pads the headline list so that
 * a swipe loads a later page, then taps a row there and checks that the list reloads its first
 * page into the same adapter. The third test sends a logged-out tap on the message icon to
 * password login. Each test points the app at the server and sets the session before main starts
 * the app.
 */
package com.zalvevio;

import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvero.baseproject.utils.SharedPreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.msg.MsgCenterActivity;
import com.zalvevio.ui.msg.MsgDetailActivity;
import com.zalvevio.ui.msg.MsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The message centre's unread counts, a list whose taps mark read and follow links, the detail and its share. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    /** Main for a returning user (consent given on an earlier start), so its first resume asks the unread count for the home tab. */
    private static Phone main() {
        // The flag goes into the sp_question preferences before phone.launch, so the very first
        // start already finds it; the file and key names must match the app's spelling exactly.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "sp_question").put("key_init_protoco", true);
        Phone phone = new Phone();
        phone.launch();
        TestServer.waitForActivity(phone, MainActivity.class);
        // The extra half second gives the unread-count answer time to reach the home tab before
        // any caller looks at msg_point.
        phone.waitFor(500);
        return phone;
    }

    /**
     * Finds the category label by its text, goes up to its parent row and reads that row's
     * tv_msg_read_count. A hidden count returns "", so an empty string means no badge at all, not
     * a zero.
     */
    private static String unreadOf(Phone phone, String category) {
        View row = (View) phone.findText(category).getParent();
        TextView count = row.findViewById(R.id.tv_msg_read_count);
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void tapsMarkReadFollowLinksAndClearTheBadge() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = main();
        // The demo account starts with unread messages, so the dot must be visible before anything
        // is read.
        assertEquals(View.VISIBLE, phone.find("msg_point", 1).getVisibility());

        phone.tap(phone.find("rl_msg", 1));
        TestServer.waitForActivity(phone, MsgCenterActivity.class);
        phone.waitFor(300);
        // Only the system category has an unread message (one); the order category's count is
        // hidden.
        assertEquals("1", unreadOf(phone, "系统消息"));
        assertEquals("", unreadOf(phone, "订单消息"));

        phone.tap(phone.findText("系统消息"));
        TestServer.waitForActivity(phone, MsgListActivity.class);
        phone.waitFor(300);
        assertEquals("坚果新品上架", text(phone, "tv_msg_title"));
        // The first system row can jump, so the tap opens goods 201, and the Store's read set for
        // account 1 gains message 5.
        phone.tap(phone.find("cv_msg_lsit", 1));
        GoodsDetailActivity goods = TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        assertEquals("201", goods.getIntent().getStringExtra("id"));
        Set<String> read = TestServer.get().store().readMessages.get(1);
        assertTrue(read.contains("5"));
        phone.waitFor(500); // the goods page loaded (its loading dialog would take the first back)

        // Three backs close the goods page, the message list and the centre in turn, which returns
        // to MainActivity.
        phone.back();
        phone.back();
        phone.back();
        TestServer.waitForActivity(phone, MainActivity.class);
        // The centre is reopened so that it asks the server for the counts again, after the read
        // was recorded.
        phone.tap(phone.find("rl_msg", 1));
        TestServer.waitForActivity(phone, MsgCenterActivity.class);
        phone.waitFor(300);
        assertEquals("", unreadOf(phone, "系统消息"));
        // The system count is now hidden, while the headline category still holds its one unread
        // message.
        assertEquals("1", unreadOf(phone, "头条资讯"));

        phone.tap(phone.findText("头条资讯"));
        TestServer.waitForActivity(phone, MsgListActivity.class);
        phone.waitFor(300);
        // The second headline row opens MsgDetailActivity. Its HTML goes through
        // loadDataWithBaseURL, which the WebView shadow records for the check below.
        phone.tap(phone.find("cv_msg_lsit", 2));
        MsgDetailActivity detail = TestServer.waitForActivity(phone, MsgDetailActivity.class);
        phone.waitFor(300);
        WebView page = detail.findViewById(R.id.wv_msg_detail);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("新人专享券"));
        phone.tap(phone.find("iv_right_title", 1));
        phone.tap(phone.find("tv_msg_share", 1));
        phone.tap(phone.find("ll_share", 1));
        phone.waitFor(300);
        // Robolectric has no WeChat installed, so the share ends in the app's not-installed toast
        // instead of a share.
        assertEquals("没有安装微信或版本不兼容", ShadowToast.getTextOfLatestToast());

        phone.back();
        phone.back();
        phone.back();
        phone.back();
        // Returning to MainActivity makes it resume, and it asks for the unread count again; the
        // half-second wait lets that answer land.
        TestServer.waitForActivity(phone, MainActivity.class);
        phone.waitFor(500);
        // find returns null when no msg_point is in the tree, and that case counts as GONE too.
        assertEquals(View.GONE, phone.find("msg_point", 1) == null ? View.GONE : phone.find("msg_point", 1).getVisibility());
        // Both read messages together bring the Store's unread count for account 1 down to zero.
        assertEquals(0, TestServer.get().store().unreadCount(1));
    }

    @Test
    public void aTapOnALaterPageRefreshesTheListInPlace() {
        TestServer.pointApp();
        TestServer.loginDemo();
        // The twenty deep copies keep the first stored message unchanged. Each copy gets id 10 to
        // 29, title 旧闻 plus its id, can_jump "n" and its own created_at. That is enough rows that
        // the list needs a second page.
        JsonArray messages = TestServer.get().store().array("messages");
        for (int i = 10; i < 30; i++) {
            JsonObject m = messages.get(0).getAsJsonObject().deepCopy();
            m.addProperty("id", "" + i);
            m.addProperty("title", "旧闻" + i);
            m.addProperty("can_jump", "n");
            m.addProperty("created_at", "2023-12-" + i + " 08:00:00");
            messages.add(m);
        }
        Phone phone = main();
        phone.tap(phone.find("rl_msg", 1));
        TestServer.waitForActivity(phone, MsgCenterActivity.class);
        phone.waitFor(300);
        phone.tap(phone.findText("头条资讯"));
        TestServer.waitForActivity(phone, MsgListActivity.class);
        phone.waitFor(300);
        RecyclerView list = (RecyclerView) phone.find("rcv_msg", 1);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        int firstPage = rows.getItemCount();
        // The swipes go on for up to ten tries, 1.3 s apart, and stop as soon as the item count
        // grows. A slow page still passes this way, while a list that never pages fails the
        // assertion below.
        for (int i = 0; i < 10 && rows.getItemCount() == firstPage; i++) {
            phone.swipe(list, true);
            phone.waitFor(1300);
        }
        int loaded = rows.getItemCount();
        assertTrue(loaded > firstPage);

        // find(id, n) returns the nth match or null, so the loop leaves last at the bottom-most
        // visible title.
        int last = 1;
        while (phone.find("tv_msg_title", last + 1) != null) {
            last++;
        }
        TextView title = (TextView) phone.find("tv_msg_title", last);
        // The id is read back from the padded title: for example, "旧闻27" gives "27".
        String id = title.getText().toString().substring("旧闻".length());
        phone.tap(title);
        // The wait ends on either kind of reload, a new adapter or a changed count. The two
        // assertions after it then pin down which kind happened: the same adapter, back to
        // firstPage rows.
        Steps.until(phone, "the list reloaded", () -> list.getAdapter() != rows || rows.getItemCount() != loaded);
        assertTrue(TestServer.get().store().readMessages.get(1).contains(id));
        assertSame("the list keeps its adapter and place", rows, list.getAdapter());
        assertEquals("the first page is reloaded", firstPage, rows.getItemCount());
    }

    @Test
    public void loggedOutMessageIconAsksToLogIn() {
        TestServer.pointApp();
        SessionBean.loginOut();
        Phone phone = main();
        phone.tap(phone.find("rl_msg", 1));
        assertNotNull(TestServer.waitForActivity(phone, PwdLoginActivity.class));
    }
}
