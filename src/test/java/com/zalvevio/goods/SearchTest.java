/*
 * Runs keyword search and the search goods list against TestServer's goods and reads the results
 * straight from the screens' lists. search() carries a keyword from the home box through
 * SearchActivity to the TypeListActivity that it opens. The names() helpers turn a goods list into
 * its names, so a whole result order is compared as one string. The tests page with pull-up swipes
 * and waits, then apply tabs, sorts and filter panels, and check whether the list is replaced or
 * narrowed.
 */
package com.zalvevio.goods;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvevio.TestServer;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.search.SearchActivity;
import com.zalvevio.ui.search.TypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search (hot words, history, results with tabs, sorts, filters, paging) and the search goods list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Reads the activity's wareList field at call time, so each call sees what the activity holds
     * at that moment.
     */
    private static List<String> names(TypeListActivity list) {
        return names(list.wareList);
    }

    private static List<String> names(List<TaobaoGoodsBean> goodsList) {
        List<String> names = new ArrayList<>();
        for (TaobaoGoodsBean goods : goodsList) names.add(goods.name);
        return names;
    }

    /** From the home search box to the results of a keyword. */
    private static TypeListActivity search(Phone phone, String word) {
        phone.tap(phone.find("tv_search", 1));
        TestServer.waitForActivity(phone, SearchActivity.class);
        phone.waitFor(300);
        phone.type(phone.find("et_search_word", 1), word);
        // The same tv_search id is the home box on the first tap and the search button of
        // SearchActivity on this one.
        phone.tap(phone.find("tv_search", 1));
        TypeListActivity list = TestServer.waitForActivity(phone, TypeListActivity.class);
        phone.waitFor(300);
        return list;
    }

    @Test
    public void keywordResultsPageSortAndNarrowByBrand() {
        fresh();
        Phone phone = launch();
        TypeListActivity list = search(phone, "果");
        assertEquals(4, list.wareList.size());
        // The first page shows 4 goods and there are 6 in all. Three pull-ups are more than the
        // one further page needs, so the extra one reaches the empty third page that shows the end
        // footer.
        for (int i = 0; i < 3; i++) {
            phone.swipe(phone.find("rcv_type_list", 1), true);
            phone.waitFor(1300);
        }
        assertEquals("fruit, then nuts by name and the 果园鲜 brand",
                "[赣南脐橙 5斤装, 红富士苹果, 云南蓝莓, 泰国金枕榴莲, 每日坚果 30袋, 奶油夏威夷果]", names(list).toString());
        assertNotNull("the empty third page ends the list", phone.findText("没有更多的数据了"));

        // The price sort reloads from the first page, so the six paged goods give way to four
        // again, now ordered from the highest price down.
        phone.tap(phone.find("tv_price", 1));
        phone.tap(phone.findText("价格从高到低"));
        phone.waitFor(300);
        assertEquals("[泰国金枕榴莲, 每日坚果 30袋, 云南蓝莓, 赣南脐橙 5斤装]", names(list).toString());
        phone.tap(phone.find("tv_type", 1));
        phone.tap(phone.findText("坚果铺"));
        phone.waitFor(300);
        assertEquals("[每日坚果 30袋, 奶油夏威夷果]", names(list).toString());
    }

    @Test
    public void aSpecPickedAfterPagingReplacesTheList() {
        fresh();
        Phone phone = launch();
        TypeListActivity list = search(phone, "果");
        // Two pages are loaded before the filter, so the check shows that the filtered result
        // replaces the paged rows instead of being appended to them.
        for (int i = 0; i < 2; i++) {
            phone.swipe(phone.find("rcv_type_list", 1), true);
            phone.waitFor(1300);
        }
        phone.tap(phone.find("tv_brand", 1));
        phone.tap(phone.findText("5斤"));
        phone.tap(phone.findText("5斤装"));
        phone.tap(phone.find("tv_ok", 1));
        phone.waitFor(300);
        assertEquals("[赣南脐橙 5斤装, 红富士苹果]", names(list).toString());
    }

    @Test
    public void specPropertyAndCouponTabNarrowUntilNothingMatches() {
        fresh();
        Phone phone = launch();
        TypeListActivity list = search(phone, "果");
        // The 搜券 tab drops both nuts, because their brand's coupon is used up.
        phone.tap(phone.findText("搜券"));
        phone.waitFor(300);
        assertEquals("the nut brand's coupon is used up", "[赣南脐橙 5斤装, 红富士苹果, 云南蓝莓, 泰国金枕榴莲]", names(list).toString());
        phone.tap(phone.find("tv_brand", 1));
        phone.tap(phone.findText("5斤"));
        phone.tap(phone.findText("5斤装"));
        phone.tap(phone.find("tv_ok", 1));
        phone.waitFor(300);
        assertEquals("[赣南脐橙 5斤装, 红富士苹果]", names(list).toString());
        // 冷链 is added on top of the 5斤装 spec already picked, and no goods match both, so the list
        // empties and the empty view shows.
        phone.tap(phone.find("tv_spec", 1));
        phone.tap(phone.findText("冷链"));
        phone.tap(phone.find("tv_ok", 1));
        phone.waitFor(300);
        assertEquals(0, list.wareList.size());
        assertEquals(View.VISIBLE, phone.find("tv_empty_data", 1).getVisibility());
    }

    @Test
    public void hotWordsHistoryAndNoMatch() {
        fresh();
        Phone phone = launch();
        phone.tap(phone.find("tv_search", 1));
        TestServer.waitForActivity(phone, SearchActivity.class);
        phone.waitFor(300);
        assertNotNull(phone.findText("坚果"));
        // With the box still empty, the search tap is refused with a toast.
        phone.tap(phone.find("tv_search", 1));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        phone.type(phone.find("et_search_word", 1), "手机");
        phone.tap(phone.find("tv_search", 1));
        TypeListActivity list = TestServer.waitForActivity(phone, TypeListActivity.class);
        phone.waitFor(300);
        assertEquals(0, list.wareList.size());
        assertEquals("没有找到相关商品，去首页逛逛", text(phone, "tv_empty_data"));

        // Back on the search screen, the word just searched is listed under the history title.
        // Clearing it through the icon and the dialog switches the section back to the hot words.
        phone.back();
        assertEquals("历史搜索", text(phone, "tv_history_title"));
        assertEquals("手机", text(phone, "tv_tag"));
        phone.tap(phone.find("iv_history_icon", 1));
        phone.tap(phone.findText("确认"));
        assertEquals("热门搜索", text(phone, "tv_history_title"));
        assertEquals("坚果", text(phone, "tv_tag"));

        phone.tap(phone.findText("坚果"));
        list = TestServer.waitForActivity(phone, TypeListActivity.class);
        phone.waitFor(300);
        assertEquals("[每日坚果 30袋, 奶油夏威夷果]", names(list).toString());
    }

    @Test
    public void searchGoodsListShowsTheGoodsOfTheTextPageByPage() {
        fresh();
        Phone phone = launch();
        // Opens the goods list route directly with the text extra, without going through the
        // search screens, and the text appears in the list's own search box.
        open(phone, "/search/goodslist", "text", "果");
        assertEquals("果", text(phone, "ed_home_serach"));
        RecyclerView rows = (RecyclerView) phone.find("recycler", 1);
        List<TaobaoGoodsBean> found = ((BaseQuickAdapter<TaobaoGoodsBean, ?>) rows.getAdapter()).getData();
        assertEquals("[赣南脐橙 5斤装, 红富士苹果, 云南蓝莓, 泰国金枕榴莲]", names(found).toString());
        for (int i = 0; i < 3; i++) {
            phone.swipe(phone.find("smartLayout", 1), true);
            phone.waitFor(1300);
        }
        assertEquals("the second page is added",
                "[赣南脐橙 5斤装, 红富士苹果, 云南蓝莓, 泰国金枕榴莲, 每日坚果 30袋, 奶油夏威夷果]", names(found).toString());

        phone.tap(phone.find("rb_sales_tab", 1));
        phone.waitFor(500);
        // The sales tab reloads the list, so the data is read from the adapter again before it is
        // checked.
        found = ((BaseQuickAdapter<TaobaoGoodsBean, ?>) rows.getAdapter()).getData();
        assertEquals("销量 puts the best seller first", "每日坚果 30袋", found.get(0).name);
        // Child 0 is the first laid-out row, which need not be adapter position 0, so the expected
        // id is taken at the position RecyclerView reports for that view.
        View row = rows.getChildAt(0);
        phone.tap(row);
        GoodsDetailActivity detail = TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        assertEquals(found.get(rows.getChildAdapterPosition(row)).id, detail.getIntent().getStringExtra("id"));
    }
}
