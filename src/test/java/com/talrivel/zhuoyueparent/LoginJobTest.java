/*
 * Robolectric tests run the login flows through the screens: password login from the Mine tab,
 * SMS-code login that registers a new phone, WeChat bind by phone, and setting a new password
 * after it is forgotten. Each step clicks a view, and follow() takes the matching intent from the
 * application's started-activity queue and launches it. Results are checked through toasts, the
 * app's stored login state, and the server's users collection and SMS codes. Tests that create or
 * change an account use a fresh phone number, so the shared server's fixed accounts stay as they
 * are.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginCodeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginPhoneActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginPwdActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.SetPwdActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.MyEditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 5 and 6: log in with a password or an SMS code, WeChat login, forgotten password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // Builds an 11-digit number from "137" and 8 digits taken from the microsecond clock,
        // padded with %08d. For example, nanoTime 123456789012345 gives 123456789012 microseconds,
        // which modulo 100000000 is 56789012, so the result is "13756789012". Two calls in the
        // same microsecond would give the same number.
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Adds an account (password 123456) to the stand-in, for tests that change it. */
    static String newAccount(String nickname) {
        // The user record is added first, because the account record needs the id the server gives
        // back; the phone is returned because the screens log in by phone.
        String phone = newPhone();
        String id = AppDriver.server.add("users", "{\"mobile\":\"" + phone + "\",\"nickname\":\"" + nickname
                + "\",\"nickName\":\"" + nickname + "\",\"avatar\":\"\",\"headImg\":\"\",\"gender\":0,\"birthday\":\"\","
                + "\"description\":\"\",\"title\":\"\",\"validateStatus\":0,\"validateLevel\":0,\"checkIDCard\":false,"
                + "\"refereeId\":\"\",\"unionid\":\"\",\"wxname\":\"\",\"createTime\":\"2026-01-01 10:00:00\",\"provBrach\":\"\","
                + "\"groupOwer\":false,\"follows\":0,\"lauds\":0,\"posts\":0,\"balance\":0,\"giftBalance\":0,\"amount\":0,"
                + "\"usableAmount\":0,\"frozenAmount\":0,\"awardAmount\":0,\"withdrawTimes\":3,\"teacher\":false,\"sign\":false}")
                .get("id").getAsString();
        // Stores the password 123456 for the new user.
        AppDriver.server.add("accounts", "{\"userId\":\"" + id + "\",\"password\":\"123456\"}");
        return phone;
    }

    static boolean userExists(String phone) {
        // Scans every user and compares the exact mobile string.
        for (JsonElement e : AppDriver.server.collection("users")) {
            if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) return true;
        }
        return false;
    }

    /** Drops started screens until one of this class; starts it (null if none was asked for). */
    static Activity follow(Class<? extends Activity> cls) {
        Intent i;
        // Each call removes an intent from the queue, so screens skipped on the way to cls are
        // lost; intents without a component are passed over too.
        while ((i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return AppDriver.launch(cls, i);
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        // Every click is followed by an 800 ms settle, so callers can check toasts and the next
        // started screen straight after.
        a.findViewById(id).performClick();
        AppDriver.settle(800);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    /** MyEditText keeps one hidden EditText over its six boxes: type into it as the keyboard would. */
    static void typeCode(Activity a, String sms) {
        // If the view holds more than one EditText, the last one wins.
        MyEditText code = (MyEditText) a.findViewById(R.id.code);
        EditText input = null;
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) input = (EditText) code.getChildAt(i);
        }
        assertNotNull(input);
        input.setText(sms);
        // A short settle after typing, since a six-digit code may be acted on as soon as it is
        // entered.
        AppDriver.settle(50);
    }

    @Test
    public void passwordLoginFromTheMineTab() {
        Activity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        // No login is made first, so the Mine tab is expected to send the user to the login
        // screen.
        main.findViewById(R.id.ll_tab_mine).performClick();
        AppDriver.settle(1500);
        Activity login = follow(LoginActivity.class);
        assertNotNull("a logged-out user is sent to the login screen", login);
        assertTrue(AppDriver.texts(login).toString(), AppDriver.texts(login).contains("微信登录"));
        click(login, R.id.phone);
        Activity pwd = follow(LoginPwdActivity.class);
        assertNotNull(pwd);
        // The commit button stays disabled until both fields hold text.
        assertFalse("nothing typed yet", pwd.findViewById(R.id.commit).isEnabled());
        type(pwd, R.id.phone, "13800000001");
        type(pwd, R.id.pwd, "wrong1");
        click(pwd, R.id.commit);
        // A wrong password must show the error toast and leave the app logged out.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isLogin(pwd));

        // Only the password is typed again; the phone number is kept from the failed try.
        type(pwd, R.id.pwd, "123456");
        click(pwd, R.id.commit);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isLogin(pwd));
        // A successful login also stores a non-empty "token" preference.
        assertTrue(PreferencesUtils.getStringPreference(pwd, "token", "").length() > 0);
        assertEquals("林晓雨", AppUtils.getUserBean(pwd).getNickname());
        assertNotNull("back to the main screen", follow(MainActivity.class));
        // The password screen finishes once the main screen is started.
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void smsCodeLoginRegistersANewPhoneAndRejectsAWrongCode() {
        String phone = newPhone();
        // The phone must not exist yet, so that the successful code login below can only have
        // created it.
        assertFalse(userExists(phone));
        Activity login = AppDriver.launch(LoginActivity.class, new Intent(AppDriver.app(), LoginActivity.class));
        click(login, R.id.tv_code_login);
        Activity phoneScreen = follow(LoginPhoneActivity.class);
        assertEquals("手机验证码登录", title(phoneScreen));
        // The first 10 digits must keep the code button disabled; typing the full 11 enables it.
        type(phoneScreen, R.id.phone, phone.substring(0, 10));
        assertFalse("10 digits are not a phone", phoneScreen.findViewById(R.id.code).isEnabled());
        type(phoneScreen, R.id.phone, phone);
        assertTrue(phoneScreen.findViewById(R.id.code).isEnabled());
        click(phoneScreen, R.id.code);
        Activity codeScreen = follow(LoginCodeActivity.class);
        // The code is read from the server after the code screen opens, because the server only
        // holds it once that screen has asked for it.
        String sms = AppDriver.server.lastSmsCode(phone);
        assertNotNull("the code screen asks for a code as it opens", sms);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Resending stays disabled while the countdown runs.
        assertFalse("resend waits for the countdown", codeScreen.findViewById(R.id.send).isEnabled());

        // Chosen to differ from the real code: if the server sent "000000" the test types
        // "111111", otherwise "000000".
        String wrong = sms.equals("000000") ? "111111" : "000000";
        typeCode(codeScreen, wrong);
        click(codeScreen, R.id.commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("a wrong code does not log in", AppUtils.isLogin(codeScreen));
        // A wrong code must neither log in nor register the phone.
        assertFalse(userExists(phone));

        typeCode(codeScreen, sms);
        click(codeScreen, R.id.commit);
        assertTrue(AppUtils.isLogin(codeScreen));
        assertEquals(phone, AppUtils.getUserBean(codeScreen).getMobile());
        assertTrue("the stand-in registered the phone", userExists(phone));
        assertNotNull(follow(MainActivity.class));
    }

    @Test
    public void weChatLoginWithoutWeChatThenBindAPhone() {
        Activity login = AppDriver.launch(LoginActivity.class, new Intent(AppDriver.app(), LoginActivity.class));
        click(login, R.id.wechat);
        // WeChat is not installed: the request goes nowhere, the user stays on the login screen.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin(login));

        // The WeChat answer handler that starts the bind screen is missing from the tree: open bind
        // mode with the extras LoginPhoneActivity reads from it.
        String phone = newPhone();
        // Bind mode is opened straight away: type 2 plus token_third, openid and auth_type. The
        // openid is built from the fresh phone so the bound user can be found later.
        Intent bind = new Intent(AppDriver.app(), LoginPhoneActivity.class).putExtra("type", 2)
                .putExtra("token_third", "wx-token").putExtra("openid", "wx-" + phone).putExtra("auth_type", "WECHAT");
        Activity phoneScreen = AppDriver.launch(LoginPhoneActivity.class, bind);
        assertEquals("绑定手机号码", title(phoneScreen));
        type(phoneScreen, R.id.phone, phone);
        click(phoneScreen, R.id.code);
        Activity codeScreen = follow(LoginCodeActivity.class);
        assertEquals("绑定手机号码", title(codeScreen));
        typeCode(codeScreen, AppDriver.server.lastSmsCode(phone));
        click(codeScreen, R.id.commit);
        assertTrue(AppUtils.isLogin(codeScreen));
        assertEquals(phone, AppUtils.getUserBean(codeScreen).getMobile());
        String unionid = null;
        // Takes the unionid of the user with this phone; binding must have stored the openid
        // there.
        for (JsonElement e : AppDriver.server.collection("users")) {
            if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                unionid = e.getAsJsonObject().get("unionid").getAsString();
            }
        }
        assertEquals("the WeChat account is bound to the phone", "wx-" + phone, unionid);
        assertNotNull(follow(MainActivity.class));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // A fresh account is used because its password gets changed.
        String phone = newAccount("LoginJobTest-forgot");
        Activity pwd = AppDriver.launch(LoginPwdActivity.class, new Intent(AppDriver.app(), LoginPwdActivity.class));
        click(pwd, R.id.forget);
        Activity phoneScreen = follow(LoginPhoneActivity.class);
        assertEquals("忘记密码", title(phoneScreen));
        type(phoneScreen, R.id.phone, phone);
        click(phoneScreen, R.id.code);
        Activity codeScreen = follow(LoginCodeActivity.class);
        typeCode(codeScreen, AppDriver.server.lastSmsCode(phone));
        click(codeScreen, R.id.commit);
        Activity set = follow(SetPwdActivity.class);
        assertEquals("设置新密码", title(set));
        type(set, R.id.pwd1, "654321");
        // A second entry that differs must show the message view and must not save anything.
        type(set, R.id.pwd2, "654320");
        click(set, R.id.commit);
        assertEquals("two different passwords", View.VISIBLE, set.findViewById(R.id.message).getVisibility());
        type(set, R.id.pwd2, "654321");
        click(set, R.id.commit);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isLogin(set));
        assertEquals(phone, AppUtils.getUserBean(set).getMobile());

        // the old password no longer logs in, the new one does
        PreferencesUtils.setBooleanPreferences(set, "is_login", false);
        Activity again = AppDriver.launch(LoginPwdActivity.class, new Intent(AppDriver.app(), LoginPwdActivity.class));
        type(again, R.id.phone, phone);
        type(again, R.id.pwd, "123456");
        click(again, R.id.commit);
        // The old password must now be refused, and the new one must log in.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        type(again, R.id.pwd, "654321");
        click(again, R.id.commit);
        assertTrue(AppUtils.isLogin(again));
    }
}
