/*
 * Checks the profile screen reached from Settings against the demo account: each change is made
 * through the UI, waited for by its success toast and then read back from the server's profile
 * JSON. A last visit reopens the screen to prove it shows the stored values again, so every save
 * must reach the server, not only the screen. SettingSteps supplies the picture staged for the
 * picker and the logged-in Settings screen.
 */
package com.zalvevio;

import static com.zalvevio.SettingSteps.pictures;
import static com.zalvevio.SettingSteps.settings;
import static com.zalvevio.SettingSteps.tap;
import static com.zalvevio.SettingSteps.text;
import static com.zalvevio.SettingSteps.type;
import static com.zalvevio.SettingSteps.view;
import static com.zalvevio.SettingSteps.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;

import com.zalvevio.device.Phone;
import com.zalvevio.server.Store;
import com.zalvevio.ui.setting.NickNameActivity;
import com.zalvevio.ui.setting.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Profile from Settings: avatar from the pictures folder, sex, age and job, nickname. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void avatarSexAgeJobAndNicknameAreSavedAndShown() throws IOException {
        pictures("photo1.jpg");
        Phone phone = settings();
        tap(phone, "ll_userSetting");
        TestServer.waitForActivity(phone, UserInfoActivity.class);
        Store.Account demo = TestServer.get().store().findByMobile(TestServer.DEMO_MOBILE);

        // The upload names known before the avatar change are copied, so removing them afterwards
        // leaves exactly the uploads this change made.
        Set<String> served = new HashSet<>(TestServer.get().store().uploads.keySet()); // the apk
        tap(phone, "ll_headIcon");
        tap(phone, "tv_pickPhoto");
        tap(phone, "\"photo1.jpg\"");
        tap(phone, "\"完成\"");
        waitForToast(phone, "修改成功");
        String avatar = demo.profile.get("head_ico").getAsString();
        Set<String> uploads = new HashSet<>(TestServer.get().store().uploads.keySet());
        uploads.removeAll(served);
        assertEquals(1, uploads.size());
        String upload = uploads.iterator().next();
        // The stored head_ico is the full URL of that single new upload under /files/.
        assertEquals(TestServer.get().baseUrl() + "/files/" + upload, avatar);

        // the wheel turned to the option (its row in sex_arr, age_arr, job_arr), then confirmed
        String[][] choices = {{"ll_sex", "1", "女", "sex"}, {"ll_age", "2", "31-45岁", "age"}, {"ll_work", "1", "学生", "job"}};
        for (String[] choice : choices) {
            tap(phone, choice[0]);
            ((NumberPicker) view(phone, "numberpicker_input").getParent()).setValue(Integer.parseInt(choice[1]));
            tap(phone, "\"确定\"");
            waitForToast(phone, "修改成功");
            assertEquals(choice[2], demo.profile.get(choice[3]).getAsString());
        }
        phone.waitFor(500); // the user/info each change asks for

        tap(phone, "ll_nickName");
        TestServer.waitForActivity(phone, NickNameActivity.class);
        type(phone, "et_nickName", "小");
        tap(phone, "tv_handle");
        // A one-character name is refused by the length check with a toast; nothing is saved and
        // the nickname screen stays open.
        waitForToast(phone, "请输入2-10个字符");
        type(phone, "et_nickName", "小明同学");
        tap(phone, "tv_handle");
        TestServer.waitForActivity(phone, UserInfoActivity.class);
        // A valid name closes the screen back to the profile and is stored on the server under
        // realname.
        assertEquals("小明同学", demo.profile.get("realname").getAsString());

        // shown again from user/info on the next visit
        phone.back();
        tap(phone, "ll_userSetting");
        TestServer.waitForActivity(phone, UserInfoActivity.class);
        assertEquals("小明同学", text(phone, "tv_nickName"));
        assertEquals("女", text(phone, "tv_sex"));
        assertEquals("31-45岁", text(phone, "tv_age"));
        assertEquals("学生", text(phone, "tv_work"));
    }
}
