/*
 * Drives the app through a simulated phone against the test server and checks which web screens
 * load and where links lead. Each test starts from main(), which points the app at the server,
 * logs in the demo user and launches the app. One test follows a message into the web screen and
 * checks the loaded URL, the served title, the cookies and how links are handled. The others cover
 * the buttons on a product web page, the customer-service page, and tables of link strings and
 * menu labels, each matched to the screen it must reach.
 */
package com.zalvevio;

import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.main.KefActivity;
import com.zalvevio.ui.main.tmall.TmallShareActivity;
import com.zalvevio.ui.msg.MsgCenterActivity;
import com.zalvevio.ui.msg.MsgListActivity;
import com.zalvevio.ui.web.WebActivity;
import com.zalvevio.utils.TurnUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Web pages the server serves, the Taobao item buttons, customer service, and where each link kind leads. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The order matters: the app is pointed at the test server and the demo user is logged in
     * before launch, so the first screens already load from that server with a session.
     */
    private static Phone main() {
        TestServer.pointApp();
        TestServer.loginDemo();
        return ShopTests.launch();
    }

    /**
     * Reads item 0 of the primary clip as text without checking that a clip exists, so callers
     * must copy something first.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void messageLinkOpensTheServedPageWithTitleAndShare() throws IOException {
        Phone phone = main();
        // The numeric argument picks which match to use when several views share an id.
        phone.tap(phone.find("rl_msg", 1));
        TestServer.waitForActivity(phone, MsgCenterActivity.class);
        // The fixed waits give the new screen time to finish its server call before the next
        // lookup.
        phone.waitFor(300);
        phone.tap(phone.findText("头条资讯"));
        TestServer.waitForActivity(phone, MsgListActivity.class);
        phone.waitFor(300);
        phone.tap(phone.find("cv_msg_lsit", 1));
        WebActivity web = TestServer.waitForActivity(phone, WebActivity.class);
        phone.waitFor(300);

        // The expected page is built from the server's base URL, so the assertion holds for
        // whatever address the server was started on.
        String url = TestServer.get().baseUrl() + "/doc/upgrade.html";
        WebView page = web.findViewById(R.id.wv_tmall);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page is fetched again directly with OkHttp to prove that the server really serves
        // the title the screen later shows. Try-with-resources closes the response.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("<title>会员升级指南</title>"));
        }
        assertEquals("会员升级指南", text(phone, "tv_title"));
        // The web screen must have set a cookie carrying the access token for the server's own
        // URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("access_token="));
        // a link to another site gets no session cookies
        WebView bridge = web.findViewById(R.id.webView);
        // Calling the second WebView's client directly simulates following an off-site link. The
        // null cookie afterwards shows that nothing was set for that host.
        shadowOf(bridge).getWebViewClient().shouldOverrideUrlLoading(bridge, "http://other.example/page");
        assertNull(CookieManager.getInstance().getCookie("http://other.example/page"));

        // The share panel is opened and a target is picked. Under Robolectric the target app is
        // not installed, so the screen reports that through a toast instead of sharing.
        phone.tap(phone.find("iv_right_title", 1));
        phone.tap(phone.find("tv_msg_share", 1));
        phone.tap(phone.find("ll_share", 1));
        phone.waitFor(500);
        assertEquals("没有安装微信或版本不兼容", ShadowToast.getTextOfLatestToast());
        phone.back();

        // a tap on a link in the page: the loading view hands non-http links to other apps and closes
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goods://101");
        phone.settle();
        // The outside list is read from its end, so any earlier external launch in the test does
        // not matter. The message list being on top again shows that the web screen closed itself.
        assertEquals("goods://101", phone.outside.get(phone.outside.size() - 1).getDataString());
        assertTrue(phone.top() instanceof MsgListActivity);
    }

    @Test
    public void taobaoItemButtonsCopyTheTokenShareAndOpenTheItem() {
        Phone phone = main();
        // The link and goods beans reach the web screen as Serializable extras next to url and
        // goods_type.
        TaoBaoLinkBean link = new TaoBaoLinkBean();
        link.tpwd = "￥AbC123￥";
        link.share_desc = "好物推荐";
        TaobaoGoodsBean goods = new TaobaoGoodsBean();
        goods.id = "501";
        goods.name = "保温杯";
        goods.coupon_price = "5";
        goods.commission_price = "1.20";
        Bundle item = new Bundle();
        item.putString("url", "http://item.example/501");
        item.putString("goods_type", "1");
        item.putSerializable("taoBaoLinkBean", link);
        item.putSerializable("taobaoGoodsBean", goods);
        phone.open("/web/1", item);
        TestServer.waitForActivity(phone, WebActivity.class);
        // The item screen loads the bundle's url into its WebView unchanged.
        assertEquals("http://item.example/501", shadowOf((WebView) phone.find("wv_tmall", 1)).getLastLoadedUrl());

        assertNotNull(phone.find("tv_tbtoken", 1));
        // With no link set on the bean, the buy button copies the token. The clipboard check
        // compares it character for character.
        phone.tap(phone.find("ll_ljgm", 1));
        assertEquals("￥AbC123￥", clipboard());
        phone.back();
        phone.tap(phone.find("tvLeftShare", 1));
        phone.tap(phone.find("tv_wx", 1));
        // After a share target is picked, the chooser is gone, so the lookup returns null.
        assertNull(phone.find("tv_wx", 1));

        // The share button opens a separate share screen whose copy text must be non-empty. Its
        // third share option copies the item URL.
        phone.tap(phone.find("rl_share_btn", 1));
        TestServer.waitForActivity(phone, TmallShareActivity.class);
        assertTrue(text(phone, "tv_copy_words").length() > 0);
        phone.tap(phone.find("ll_share", 3));
        assertEquals("http://item.example/501", clipboard());
        phone.back();

        // an item with a link opens in the Taobao client: without it the store page, with it the trade SDK
        link.link = "http://item.example/501?buy";
        phone.open("/web/1", item);
        phone.tap(phone.find("ll_ljgm", 1));
        assertTrue(phone.outside.get(phone.outside.size() - 1).getDataString().startsWith("market://details?id=com.taobao.taobao"));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Installing a PackageInfo under that package name through the shadow package manager
        // makes the app treat the client as present. The next tap then takes the other branch, and
        // because nothing can handle the link it ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        phone.tap(phone.find("ll_ljgm", 1));
        assertEquals("没有可打开链接的浏览器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceLoadsItsPage() {
        Phone phone = main();
        phone.tap(phone.findText("我的"));
        phone.tap(phone.find("ll_btn", 2));
        KefActivity kef = TestServer.waitForActivity(phone, KefActivity.class);
        // The second ll_btn on the Mine tab opens customer service, whose default page URL ends
        // with the userId=1 query.
        assertTrue(shadowOf((WebView) kef.findViewById(R.id.webKefuView)).getLastLoadedUrl().endsWith("?userId=1"));

        Bundle serviceLink = new Bundle();
        // A URL passed under the order_id extra is loaded by the customer-service screen in place
        // of its default page.
        serviceLink.putString("order_id", TestServer.get().baseUrl() + "/doc/kefu.html");
        phone.open(".ui.main.KefActivity", serviceLink);
        assertEquals(serviceLink.getString("order_id"), shadowOf((WebView) phone.top().findViewById(R.id.webKefuView)).getLastLoadedUrl());
    }

    @Test
    public void eachLinkKindReachesItsScreen() {
        Phone phone = main();
        String base = TestServer.get().baseUrl();
        String[][] links = {
                {base + "/doc/upgrade.html", "WebActivity", "url", base + "/doc/upgrade.html"},
                {base + "/doc/invite.html?_sharecode=100001", "RegisterActivity", "shareCode", "100001"},
                {"goods://201", "GoodsDetailActivity", "id", "201"},
                {"coupon://0", "CouponCenterActivity", "cat_id", "0"},
                {"article://1", "MsgDetailActivity", "id", "1"},
                {"group://2", "ThematicCenterActivity", "group_id", "2"},
                {"rank://", "RankingListActivity", null, null},
                {"function://wallet", "UserPurseActivity", null, null},
        };
        for (String[] link : links) {
            Activity from = phone.top();
            // The link starts from whatever activity is on top. The back at the end of each row
            // returns there, so every link starts from the same screen.
            TurnUtils.appTurnTo(from, link[0], null);
            phone.settle();
            Activity reached = phone.top();
            // The link string is the assertion message, so a failure names its row.
            assertEquals(link[0], link[1], reached.getClass().getSimpleName());
            if (link[2] != null) {
                assertEquals(link[0], link[3], reached.getIntent().getStringExtra(link[2]));
            }
            phone.back();
        }

        // turnSpread takes the menu label text itself rather than a link, and each label must open
        // its named screen.
        String[][] spread = {{"邀请好友", "InviteFriendActivity"}, {"下级会员", "MemberStatisticsActivity"},
                {"账号升级", "AccountUpgradeActivity"}, {"加盟", "ApplyEnterActivity"}, {"返佣规则", "HelpBackActivity"},
                {"门店信息", "ShopAdmissionsActivity"}};
        for (String[] entry : spread) {
            TurnUtils.turnSpread(entry[0]);
            phone.settle();
            assertEquals(entry[0], entry[1], phone.top().getClass().getSimpleName());
            phone.back();
        }
    }
}
