/*
 * Robolectric tests that drive the address screens through SettingSteps helpers and check both the
 * UI and the demo account's records in TestServer's store. They cover setting a default, deleting,
 * adding with the four-level area selector and editing, the JD address flow with its phone check,
 * picking an address back into goods detail, and the province and city wheel pickers returning
 * their choice.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.mineTab;
import static com.zalvevio.SettingSteps.settings;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.view;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.widget.WheelView;
import com.google.gson.JsonObject;
import com.zalvevio.MainApp;
import com.zalvevio.device.Phone;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.ui.address.AddAddressActivity;
import com.zalvevio.ui.address.AddressListActivity;
import com.zalvevio.ui.address.EditAddressJDActivity;
import com.zalvevio.ui.address.addresschoice.AddressChoiceActivity;
import com.zalvevio.ui.goods.GoodsDetailActivity;
import com.zalvevio.ui.shop.ShopInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Addresses: the list (default, delete, pick), adding and editing over the area tree, JD mode, the area wheels. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Reread from the store on each call, so assertions see what the screens sent.
     */
    private static List<JsonObject> addresses() {
        return TestServer.get().store().findByMobile(TestServer.DEMO_MOBILE).addresses;
    }

    /**
     * Taps each area name in order and waits after each one so the next level can appear.
     */
    private static void pick(Phone phone, String... areas) {
        for (String area : areas) {
            // A quoted argument makes tap match a view by its text instead of by its id name.
            tap(phone, "\"" + area + "\"");
            phone.waitFor(300);
        }
    }

    @Test
    public void listDefaultDeleteAddAndEdit() {
        Phone phone = mineTab();
        tap(phone, "\"地址管理\"");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        // The #n suffix picks the nth matching row of the list.
        assertEquals("李四", text(phone, "tv_accept_name#2"));
        tap(phone, "radio_default_address#2");
        waitForToast(phone, "设置成功");
        // Making the second address default clears the flag on the first one in the store.
        assertEquals("n", addresses().get(0).get("is_default").getAsString());
        assertEquals("y", addresses().get(1).get("is_default").getAsString());

        tap(phone, "ll_delete#1");
        tap(phone, "\"确定\"");
        waitForToast(phone, "删除成功");
        assertEquals(1, addresses().size());
        // After the first row is deleted, the remaining contact moves up to row 1.
        assertEquals("李四", text(phone, "tv_accept_name#1"));

        tap(phone, "tv_add_address");
        TestServer.waitForActivity(phone, AddAddressActivity.class);
        type(phone, "et_phone", "13700000002");
        type(phone, "et_address", "天河路100号");
        tap(phone, "btn_save");
        // Saving while the name is still empty shows the incomplete-address toast and stays on the
        // form.
        waitForToast(phone, "请完善地址信息");
        type(phone, "et_name", "王五");
        tap(phone, "ctner_select_zone");
        phone.waitFor(300);
        pick(phone, "广东省", "广州市", "天河区", "石牌街道");
        assertEquals("广东省广州市天河区石牌街道", text(phone, "tv_select_zone"));
        tap(phone, "btn_save");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        assertEquals("王五", text(phone, "tv_accept_name#2"));
        JsonObject added = addresses().get(1);
        // The picked street's town code and name are both stored, and a newly added address is not
        // the default.
        assertEquals("440106001", added.get("town").getAsString());
        assertEquals("石牌街道", added.get("town_name").getAsString());
        assertEquals("n", added.get("is_default").getAsString());

        tap(phone, "ll_edit#2");
        TestServer.waitForActivity(phone, AddAddressActivity.class);
        phone.waitFor(300);
        assertEquals("广东省广州市天河区石牌街道", text(phone, "tv_select_zone"));
        type(phone, "et_name", "王五六");
        tap(phone, "btn_save");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        assertEquals("王五六", text(phone, "tv_accept_name#2"));
        // added was fetched before the edit, so these checks need the edit to change that same
        // stored record.
        assertEquals("王五六", added.get("accept_name").getAsString());
        assertEquals("440106001", added.get("town").getAsString());
    }

    @Test
    public void jdAddressIsAddedWithTheFourLevelSelector() {
        Phone phone = settings();
        tap(phone, "ll_jd_address");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        tap(phone, "tv_add_address");
        TestServer.waitForActivity(phone, EditAddressJDActivity.class);
        type(phone, "et_name", "赵六");
        type(phone, "et_phone", "136000");
        type(phone, "et_address", "石牌东路5号");
        tap(phone, "ctner_select_zone");
        phone.waitFor(300);
        pick(phone, "广东省", "深圳市", "南山区", "粤海街道");
        // The JD selector puts a space after every level, including the last one.
        assertEquals("广东省 深圳市 南山区 粤海街道 ", text(phone, "tv_select_zone"));
        tap(phone, "btn_save");
        // A six-digit phone number fails validation, so the form stays open.
        waitForToast(phone, "请输入正确的手机号");
        type(phone, "et_phone", "13600000003");
        tap(phone, "btn_save");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        assertEquals("赵六", text(phone, "tv_accept_name#1"));
        // Shown in row 1 of the JD list but stored at index 2, after the two ordinary addresses.
        JsonObject added = addresses().get(2);
        assertEquals("1", added.get("type").getAsString());
        assertEquals("440305002", added.get("town").getAsString());
        assertEquals("y", added.get("is_default").getAsString()); // the first JD address
    }

    @Test
    public void anAddressPickedFromTheListGoesBackToGoodsDetail() {
        Phone phone = mineTab();
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        // Opens goods 1 by route path, with the id also passed as an extra.
        phone.open("/goods/1", extras);
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        tap(phone, "ll_select_address");
        TestServer.waitForActivity(phone, AddressListActivity.class);
        phone.waitFor(300);
        tap(phone, "\"李四\"");
        TestServer.waitForActivity(phone, GoodsDetailActivity.class);
        String shown = text(phone, "tv_select_address");
        // Checks the area prefix and the street suffix of the picked address; the assertion
        // message carries the actual text on failure.
        assertTrue(shown, shown.startsWith("北京市北京市朝阳区") && shown.endsWith("建国门外大街1号"));
    }

    @Test
    public void areaWheelsReturnTheChoiceToTheirCaller() {
        Phone phone = mineTab();
        // Opens ShopInfoActivity by a class name relative to the app package.
        phone.open(".ui.shop.ShopInfoActivity", new Bundle());
        TestServer.waitForActivity(phone, ShopInfoActivity.class);
        tap(phone, "ll_address_choice");
        TestServer.waitForActivity(phone, AddressChoiceActivity.class);
        ((WheelView) view(phone, "wv_province")).setCurrentItem(1);
        ((WheelView) view(phone, "wv_city")).setCurrentItem(1);
        tap(phone, "tv_complete");
        TestServer.waitForActivity(phone, ShopInfoActivity.class);
        // Wheel index 1 on province and city picks the second entry of each, shown joined by
        // hyphens with the district.
        assertEquals("广东省-深圳市-南山区", text(phone, "tv_store_address_choice"));

        // the older picker of the library module: province and city only
        @SuppressWarnings("unchecked")
        ArrayList<ProvinceModelBean> provinces = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject(AreaAddressUtil.KEY_AREA_DATA);
        // Starts the library's own picker by class name and feeds it the area list cached in
        // MainApp.mAcache.
        Activity older = phone.start(new Intent().setClassName(phone.top(), "com.galvero.baseproject.activities.AddressChoiceActivity")
                .putExtra("provinces", provinces));
        ((WheelView) view(phone, "wv_province")).setCurrentItem(1);
        tap(phone, "tv_complete");
        // The picker returns its choice as a serializable AddressBean under "address"; only the
        // province wheel was moved, so the city comes from that province's default position.
        AddressBean chosen = (AddressBean) shadowOf(older).getResultIntent().getSerializableExtra("address");
        assertEquals("广东省", chosen.getProvince());
        assertEquals("440100", chosen.getCityId());
    }
}
