/*
 * Robolectric tests that the home feed renders the parts of the home data and that each tappable
 * part opens the screen its link names. landsOn checks the top activity's class and one string
 * extra, then goes back and requires MainActivity on top, so each tap starts from the feed again.
 * touch sends a raw down/up pair for rows that react to touches rather than clicks. The tests
 * cover the banners, tiles, marquee and picture ads, a goods grid filled directly with beans, and
 * an announcement popup added to the store before Main starts.
 */
package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.categroy.CategoryActivity;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.goods.GoodsItemGridAdapter;
import com.zalvevio.ui.goods.ranking.RankingListActivity;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.msg.MsgDetailActivity;
import com.zalvevio.ui.search.TypeListActivity;
import com.zalvevio.ui.special.CouponCenterActivity;
import com.zalvevio.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The home feed shows every part of home/index, and each tap follows its link to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void feedPartsLeadWhereTheirLinksSay() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.startMain(phone);
        Steps.until(phone, "home feed", () -> phone.findText("全部分类") != null);

        // Four banners, four recommendation tabs and one pager page per tab are expected from the
        // server's home data.
        BGABanner banner = (BGABanner) phone.find("baner_main", 1);
        assertEquals(4, banner.getItemCount());
        for (String tile : new String[]{"生鲜", "零食", "排行榜", "领券"}) {
            assertNotNull(tile, phone.findText(tile));
        }
        assertNotNull("headline marquee", phone.findText("新用户注册即送优惠券"));
        assertNotNull("picture ads", phone.findText("鲜果直供"));
        assertNotNull(phone.findText("居家好物"));
        TabLayout tabs = (TabLayout) phone.find("tab_layout", 1);
        assertEquals("recommendation tabs: the top categories", 4, tabs.getTabCount());
        assertEquals(4, ((ViewPager) phone.find("view_pager2", 1)).getAdapter().getCount());

        // Each row is screen class, extra key and expected value, in banner order; the last is a
        // web page URL built from the server's base URL.
        String[][] banners = {
                {TypeListActivity.class.getName(), "category_id", "11"},
                {GoodsDetailActivity.class.getName(), "id", "201"},
                {CouponCenterActivity.class.getName(), "cat_id", "0"},
                {WebActivity.class.getName(), "url", TestServer.get().baseUrl() + "/doc/service.html"}};
        for (int i = 0; i < banners.length; i++) {
            // The page is made current before its view is tapped. The banner is looked up again
            // after each return, so the next tap uses the banner now on screen.
            banner.setCurrentItem(i);
            phone.tap(banner.getItemView(i));
            landsOn(phone, banners[i]);
            banner = (BGABanner) phone.find("baner_main", 1);
        }

        phone.tap(phone.findText("全部分类"));
        // 全部分类 opens CategoryActivity with an empty categoryId.
        landsOn(phone, CategoryActivity.class.getName(), "categoryId", "");
        phone.tap(phone.findText("生鲜"));
        landsOn(phone, TypeListActivity.class.getName(), "category_id", "1");
        phone.tap(phone.findText("排行榜"));
        // A null key makes landsOn check the class only.
        landsOn(phone, RankingListActivity.class.getName(), null, null);
        phone.tap(phone.findText("领券"));
        landsOn(phone, CouponCenterActivity.class.getName(), "cat_id", "0");

        phone.tap(phone.findText("新用户注册即送优惠券"));
        landsOn(phone, MsgDetailActivity.class.getName(), "id", "1");

        phone.tap(phone.find("ivHome4Pice2", 1));
        landsOn(phone, GoodsDetailActivity.class.getName(), "id", "102");
        // The second ad is tapped 5 pixels inside its top-left corner, in the list's coordinates,
        // through touch events, because a click would not reach it.
        RecyclerView ads = (RecyclerView) phone.find("rv_pics4", 1);
        View secondAd = ads.getChildAt(1);
        touch(ads, secondAd.getLeft() + 5, secondAd.getTop() + 5);
        landsOn(phone, TypeListActivity.class.getName(), "category_id", "3");
    }

    /** A goods cell of a recommendation tab opens the goods detail with its id (the grid's data is goods/search's). */
    @Test
    public void goodsCellOpensTheGoodsDetail() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.startMain(phone);
        Steps.until(phone, "home feed", () -> phone.findText("全部分类") != null);

        // The grid is filled with two beans directly, so the check does not depend on what the
        // server returns for the tab.
        RecyclerView grid = (RecyclerView) phone.find("recycler_home_sontab", 1);
        List<TaobaoGoodsBean> goods = new ArrayList<>();
        for (String[] idName : new String[][]{{"101", "赣南脐橙 5斤装"}, {"102", "有机西兰花 500g"}}) {
            TaobaoGoodsBean bean = new TaobaoGoodsBean();
            bean.id = idName[0];
            bean.name = idName[1];
            bean.goods_type = "0";
            goods.add(bean);
        }
        ((GoodsItemGridAdapter) grid.getAdapter()).setNewData(goods);
        // settle lets the adapter lay out its rows before getChildAt(1) is read; the touch on the
        // second cell must then open goods 102.
        phone.settle();
        View second = grid.getChildAt(1);
        touch(grid, second.getLeft() + 5, second.getTop() + 5);
        phone.settle();
        landsOn(phone, GoodsDetailActivity.class.getName(), "id", "102");
    }

    /** The home popup (AdvSingleImageDialog) shows when the server has an announcement; a tap on it follows its link. */
    @Test
    public void announcementPopupFollowsItsLink() {
        TestServer.pointApp();
        JsonObject announcement = new JsonObject();
        announcement.addProperty("id", "1");
        announcement.addProperty("thumb", "{base}/img/announce_fruit.png");
        announcement.addProperty("link", "goods://301");
        TestServer.get().store().data.getAsJsonObject("home").add("announcement", announcement);
        Phone phone = new Phone();
        Steps.startMain(phone);
        Steps.until(phone, "popup", () -> phone.find("iv_advsingle_image", 1) != null);

        phone.tap(phone.find("iv_advsingle_image", 1));
        // The tap must close the popup as well as navigate.
        assertNull("the popup closed", phone.find("iv_advsingle_image", 1));
        landsOn(phone, GoodsDetailActivity.class.getName(), "id", "301");
    }

    /** Asserts the screen on top and one of its extras, then goes back to Main. */
    private static void landsOn(Phone phone, String... screenKeyValue) {
        // The arguments are class name, extra key and expected value; the 200 ms wait lets the
        // started activity reach the top.
        phone.waitFor(200);
        Activity top = phone.top();
        assertEquals(screenKeyValue[0], top.getClass().getName());
        if (screenKeyValue[1] != null) {
            assertEquals(screenKeyValue[1], screenKeyValue[2], top.getIntent().getStringExtra(screenKeyValue[1]));
        }
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** A finger's tap on a list row (the row listens to touches, not clicks). */
    private static void touch(View list, float x, float y) {
        // Both events share one down time, with the up 50 ms after the down, so the list sees a
        // single short tap at (x, y).
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
