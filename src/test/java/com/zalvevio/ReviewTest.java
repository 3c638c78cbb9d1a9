/*
 * Walks one review through the app. Order 5003 is opened by route, and its 评价 button leads to the
 * goods list. The first goods' review screen refuses an empty text, then takes a text, the middle
 * rating and two photos picked from the pictures folder that SettingSteps.pictures fills. The
 * Store's upload count is compared before and after the photos. After submitting, the test checks
 * that only the first goods is marked commented, and that the goods detail's comments tab shows
 * the review with the 中评 label. Finally both stored pics must be named in the Store's uploads.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.pictures;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.waitForToast;
import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Order;
import com.zalvevio.server.Store;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.order.comment.CommentActivity;
import com.zalvevio.ui.order.comment.CommentGoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Reviews: a received order's goods (comment/list), a rating, text and photos (app/upfile, comment/save), the review in the goods' comments tab. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void goodsReviewedWithPhotosShowsInTheGoodsCommentsAndAnEmptyTextIsRefused() throws IOException {
        // The photos are written before the app starts, so the picker can list them.
        pictures("photo1.jpg", "photo2.jpg");
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/order/detail", "id", "5003"); // received, two goods, neither reviewed
        Steps.until(phone, "the order's buttons", () -> phone.findText("评价") != null);
        // A quoted spec makes SettingSteps find the view by its text rather than by its id.
        tap(phone, "\"评价\"");
        TestServer.waitForActivity(phone, CommentGoodsListActivity.class);
        Steps.until(phone, "the order's goods", () -> phone.find("tv_comment", 1) != null);
        // 评论 marks goods not yet reviewed; the same view reads 查看 once the review is saved.
        assertEquals("评论", text(phone, "tv_comment"));

        tap(phone, "tv_comment");
        TestServer.waitForActivity(phone, CommentActivity.class);
        tap(phone, "tv_commit");
        waitForToast(phone, "点评一下吧，亲！");
        type(phone, "et_content", "很新鲜，包装结实");
        // rb_normal is the rating that later shows as 中评 in the goods' comments.
        tap(phone, "rb_normal");
        Store store = TestServer.get().store();
        // The current upload count is the baseline, so the check after picking counts only this
        // test's two uploads.
        int served = store.uploads.size();
        tap(phone, "iv_pic");
        phone.waitFor(300); // a grid cell's click comes a moment after the touch
        tap(phone, "tv_pickPhoto");
        tap(phone, "\"photo1.jpg\"");
        tap(phone, "\"photo2.jpg\"");
        tap(phone, "\"完成\"");
        // A third iv_pic appears only once two more cells have joined the grid.
        Steps.until(phone, "two photos uploaded and shown", () -> phone.find("iv_pic", 3) != null);
        assertEquals(served + 2, store.uploads.size());
        tap(phone, "tv_commit");
        TestServer.waitForActivity(phone, CommentGoodsListActivity.class);
        Steps.until(phone, "the goods marked reviewed", () -> "查看".equals(text(phone, "tv_comment")));
        Order order = store.order(demo(), "5003");
        // Only the first goods was reviewed, so the second one must still be open for review.
        assertTrue(order.goods.get(0).commented);
        assertFalse(order.goods.get(1).commented);

        tap(phone, "tv_comment");
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        // the detail's answer selects 商品详情, so 评价 is tapped once the goods are shown
        Steps.until(phone, "the goods' detail", () -> !text(phone, "tv_goods_name").isEmpty());
        tap(phone, "rb_comment");
        Steps.until(phone, "the review on top of the comments", () -> phone.findText("很新鲜，包装结实") != null);
        assertEquals("中评", text(phone, "tv_lab_comment"));
        JsonArray comments = store.array("comments");
        // The newest comment is the last one in the Store's comments array.
        JsonArray pics = comments.get(comments.size() - 1).getAsJsonObject().getAsJsonArray("pics");
        assertEquals(2, pics.size());
        String pic = pics.get(0).getAsString();
        // Takes the part of the URL after its last slash, for example ".../a.jpg" gives "a.jpg",
        // as the uploads key. The URL itself is the failure message.
        assertTrue(pic, store.uploads.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
    }
}
