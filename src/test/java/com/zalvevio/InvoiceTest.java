/*
 * Robolectric tests of the demo account's invoice titles, checked both on screen and in the
 * store's invoices list. The first test adds a company title as default and edits the second title
 * into a personal one. It then moves the default and deletes the first title, checking after each
 * step which row shows 默认 and whether is_default in the store agrees. The second test checks the
 * tax number rules and the toast for an unknown id. The third registers an EventBus subscriber to
 * receive the title picked in select mode.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zalvevio.beans.InvoiceBean;
import com.zalvevio.device.Phone;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.order.AddInvoiceActivity;
import com.zalvevio.ui.order.InvoiceChooseActivity;
import com.zalvevio.ui.order.WriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.List;

/** Invoice titles: the list from Mine (add, edit, default, delete), the checks on a title, picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * The account is looked up in the store on each call, so the list reflects the latest saves.
     */
    private static List<JsonObject> invoices() {
        return TestServer.get().store().findByMobile(TestServer.DEMO_MOBILE).invoices;
    }

    /**
     * index is the 0-based position in the stored list, while the screen's #n suffix counts from
     * 1; field(2, ...) is the row shown as #3.
     */
    private static String field(int index, String name) {
        return invoices().get(index).get(name).getAsString();
    }

    /**
     * Saving returns to the list; the wait lets the list reload before rows are read.
     */
    private static void saved(Phone phone) {
        tap(phone, "tv_confirm");
        TestServer.waitForActivity(phone, InvoiceChooseActivity.class);
        phone.waitFor(300);
    }

    @Test
    public void titlesAreAddedEditedMadeDefaultAndDeleted() {
        Phone phone = mineTab();
        tap(phone, "\"开票信息\"");
        TestServer.waitForActivity(phone, InvoiceChooseActivity.class);
        phone.waitFor(300);
        // The account starts with two titles, and the first is the default.
        assertEquals("默认", text(phone, "cb_set_default#1"));

        tap(phone, "tv_handle");
        TestServer.waitForActivity(phone, AddInvoiceActivity.class);
        type(phone, "et_name", "上海示例贸易有限公司");
        type(phone, "et_number", "91310000ma1fl4xx2q");
        tap(phone, "cb_default");
        saved(phone);
        // The new title is listed third. Its lowercase tax number is shown in upper case.
        assertEquals("上海示例贸易有限公司 (企业) ", text(phone, "tv_name#3"));
        assertEquals("纳税识别号:91310000MA1FL4XX2Q", text(phone, "tv_number#2"));
        assertEquals("默认", text(phone, "cb_set_default#3"));
        assertEquals("设为默认", text(phone, "cb_set_default#1"));
        // Saving the new title as default clears the old default, so only index 2 holds 1.
        assertEquals("0", field(0, "is_default"));
        assertEquals("1", field(2, "is_default"));

        tap(phone, "tv_edit#2");
        TestServer.waitForActivity(phone, AddInvoiceActivity.class);
        phone.waitFor(300);
        assertEquals("91330106MA27Y5QX3K", text(phone, "et_number"));
        tap(phone, "rb_personal");
        type(phone, "et_name", "王小明");
        saved(phone);
        assertEquals("王小明 (个人) ", text(phone, "tv_name#2"));
        // Switching to personal stores type 1 and an empty id_num, even though the title had a tax
        // number before.
        assertEquals("1", field(1, "type"));
        assertEquals("", field(1, "id_num"));

        tap(phone, "cb_set_default#2");
        waitForToast(phone, "设置成功");
        assertEquals("默认", text(phone, "cb_set_default#2"));
        assertEquals("设为默认", text(phone, "cb_set_default#3"));
        assertEquals("1", field(1, "is_default"));
        assertEquals("0", field(2, "is_default"));

        tap(phone, "tv_delete#1");
        waitForToast(phone, "删除成功");
        assertEquals("王小明 (个人) ", text(phone, "tv_name#1"));
        // After the delete two titles remain, and the personal title is now #1.
        assertEquals(2, invoices().size());
        // the default moved up with the delete: setting another one switches it off
        tap(phone, "cb_set_default#2");
        waitForToast(phone, "设置成功");
        assertEquals("设为默认", text(phone, "cb_set_default#1"));
        assertEquals("默认", text(phone, "cb_set_default#2"));
    }

    @Test
    public void aCompanyTitleNeedsAValidTaxNumberAndAnUnknownTitleIsNotShown() {
        Phone phone = mineTab();
        phone.open("/order/invoiceadd", new Bundle());
        type(phone, "et_name", "上海示例贸易有限公司");
        tap(phone, "tv_confirm");
        // An empty tax number is reported first. Then 12345 fails the rule of 15, 18 or 20
        // characters.
        waitForToast(phone, "请输入识别码");
        type(phone, "et_number", "12345");
        tap(phone, "tv_confirm");
        waitForToast(phone, "纳税人识别号为15、18或20位数字或字母");
        // The screen stays open and the store still holds its two starting titles, so neither
        // failed save wrote anything.
        assertTrue(phone.top() instanceof AddInvoiceActivity);
        assertEquals(2, invoices().size());

        Bundle unknown = new Bundle();
        unknown.putString("id", "99");
        phone.open("/order/invoiceadd", unknown);
        waitForToast(phone, "发票信息不存在");
    }

    /** What the write-order screen does with the title picked for it. */
    public static class Starter {
        /**
         * Set when the bus delivers a picked title; null until then.
         */
        InvoiceBean picked;

        @Subscriber(tag = WriteOrderActivity.evenbus_invoice_select, mode = ThreadMode.MAIN)
        public void invoiceSelectResult(InvoiceBean bean) {
            picked = bean;
        }
    }

    @Test
    public void aTitlePickedInSelectModeGoesBackToItsStarter() {
        Phone phone = mineTab();
        Starter starter = new Starter();
        // The subscriber is registered before the list opens so the pick is not missed. It is
        // unregistered in finally so the default bus drops it even if an assertion fails.
        EventBus.getDefault().register(starter);
        try {
            Bundle select = new Bundle();
            select.putBoolean("isSelect", true);
            phone.open("/order/invoicelist", select);
            phone.waitFor(300);
            // Select mode hides the edit action. A tap on a title sends that title to the
            // subscriber and closes the list, leaving Main on top.
            assertNull(phone.find("tv_edit", 1));
            tap(phone, "tv_name#2");
            assertEquals("杭州演示科技有限公司", starter.picked.title);
            assertEquals("91330106MA27Y5QX3K", starter.picked.id_num);
            assertTrue(phone.top() instanceof MainActivity);
        } finally {
            EventBus.getDefault().unregister(starter);
        }
    }
}
