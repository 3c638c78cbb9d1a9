/*
 * Drives the rankings screens against TestServer's data and checks what each screen shows and
 * which activity a tap opens. The first test walks from the home tile through the list of boards
 * to one board and on into a goods detail. The second sends an unknown board id through the app's
 * link routing and expects the refusal toast. Each test starts from fresh() and launch().
 */
package com.zalvevio.goods;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.goods.ranking.ClassifyRankingTabListActivity;
import com.zalvevio.ui.goods.ranking.RankingListActivity;
import com.zalvevio.utils.TurnUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rankings tile shows the boards of goods/rankOverview; a board lists goods/rankDetail; a row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void boardsThenABoardThenItsGoods() {
        fresh();
        Phone phone = launch();
        phone.tap(phone.findText("排行榜"));
        TestServer.waitForActivity(phone, RankingListActivity.class);
        phone.waitFor(300);
        assertNotNull(phone.findText("新品榜"));
        assertEquals("生鲜热销榜", text(phone, "tv_title_ranking"));
        assertEquals("best seller first", "红富士苹果", text(phone, "tv_name_ranking1"));

        phone.tap(phone.find("tv_classify_ranking", 2));
        TestServer.waitForActivity(phone, ClassifyRankingTabListActivity.class);
        phone.waitFor(300);
        assertEquals("零食热销榜", text(phone, "tv_title"));
        assertEquals(3, ((RecyclerView) phone.find("recycler", 1)).getAdapter().getItemCount());
        // The expected hint ends in a space, so the sold count is compared exactly as the row
        // formats it.
        assertEquals("已售3400件 ", text(phone, "tv_rank_hint"));

        phone.tap(phone.find("tv_goods_title", 2));
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        phone.waitFor(300);
        assertEquals("自营 奶油夏威夷果", text(phone, "tv_goods_name"));
    }

    @Test
    public void anUnknownBoardIsRefused() {
        fresh();
        Phone phone = launch();
        // The link goes to TurnUtils from the top activity instead of coming from a tap. settle()
        // lets the resulting start run before the wait, and the board screen still opens even
        // though board 99 is then refused.
        TurnUtils.appTurnTo(phone.top(), "rankinfo://99", null);
        phone.settle();
        TestServer.waitForActivity(phone, ClassifyRankingTabListActivity.class);
        phone.waitFor(300);
        assertEquals("榜单不存在", ShadowToast.getTextOfLatestToast());
    }
}
