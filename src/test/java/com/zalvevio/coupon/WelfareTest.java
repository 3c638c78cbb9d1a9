/*
 * Checks the welfare screen reached from the Mine tab: its three totals, and the paged list under
 * each label tab. currentList picks the pager's visible page, so assertions read the list under
 * the selected tab and not a neighbour the pager keeps alive. The logged-out test only expects the
 * server's login toast.
 */
package com.zalvevio.coupon;

import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static com.zalvevio.ShopTests.openTab;
import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.TestServer;
import com.zalvevio.device.Phone;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.ui.main.welfare.WelfareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine menu's welfare page, secret/overview totals and secret/lists pages per label. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /** The list on the pager's current page. */
    private static RecyclerView currentList(Phone phone) {
        // Child order need not match page order, so the current page is the child whose left edge
        // sits at current index × pager width. For example, page 1 of a 1080-pixel-wide pager
        // starts at 1080.
        ViewPager pager = (ViewPager) phone.find("view_pager", 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.recyclerlist);
            }
        }
        // Reached when no child sits at that offset, for instance before the pager has laid out.
        throw new AssertionError("no current page");
    }

    @Test
    public void totalsThenPagesPerLabel() {
        fresh();
        TestServer.loginDemo();
        Phone phone = openTab("我的");
        View label = phone.findText("福利金");
        phone.tap(((ViewGroup) label.getParent()).findViewById(R.id.ll_btn));
        TestServer.waitForActivity(phone, WelfareActivity.class);
        phone.waitFor(300);
        assertEquals("18.00", text(phone, "tvTotalFee"));
        assertEquals("11.20", text(phone, "tvValidFee"));
        assertEquals("5.00", text(phone, "tvPendingFee"));

        RecyclerView all = currentList(phone);
        assertEquals(3, all.getAdapter().getItemCount());
        // Four pull-up swipes ask for further pages. The count grows from 3 to 5, and the empty
        // page after that adds nothing, so the extra swipes do no harm.
        for (int i = 0; i < 4; i++) {
            phone.swipe(phone.find("smartRefresh", 1), true);
            phone.waitFor(300);
        }
        assertEquals("the second page, then an empty one", 5, all.getAdapter().getItemCount());

        // Switching to that label tab loads its own list, which holds one entry.
        phone.tap(phone.findText("已失效"));
        phone.waitFor(500);
        RecyclerView invalid = currentList(phone);
        assertEquals(1, invalid.getAdapter().getItemCount());
        TextView status = invalid.findViewById(R.id.tvStatusText);
        assertEquals("已失效", status.getText().toString());
        // Tapping the status of the invalid entry shows the reason it became invalid.
        phone.tap(status);
        assertNotNull("the reason", phone.findText("订单已退款，福利金失效"));
    }

    @Test
    public void loggedOutTheServerAsksForALogin() {
        fresh();
        SessionBean.loginOut();
        Phone phone = launch();
        // The route path opens the screen directly, and the server's refusal surfaces as a toast.
        open(phone, "/user/pageWelfare");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
