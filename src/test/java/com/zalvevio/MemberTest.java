/*
 * Checks the invite screen, binding an inviter through UserBindActivity, the member statistics
 * lists and the rebate list, logged in as the demo user or as account 104. Two helpers read
 * results: clipboard() returns the text of the primary clip after a copy, and texts() joins the
 * text of every view with an id, in find order, each followed by ';', so a whole list is compared
 * as one string.
 */
package com.zalvevio;

import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvevio.device.Phone;
import com.zalvevio.server.Store;
import com.zalvevio.ui.friends.InviteFriendActivity;
import com.zalvevio.ui.main.UserBindActivity;
import com.zalvevio.ui.statistisc.MemberStatisticsActivity;
import com.zalvevio.ui.statistisc.MemberStatisticsSearchActivity;
import com.zalvevio.ui.statistisc.RebackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite friends, the inviter binding from Mine, members and rebates. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    static String clipboard() {
        // getPrimaryClip() returns null before anything is copied, so reading it then throws.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String texts(Phone phone, String id) {
        StringBuilder out = new StringBuilder();
        // Counts up from 1 until find returns null, stopping at the first gap; e.g. three names
        // give "a;b;c;" and none gives an empty string.
        for (int i = 1; phone.find(id, i) != null; i++) out.append(((TextView) phone.find(id, i)).getText()).append(';');
        return out.toString();
    }

    @Test
    public void inviteShowsCodeAndQrAndCopiesLinkAndCode() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = ShopTests.launch();
        phone.tap(phone.findText("我的"));
        phone.waitFor(500);
        // The fourth menu entry of Mine opens the invite screen, the same order MineTest checks.
        phone.tap(phone.find("ll_btn", 4));
        TestServer.waitForActivity(phone, InviteFriendActivity.class);
        phone.waitFor(500);

        assertEquals("专属邀请码:100001", text(phone, "tv_qrcode"));
        phone.tap(phone.find("ll_share", 3));
        // The third share entry copies the invite link with the share code as a parameter.
        assertEquals(TestServer.get().baseUrl() + "/doc/invite.html?_sharecode=100001", clipboard());
        // A long press on the QR area copies the code alone.
        phone.find("ll_qrcode", 1).performLongClick();
        assertEquals("100001", clipboard());
        phone.tap(phone.find("ll_share", 1));
        phone.waitFor(500);
        // With no WeChat installed on the test device, the first share entry only shows this
        // toast.
        assertEquals("没有安装微信或版本不兼容", ShadowToast.getTextOfLatestToast());

        Bundle scanned = new Bundle();
        scanned.putString("qrcodeString", "扫到的文字");
        // The scan result screen shows the text it is given unchanged.
        phone.open("/qrcode/1", scanned);
        assertEquals("扫到的文字", text(phone, "tv_scanString"));
    }

    @Test
    public void bindingAnInviterMakesAFanAndWrongCodesAreRefused() {
        TestServer.pointApp();
        // Account 104, whose own code 100104 is refused below as itself or a downline.
        TestServer.login("13800000104", "123456");
        Phone phone = new Phone();
        Bundle unbound = new Bundle();
        // code 0 shows the form with btnBindView; code 1, opened further down, shows the bound
        // inviter and no button.
        unbound.putInt("code", 0);
        phone.open(".ui.main.UserBindActivity", unbound);
        phone.tap(phone.find("btnBindView", 1));
        phone.waitFor(300);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        phone.type(phone.find("et_num_code", 1), "100104");
        phone.tap(phone.find("btnBindView", 1));
        phone.waitFor(300);
        assertEquals("不能绑定自己或自己的下级", ShadowToast.getTextOfLatestToast());
        phone.type(phone.find("et_num_code", 1), "100001");
        phone.tap(phone.find("btnBindView", 1));
        phone.waitFor(500);
        // A successful bind closes the screen and sets parent_id 1 on account 104.
        assertFalse(phone.top() instanceof UserBindActivity);
        Store.Account fan = TestServer.get().store().accounts.get(104);
        assertEquals(1, fan.profile.get("parent_id").getAsInt());

        Bundle bound = new Bundle();
        bound.putInt("code", 1);
        phone.open(".ui.main.UserBindActivity", bound);
        assertEquals("1", text(phone, "tv_yqm_code"));
        assertNull(phone.find("btnBindView", 1));

        // Switches to the demo user to see its members, now including account 104's binding.
        TestServer.loginDemo();
        phone.open("/mine/member_statics", new Bundle());
        TestServer.waitForActivity(phone, MemberStatisticsActivity.class);
        phone.waitFor(500);
        String shown = texts(phone, "tv_nickname");
        // the three tabs side by side: all (as many rows as fit), direct, related
        assertTrue(shown, shown.startsWith("李小花;王大力;赵晓晓;陈一一;"));
        // The last names are the related tab, sorted differently from the all tab.
        assertTrue(shown, shown.endsWith(";李小花;王大力;陈一一;赵晓晓;孙小美;"));

        phone.tap(phone.find("tv_searh_ms", 1));
        TestServer.waitForActivity(phone, MemberStatisticsSearchActivity.class);
        // The search filters by nickname, leaving only 陈一一.
        phone.type(phone.find("et_search_word", 1), "陈");
        phone.tap(phone.find("tv_search", 1));
        phone.waitFor(500);
        assertEquals("陈一一;", texts(phone, "tv_nickname"));
    }

    @Test
    public void rebateTabsFilterByStatus() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = ShopTests.launch();
        assertNull(phone.open("/reback/list", new Bundle()));
        TestServer.waitForActivity(phone, RebackListActivity.class);
        phone.waitFor(500);
        // The all tab lists an approved rebate before a rejected one.
        assertTrue(texts(phone, "tv_reback_status").startsWith("已通过;已驳回;"));
        // The 驳回 tab keeps only rejected rebates and shows their reason.
        phone.tap(phone.findText("驳回"));
        phone.waitFor(500);
        assertEquals("已驳回;", texts(phone, "tv_reback_status"));
        assertNotNull(phone.findText("订单已退款"));
    }
}
