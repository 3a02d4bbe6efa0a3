package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.ui.activity.common.AboutMeActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.PushSettingActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginPwdActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.ModifyMobileActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.ModifyNewActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.UpdatePwdActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MeDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8 and 9: change the password, change the bound mobile, the settings pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Clearing is_login first makes the login screen perform a real login, so the result reflects
     * the credentials and not an earlier session.
     */
    private static boolean logsIn(String phone, String password) {
        PreferencesUtils.setBooleanPreferences(AppDriver.app(), "is_login", false);
        Activity pwd = AppDriver.launch(LoginPwdActivity.class, new Intent(AppDriver.app(), LoginPwdActivity.class));
        type(pwd, R.id.phone, phone);
        type(pwd, R.id.pwd, password);
        LoginJobTest.click(pwd, R.id.commit);
        return AppUtils.isLogin(pwd);
    }

    @Test
    public void changePassword() {
        // The new account's password is 123456, which is what AppDriver.login types.
        String phone = LoginJobTest.newAccount("AccountJobTest-pwd");
        AppDriver.login(phone);
        // Unstarted screen (its host common.SettingActivity is missing): opened directly.
        Activity up = AppDriver.launch(UpdatePwdActivity.class, new Intent(AppDriver.app(), UpdatePwdActivity.class));
        // The confirmation differs from the new password in its last letter, so the first submit
        // must give the mismatch toast.
        type(up, R.id.et_updatepwd_inputoldpwd, "000000");
        type(up, R.id.et_updatepwd_inputnewpwd, "abcdef");
        type(up, R.id.et_updatepwd_confirmpwd, "abcdeg");
        LoginJobTest.click(up, R.id.et_updatepwd_submit);
        assertEquals("两次输入密码不一致...", ShadowToast.getTextOfLatestToast());
        type(up, R.id.et_updatepwd_confirmpwd, "abcdef");
        LoginJobTest.click(up, R.id.et_updatepwd_submit);
        // The old password 000000 is wrong, so the test expects an error toast and the screen must
        // stay open.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        type(up, R.id.et_updatepwd_inputoldpwd, "123456");
        LoginJobTest.click(up, R.id.et_updatepwd_submit);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(up.isFinishing());
        // After the change the old password no longer logs in and the new one does.
        assertFalse(logsIn(phone, "123456"));
        assertTrue(logsIn(phone, "abcdef"));
    }

    @Test
    public void changeBoundMobileFromTheProfile() {
        String phone = LoginJobTest.newAccount("AccountJobTest-mobile");
        AppDriver.login(phone);
        Activity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.ll_tab_mine).performClick();
        AppDriver.settle(1500);
        // Each call removes one started intent, so this empties the queue and the next follow
        // finds the profile screen opened by the header.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) { }
        main.findViewById(R.id.rl_to_user_info).performClick();
        Activity me = LoginJobTest.follow(MeDetailActivity.class);
        assertNotNull("the Mine header opens the profile", me);
        AppDriver.settle(800);
        assertTrue(AppDriver.texts(me).toString(), AppDriver.texts(me).contains("绑定手机:"));
        ListView list = (ListView) me.findViewById(R.id.lv_medetail);
        // Row 3 of the profile list is clicked, with id 3, which is the entry that leads to the
        // mobile change screen.
        list.performItemClick(null, 3, 3);
        Activity modify = LoginJobTest.follow(ModifyMobileActivity.class);
        assertNotNull(modify);
        // The old-number field must show AppUtils.getNickName applied to the account's phone.
        assertEquals(AppUtils.getNickName(phone), ((TextView) modify.findViewById(R.id.text_old_phone)).getText().toString());
        LoginJobTest.click(modify, R.id.tv_getcode);
        String oldCode = AppDriver.server.lastSmsCode(phone);
        assertNotNull(oldCode);
        type(modify, R.id.et_code, oldCode);
        // a confirmation that differs is refused, then a number bound to another account
        type(modify, R.id.et_new_phone1, "13800000001");
        type(modify, R.id.et_new_phone2, "13800000002");
        LoginJobTest.click(modify, R.id.et_next);
        assertEquals("两次输入的手机号码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_new_phone2, "13800000001");
        LoginJobTest.click(modify, R.id.et_next);
        // The check uses contains because the toast only has to include the already-bound message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("该手机号已被绑定"));
        assertFalse(modify.isFinishing());
        // A number with no account, so the change can go ahead.
        String newPhone = LoginJobTest.newPhone();
        type(modify, R.id.et_new_phone1, newPhone);
        type(modify, R.id.et_new_phone2, newPhone);
        LoginJobTest.click(modify, R.id.et_next);
        Activity next = LoginJobTest.follow(ModifyNewActivity.class);
        // If the next screen does not open, the latest toast becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        String newCode = AppDriver.server.lastSmsCode(newPhone);
        assertNotNull("a code was sent to the new number", newCode);
        type(next, R.id.et_code, newCode);
        LoginJobTest.click(next, R.id.et_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(next.isFinishing());
        // The account must now exist only under the new number.
        assertTrue(LoginJobTest.userExists(newPhone));
        assertFalse(LoginJobTest.userExists(phone));
        // The password is not changed by the move, so 123456 still logs in.
        assertTrue("the account logs in with the new number", logsIn(newPhone, "123456"));
    }

    @Test
    public void aboutUsAndPushSettings() {
        // Unstarted screens (their host common.SettingActivity is missing): opened directly.
        Activity about = AppDriver.open(AboutMeActivity.class, new Intent(AppDriver.app(), AboutMeActivity.class));
        assertTrue(AppDriver.texts(about).toString(), AppDriver.texts(about).contains("关于我们"));
        assertEquals("service@app.example", ((TextView) about.findViewById(R.id.tv_aboutme_email)).getText().toString());
        assertEquals("400-000-0000", ((TextView) about.findViewById(R.id.tv_aboutme_phone)).getText().toString());
        // Tapping the contact row must start a dial intent for the shown number.
        about.findViewById(R.id.callus).performClick();
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());

        // This screen is only launched, without open's extra settle and layout.
        Activity push = AppDriver.launch(PushSettingActivity.class, new Intent(AppDriver.app(), PushSettingActivity.class));
        assertTrue(AppDriver.texts(push).contains("推送通知"));
        // each switch shows the setting it toggles
        assertTrue(AppDriver.texts(push).toString(), AppDriver.texts(push).containsAll(java.util.Arrays.asList("开启推送通知", "关闭推送通知")));
        // Tapping the close switch must mark it with the success image and set the open switch to
        // the unselected image.
        push.findViewById(R.id.iv_pushsetting_close).performClick();
        AppDriver.settle(50);
        assertEquals(R.mipmap.authentication_success,
                shadowOf(((android.widget.ImageView) push.findViewById(R.id.iv_pushsetting_close)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.authentication_unselect,
                shadowOf(((android.widget.ImageView) push.findViewById(R.id.iv_pushsetting_open)).getDrawable()).getCreatedFromResId());
    }
}
