package com.zalvevio.goods;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.goods.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods grid: a recommendation tab pages through goods/search and a cell opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsTest {

    @Test
    public void tabGridPagesUntilAnEmptyPageAndACellOpensTheDetail() {
        fresh();
        Phone phone = launch();
        phone.waitFor(1000);
        RecyclerView grid = (RecyclerView) phone.find("recycler_home_sontab", 1);
        assertEquals("first page of 生鲜", 4, grid.getAdapter().getItemCount());

        // the header folds away, the grid scrolls to its end, then each pull-up asks for the next page
        for (int i = 0; i < 6; i++) {
            phone.swipe(phone.find("smart_home_tab", 1), true);
            phone.waitFor(300);
        }
        assertEquals("second page added, the empty third one ends it", 6, grid.getAdapter().getItemCount());

        TextView price = (TextView) phone.find("tv_goods_curr_price", 1);
        String title = ((TextView) ((View) price.getParent()).findViewById(R.id.tv_goods_title)).getText().toString();

        // 零食 loads its own first page; back on 生鲜 a pull-up goes on after 生鲜's last page
        phone.tap(phone.find("tvSubTabName", 2));
        phone.waitFor(500);
        phone.tap(phone.find("tvSubTabName", 1));
        phone.waitFor(500);
        phone.swipe(phone.find("smart_home_tab", 1), true);
        phone.waitFor(500);
        assertEquals("no page of 生鲜 added twice", 6, grid.getAdapter().getItemCount());

        phone.tap(price);
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        phone.waitFor(500);
        assertEquals(title, text(phone, "tv_goods_name"));
        assertEquals(price.getText().toString(), text(phone, "tv_goods_curr_price"));
    }
}
