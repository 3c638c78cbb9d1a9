package com.zalvevio;

import static com.zalvevio.SettingSteps.pictures;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.view;
import static com.zalvevio.SettingSteps.waitForToast;
import static com.zalvevio.ShopTests.demo;
import static com.zalvevio.ShopTests.fresh;
import static com.zalvevio.ShopTests.launch;
import static com.zalvevio.ShopTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.NumberPicker;

import com.zalvevio.device.Phone;
import com.zalvevio.server.AfterSale;
import com.zalvevio.server.Order;
import com.zalvevio.server.Store;
import com.zalvevio.ui.order.aftersale.AfterSaleDetailActivity;
import com.zalvevio.ui.order.aftersale.RefundActivity;
import com.zalvevio.ui.order.aftersale.RefundGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** After-sale: refund only, return with photos, sending the goods back, and the request's detail at each step. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    private static final long PAST_REVIEW = 2 * 60 * 1000L;

    private static AfterSale lastRequest() {
        List<AfterSale> requests = demo().afterSales;
        return requests.get(requests.size() - 1);
    }

    /** The picker's wheel turned to the option, then confirmed. */
    private static void pick(Phone phone, String opener, String option) {
        tap(phone, opener);
        NumberPicker wheel = (NumberPicker) view(phone, "numberpicker_input").getParent();
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        tap(phone, "\"确定\"");
    }

    @Test
    public void refundOnlyNeedsAReasonAndIsRefundedWhenTheShopAgrees() {
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/order/detail", "id", "5006"); // paid, not shipped: 赣南脐橙 x1, 有机西兰花 x2
        Steps.until(phone, "the order's buttons", () -> phone.findText("申请退款") != null);
        tap(phone, "\"申请退款\"");
        TestServer.waitForActivity(phone, RefundActivity.class);
        Steps.until(phone, "the goods to refund", () -> phone.findText("有机西兰花 500g(9.90)") != null);
        tap(phone, "\"赣南脐橙 5斤装(29.90)\"");
        tap(phone, "\"有机西兰花 500g(9.90)\"");
        tap(phone, "btn_commit"); // no reason yet: the button takes no tap
        assertFalse(view(phone, "btn_commit").isEnabled());
        assertNull(phone.findText("确定要退款吗？"));
        pick(phone, "tv_reason", "拍错了/多拍了");
        type(phone, "et_illustrate", "规格拍错了");
        tap(phone, "btn_commit");
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, AfterSaleDetailActivity.class);
        Steps.until(phone, "the request", () -> "申请中".equals(text(phone, "tv_status")));
        assertEquals("仅退款", text(phone, "tv_type"));
        assertEquals("49.70", text(phone, "tv_amount"));
        assertEquals("拍错了/多拍了", text(phone, "tv_reason"));
        Order order = TestServer.get().store().order(demo(), "5006");
        assertEquals(Order.REFUND_APPLYING, order.goods.get(1).refundState);

        // the shop agrees once review_minutes have passed; every goods refunded before shipping closes the order
        lastRequest().time -= PAST_REVIEW;
        BigDecimal balance = demo().wallet.balance;
        open(phone, "/after/1", "id", "5006"); // what the order row's 查看售后 passes
        Steps.until(phone, "the refund", () -> "退款成功".equals(text(phone, "tv_status")));
        assertEquals("商家已同意退款，款项原路退回", text(phone, "tv_remark"));
        assertEquals(Order.CANCELLED, order.status);
        // paid from the balance: the amount goes back on it, with a log row
        assertEquals(balance.add(new BigDecimal("49.70")), demo().wallet.balance);
        assertEquals("售后退款 " + order.sn, demo().wallet.balanceLogs.get(demo().wallet.balanceLogs.size() - 1).note);
    }

    @Test
    public void returnWithAPhotoThenTheGoodsSentBackOnceTheShopAgrees() throws IOException {
        pictures("photo1.jpg");
        fresh();
        TestServer.loginDemo();
        Phone phone = launch();
        open(phone, "/after/refundgoods", "id", "5003"); // the order id, as a received order's goods row 申请退货 passes it
        TestServer.waitForActivity(phone, RefundGoodsActivity.class);
        Steps.until(phone, "the goods to return", () -> phone.findText("每日坚果 30袋(42.00)") != null);
        tap(phone, "\"每日坚果 30袋(42.00)\"");
        pick(phone, "tv_reason", "收到商品与描述不符");
        tap(phone, "btn_commit"); // no type chosen yet: the button takes no tap
        assertFalse(view(phone, "btn_commit").isEnabled());
        tap(phone, "tv_name#3"); // 退货退款, the first type under the two goods
        Store store = TestServer.get().store();
        int served = store.uploads.size();
        tap(phone, "iv_back_goods_pic_item");
        phone.waitFor(300);
        tap(phone, "tv_pickPhoto");
        tap(phone, "\"photo1.jpg\"");
        tap(phone, "\"完成\"");
        Steps.until(phone, "the photo uploaded", () -> phone.find("iv_del_pic_item", 1) != null);
        assertEquals(served + 1, store.uploads.size());
        tap(phone, "btn_commit");
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, AfterSaleDetailActivity.class);
        Steps.until(phone, "the request", () -> "申请中".equals(text(phone, "tv_status")));
        assertEquals("退货退款", text(phone, "tv_type"));
        assertEquals("42.00", text(phone, "tv_amount"));
        AfterSale request = lastRequest();
        assertEquals(1, request.pics.size());

        request.time -= PAST_REVIEW; // the shop agrees: the goods are to be sent back
        open(phone, "/after/sendgoods", "id", "5003"); // what the order row's 寄回商品 passes
        type(phone, "et_order_number", "ZT7788123456");
        tap(phone, "btn_commit"); // no carrier yet: the button takes no tap
        assertFalse(view(phone, "btn_commit").isEnabled());
        pick(phone, "tv_name", "中通快递");
        tap(phone, "btn_commit");
        waitForToast(phone, "保存成功");
        open(phone, "/after/1", "id", request.id);
        Steps.until(phone, "the goods on their way back", () -> "待商家收货".equals(text(phone, "tv_status")));
        assertEquals("中通快递", text(phone, "tv_send_name"));
        assertEquals("ZT7788123456", text(phone, "tv_send_code"));
        assertEquals(store.obj("after_sale").get("shop_addr").getAsString(), text(phone, "tv_address"));
    }
}
