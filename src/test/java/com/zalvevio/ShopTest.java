/*
 * Covers the membership upgrade screen, the store application and edit forms, and the result
 * handling in WXPayEntryActivity, against the test server's Store. The paid level's pay dialog is
 * tried with no choice, then Alipay, then WeChat; none completes on Robolectric, so group_id stays
 * the same, while the WeChat attempt leaves the WX_PAY_SJ flag set. The store level fills
 * ShopAdmissionsActivity with three PNG pictures, checks that a missing picture is refused, and
 * reads the saved shop back from the Store and from the review, edit and join screens. The last
 * test feeds wechatAnswer intents and checks where the callback goes under each stored flag and on
 * a cancel.
 */
package com.zalvevio;

import static com.zalvevio.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.a;
import com.zalvevio.device.Phone;
import com.zalvevio.server.Store;
import com.zalvevio.ui.purse.ExtractExamineActivity;
import com.zalvevio.ui.setting.AccountUpgradeActivity;
import com.zalvevio.ui.setting.AccountUpgradeStep2Activity;
import com.zalvevio.ui.shop.ShopAdmissionsActivity;
import com.zalvevio.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Membership upgrade, the store info, the WeChat pay callback. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static Phone upgradeScreen() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = ShopTests.launch();
        assertNull(phone.open("/setting/accupdate", new Bundle()));
        TestServer.waitForActivity(phone, AccountUpgradeActivity.class);
        // The half-second wait lets the level list arrive before the tests read tv_viptext and tap
        // tv_startkait.
        phone.waitFor(500);
        return phone;
    }

    /**
     * Taps the picture slot, then the dialog's pick entry, then the named file, then 完成; the 800
     * ms wait gives the chosen image time to show.
     */
    private static void pick(Phone phone, String picker, String photo) {
        phone.tap(phone.find(picker, 1));
        phone.tap(phone.find("tv_pickPhoto", 1));
        phone.waitFor(300);
        phone.tap(phone.findText(photo));
        phone.tap(phone.findText("完成"));
        phone.waitFor(800);
    }

    /** What the WeChat app sends back after a pay: its SDK's intent with the checksum it makes. */
    static Intent wechatAnswer(int errCode) {
        // The test below reads an errcode of 0 as a finished pay and -2 as a cancel.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_checksum", a.a(null, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", errCode);
    }

    @Test
    public void paidLevelOpensThePayDialogAndBillingStaysUnpaid() {
        Phone phone = upgradeScreen();
        assertEquals("VIP会员", text(phone, "tv_viptext", 2));
        // The second tv_startkait belongs to the VIP level that tv_viptext names, and its dialog
        // shows a fee of 99.00.
        phone.tap(phone.find("tv_startkait", 2));
        phone.waitFor(500);
        assertEquals("99.00", text(phone, "tv_fee"));

        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(300);
        // Confirming before a pay way is chosen only brings a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        phone.tap(phone.findText("支付宝"));
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(500);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // After the failed pay, account 1's group_id is still "1".
        assertEquals("1", TestServer.get().store().accounts.get(1).profile.get("group_id").getAsString());

        phone.tap(phone.find("tv_startkait", 2));
        phone.waitFor(500);
        phone.tap(phone.findText("微信支付"));
        phone.tap(phone.find("tv_confirm", 1));
        phone.waitFor(500);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        // The WeChat attempt leaves WX_PAY_SJ true, the flag that the callback test later reads
        // and clears.
        assertTrue(SPUtils.getInstance().getBoolean("WX_PAY_SJ", false));
    }

    @Test
    public void storeLevelAsksForStoreInfoThenJoins() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // These are real 40×40 PNG images, unlike the zero-filled files that SettingSteps.pictures
        // writes.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Phone phone = upgradeScreen();
        phone.tap(phone.find("tv_startkait", 3));
        TestServer.waitForActivity(phone, AccountUpgradeStep2Activity.class);
        phone.tap(phone.find("iv_startjion", 1));
        ShopAdmissionsActivity form = TestServer.waitForActivity(phone, ShopAdmissionsActivity.class);
        // The third level passes group_id "3" on to the form.
        assertEquals("3", form.getIntent().getStringExtra("group_id"));
        phone.waitFor(300);

        phone.type(phone.find("et_name", 1), "张三");
        phone.type(phone.find("et_store_name", 1), "张三水果店");
        phone.type(phone.find("et_store_telphone", 1), "0571-88886666");
        phone.type(phone.find("et_store_address_detail", 1), "文一路100号");
        phone.tap(phone.findText("日用百货"));
        phone.tap(phone.find("ll_address_choice", 1));
        phone.waitFor(300);
        // Taps province, city, district and street in turn, with a short wait after each so the
        // next column can fill.
        for (String place : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            phone.tap(phone.findText(place));
            phone.waitFor(100);
        }
        pick(phone, "iv_yyzz_pic", "a.png");
        pick(phone, "iv_mtz_pic", "b.png");
        phone.tap(phone.find("tv_store_submit", 1));
        // With two of the three pictures given, submit is refused and no shop is saved for account
        // 1.
        assertEquals("请上传名片或身份证", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.get().store().accounts.get(1).shop);
        pick(phone, "iv_sfz_pic", "c.png");
        phone.tap(phone.find("tv_store_submit", 1));
        TestServer.waitForActivity(phone, ExtractExamineActivity.class);

        JsonObject shop = TestServer.get().store().accounts.get(1).shop;
        assertEquals("日用百货", shop.get("business").getAsString());
        assertEquals("440305002", shop.get("town").getAsString());
        // head_img holds a URL on the server's /files/ path, meaning the picture was uploaded.
        assertTrue(shop.get("head_img").getAsString().contains("/files/"));

        phone.back();
        TestServer.waitForActivity(phone, AccountUpgradeStep2Activity.class);
        // Now that account 1 has a shop, the same join tap goes straight to 开通成功, and group_name
        // turns into 店主.
        phone.tap(phone.find("iv_startjion", 1));
        TestServer.waitForActivity(phone, ExtractExamineActivity.class);
        assertEquals("开通成功", text(phone, "tv_title"));
        assertEquals("店主", TestServer.get().store().accounts.get(1).profile.get("group_name").getAsString());

        // The review form reloads the saved shop, including the address text and three picture
        // cells.
        phone.open("/mine/store_admissions", new Bundle());
        phone.waitFor(500);
        assertEquals("张三水果店", text(phone, "et_store_name"));
        assertEquals("广东省 深圳市 南山区粤海街道", text(phone, "tv_store_address_choice"));
        assertNotNull(phone.find("ivChooseImg", 3));

        phone.open(".ui.shop.ShopInfoActivity", new Bundle());
        phone.waitFor(500);
        assertEquals("日用百货", text(phone, "et_store_business"));
        // Emptying the business field is refused before anything is sent.
        phone.type(phone.find("et_store_business", 1), "");
        phone.tap(phone.find("tv_store_submit", 1));
        assertEquals("请输入主营业务", ShadowToast.getTextOfLatestToast());
        phone.type(phone.find("et_store_business", 1), "水果");
        phone.tap(phone.find("tv_store_submit", 1));
        TestServer.waitForActivity(phone, ExtractExamineActivity.class);
        assertEquals("水果", TestServer.get().store().accounts.get(1).shop.get("business").getAsString());

        phone.open("/mine/applyenter", new Bundle());
        phone.waitFor(500);
        assertEquals("申请加盟", text(phone, "tv_title"));
        // The join page opens with its submit button disabled.
        assertFalse(phone.find("tv_enter_submit", 1).isEnabled());
    }

    @Test
    public void wechatCallbackGoesWhereTheStoredPayWaySays() {
        TestServer.pointApp();
        TestServer.loginDemo();
        Phone phone = new Phone();

        SPUtils.getInstance().put("WX_PAY_SJ", true);
        phone.start(wechatAnswer(0));
        // With WX_PAY_SJ set, a success answer leads to AccountUpgradeActivity and clears the flag
        // again.
        assertTrue(phone.top() instanceof AccountUpgradeActivity);
        assertFalse(SPUtils.getInstance().getBoolean("WX_PAY_SJ", false));

        SPUtils.getInstance().put("wx_pay_ways", true);
        phone.start(wechatAnswer(0));
        // With wx_pay_ways set, a success answer shows the 加盟成功 page instead.
        assertEquals("加盟成功", text(phone, "tv_title"));

        // The static currentOrderId is what the cancel result carries into PaySuccessActivity as
        // "ids", along with isSuccess false.
        WXPayEntryActivity.currentOrderId = "7";
        phone.start(wechatAnswer(-2));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("PaySuccessActivity", phone.top().getClass().getSimpleName());
        assertEquals("7", phone.top().getIntent().getStringExtra("ids"));
        assertFalse(phone.top().getIntent().getBooleanExtra("isSuccess", true));
    }
}
