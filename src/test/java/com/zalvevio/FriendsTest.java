/*
 * Robolectric test of the 特卖圈 tab with the demo account logged in. It checks how many posts each
 * tab's list holds, then works through the first post. Sharing copies the post's text to the
 * clipboard and raises its shares count in the store, and a refresh shows the new count. Tapping
 * the cover opens GPreviewActivity with the post's image URL, and the buy action opens the goods
 * detail for 101. The post helper reads a post by id straight from the store's moments array, so
 * expectations follow the server data.
 */
package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.goods.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** 特卖圈 lists the posts of each tab; a post's text is copied, its poster shared, its picture previewed, its goods bought. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void postsCopyPosterPreviewAndBuy() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = new Phone();
        Steps.startMain(phone);
        phone.tap(phone.findText("特卖圈"));
        // Both posters' names must show before counting, so both tab lists have loaded.
        Steps.until(phone, "posts", () -> phone.findText("小鲜官方") != null && phone.findText("运营小组") != null);
        RecyclerView hits = (RecyclerView) phone.find("recycler_fri", 1);
        assertEquals("每日爆款: type 0", 3, hits.getAdapter().getItemCount());
        assertEquals("宣传素材: type 1", 2, ((RecyclerView) phone.find("recycler_fri", 2)).getAdapter().getItemCount());
        String content = post("1").get("content").getAsString();
        assertNotNull(phone.findText(content));
        assertNotNull(phone.findText("12次分享"));

        // Opening the share choices already counts a share. Before any choice is tapped, the
        // clipboard holds the post's text and the stored shares has gone from 12 to 13.
        phone.tap(phone.find("tvShareOper", 1));
        Steps.until(phone, "share choices", () -> phone.find("tv_weixin", 1) != null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("13", post("1").get("shares").getAsString());
        phone.tap(phone.find("tv_weixin", 1));
        phone.waitFor(200);
        assertEquals("the share stand-in's answer", "没有安装微信或版本不兼容", ShadowToast.getTextOfLatestToast());
        ((SmartRefreshLayout) phone.find("smartRefresh", 1)).autoRefresh();
        // The on-screen count is checked only after a forced refresh, which reloads the list with
        // the new shares value.
        Steps.until(phone, "new share count", () -> phone.findText("13次分享") != null);

        phone.tap(phone.find("ivCoverFre", 1));
        assertTrue(phone.top() instanceof GPreviewActivity);
        ArrayList<Parcelable> shown = phone.top().getIntent().getParcelableArrayListExtra("imagePaths");
        // The stored img holds a {base} placeholder, and the preview URL must equal it with the
        // server's base URL put in its place.
        assertEquals(post("1").get("img").getAsString().replace("{base}", TestServer.get().baseUrl()),
                ((IThumbViewInfo) shown.get(0)).getUrl());
        phone.back();

        phone.tap(phone.find("tvBuyOper", 1));
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        // The buy action opens the goods detail with id 101, the goods tied to this post.
        assertEquals("101", phone.top().getIntent().getStringExtra("id"));
    }

    /**
     * Linear search over moments; an id not found fails the test with that id.
     */
    private static JsonObject post(String id) {
        for (JsonElement e : TestServer.get().store().data.getAsJsonArray("moments")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }
}
