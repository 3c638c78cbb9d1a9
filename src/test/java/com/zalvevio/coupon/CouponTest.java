/*
 * Exercises coupon claims across the centre, my-coupons, category, theme and purse screens,
 * checking both the screen and the store records behind it. claimed() asks the store for the demo
 * user's record of a coupon id, so null means not claimed; rows() counts a list's adapter items.
 * Each test calls fresh() and then logs in or out before launching, and later steps rely on the
 * claims that earlier steps made.
 */
package com.zalvevio.coupon;

import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvevio.R;
import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.server.Store;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.purse.UserCouponActivity;
import com.zalvevio.ui.special.CouponCenterActivity;
import com.zalvevio.ui.special.MyCouponActivity;
import com.zalvevio.ui.special.ThematicCenterActivity;
import com.zalvevio.utils.TurnUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The coupon centre, my coupons and a category's coupons, the theme page. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Looks up the demo user's claim of couponId in the server store and returns null when there
     * is none.
     */
    private static Store.UserCoupon claimed(String couponId) {
        return TestServer.get().store().userCoupon(demo(), couponId);
    }

    /**
     * Counts adapter items rather than visible children, so rows scrolled off screen are counted
     * too.
     */
    private static int rows(Phone phone, String id) {
        return ((RecyclerView) phone.find(id, 1)).getAdapter().getItemCount();
    }

    @Test
    public void centreClaimsFiltersAndRefusesAClaimedOrUsedUpCoupon() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        phone.tap(phone.findText("领券"));
        TestServer.waitForActivity(phone, CouponCenterActivity.class);
        phone.waitFor(300);
        assertEquals("生鲜满59减10", text(phone, "tv_title", 2));
        assertEquals("满59元可用 限生鲜品类 ", text(phone, "tv_couponhint"));

        // The first coupon's button claims it: the store then holds the claim, and that coupon's
        // stock reads 99.
        phone.tap(phone.find("tv_startuse", 1));
        phone.waitFor(300);
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(claimed("1"));
        assertEquals(99, TestServer.get().store().coupon("1").get("stock").getAsInt());
        // A second tap on the same coupon is refused by the server, which already holds this
        // user's claim.
        phone.tap(phone.find("tv_startuse", 1));
        phone.waitFor(300);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        phone.swipe(phone.find("recycler", 1), true);
        // Swiping brings the coupon with no stock left into view. Its button is reached by
        // climbing two parents up from the title text, and the refused claim creates no record.
        View usedUp = (View) phone.findText("坚果铺满80减15").getParent().getParent();
        phone.tap(usedUp.findViewById(R.id.tv_startuse));
        phone.waitFor(300);
        assertEquals("优惠券已领完", ShadowToast.getTextOfLatestToast());
        assertNull(claimed("4"));

        // Choosing a type in the filter reloads the list with only that type, leaving 2 rows.
        phone.tap(phone.find("tv_type", 1));
        phone.tap(phone.findText("无门槛券"));
        phone.waitFor(300);
        assertEquals(2, rows(phone, "recycler"));
        assertEquals("饼干5元无门槛", text(phone, "tv_title", 2));
    }

    @Test
    public void aCategoryLinkShowsThatCategoryAndLoggedOutClaimsAreRefused() {
        fresh();
        SessionBean.loginOut();
        Phone phone = launch();
        TurnUtils.appTurnTo(phone.top(), "coupon://2", null);
        phone.settle();
        TestServer.waitForActivity(phone, CouponCenterActivity.class);
        phone.waitFor(300);
        assertEquals(1, rows(phone, "recycler"));
        assertEquals("饼干5元无门槛", text(phone, "tv_title", 2));
        // tv_all lifts the category filter, so the list grows to 7 rows.
        phone.tap(phone.find("tv_all", 1));
        phone.waitFor(300);
        assertEquals("every coupon not expired", 7, rows(phone, "recycler"));

        phone.tap(phone.find("tv_startuse", 1));
        phone.waitFor(300);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCouponsByStateThenAClaimShowsThereAndACategorysCoupons() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/center/mycoupon");
        // The tab counts come from the claims the demo user starts with: one each pending, used
        // and expired.
        assertNotNull(phone.findText("待使用(1)"));
        assertNotNull(phone.findText("已使用(1)"));
        assertNotNull(phone.findText("已过期(1)"));
        assertNotNull("unused", phone.findText("声悦满100减10"));
        assertNotNull("used", phone.findText("饼干5元无门槛"));
        assertNotNull("expired from its own end date", phone.findText("春节全场10元券"));

        phone.tap(phone.find("ll_goCouponCenter", 1));
        TestServer.waitForActivity(phone, CouponCenterActivity.class);
        phone.waitFor(300);
        // The second coupon in the centre is claimed, and after going back, my coupons must show
        // it with the pending count raised to 2.
        phone.tap(phone.find("tv_startuse", 2));
        phone.waitFor(300);
        phone.back();
        TestServer.waitForActivity(phone, MyCouponActivity.class);
        phone.waitFor(300);
        assertNotNull(phone.findText("待使用(2)"));
        assertNotNull(phone.findText("水果满99减20"));

        // With cat_id 1, each button's label follows this user's claim state, so the fruit coupon
        // claimed above already reads as claimed.
        open(phone, ".ui.special.CateCouponActivity", "cat_id", "1");
        assertEquals("生鲜满59减10", text(phone, "tv_title", 2));
        assertEquals("立即领取", text(phone, "tv_btn"));
        assertEquals("the fruit coupon is claimed already", "已领取", text(phone, "tv_btn", 2));
        phone.tap(phone.find("tv_btn", 1));
        phone.waitFor(300);
        // This screen's success toast differs from the centre's, which ends in an exclamation
        // mark.
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(claimed("1"));
        assertEquals("已领取", text(phone, "tv_btn"));
    }

    @Test
    public void themeCouponClaimAndAStaleSecondClaimIsRefused() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/center/thematic", "group_id", "1");
        assertEquals("鲜果节", text(phone, "tv_title"));
        assertNotNull(phone.findText("【自营】赣南脐橙 5斤装"));

        // Tapping the first top coupon on the theme page claims coupon 1; tv_cancel then dismisses
        // what the claim opened.
        phone.tap(phone.find("rlThematicTopLayout", 1));
        phone.waitFor(300);
        assertNotNull(claimed("1"));
        phone.tap(phone.find("tv_cancel", 1));

        // the goods page claims the second coupon; back on the theme page, still showing it unclaimed
        phone.tap(phone.find("ll_goods", 1));
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        phone.waitFor(300);
        phone.tap(phone.find("ll_reduced", 1));
        phone.tap(phone.find("tv_get", 2));
        phone.waitFor(300);
        assertNotNull(claimed("2"));
        phone.tap(phone.find("tv_finish", 1));
        phone.back();
        TestServer.waitForActivity(phone, ThematicCenterActivity.class);
        // The theme page still offers coupon 2 as it was before the goods page claimed it, so this
        // tap reaches the server, which refuses it.
        phone.tap(phone.find("rlThematicTopLayout", 2));
        phone.waitFor(300);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());

        // An unknown group id is answered with an error toast.
        open(phone, "/center/thematic", "group_id", "9");
        assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCouponTabsListTheCouponsByLabelAndLinkTheCentre() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/purse/usercoupon");
        TestServer.waitForActivity(phone, UserCouponActivity.class);
        phone.waitFor(500);
        // The list holds one coupon per state, in the order pending, used, expired, and has no
        // fourth row.
        assertEquals("pending", "声悦满100减10", text(phone, "tv_couponname", 1));
        assertEquals("used", "饼干5元无门槛", text(phone, "tv_couponname", 2));
        assertEquals("expired", "春节全场10元券", text(phone, "tv_couponname", 3));
        assertNull(phone.find("tv_couponname", 4));
        phone.tap(phone.find("tvLjzx", 1));
        TestServer.waitForActivity(phone, CouponCenterActivity.class);
    }
}
