/*
 * Checks the profile screen against the test server. The Mine header opens MeDetailActivity, two
 * rows are edited through MeIntroduceActivity, and saving must write nickname and description into
 * the users collection. Robolectric only records a startActivityForResult, so edit plays both
 * sides of it: it launches the recorded intent, finishes the editor, and hands its result back. A
 * second test routes straight to the real-name screen and checks that committing with no ID photos
 * is refused and goes no further.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.AuthenticationSecondActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MeDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MeIntroduceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 52: edit the profile (nickname, introduction) and the real-name check's first step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    /** Taps row position of the profile list, types into MeIntroduceActivity and hands its result back. */
    private static void edit(Activity me, int position, int field, String text) {
        ListView list = (ListView) me.findViewById(R.id.lv_medetail);
        // The click passes no row view; position is used for both position and id, and the list
        // must already hold that many rows.
        list.performItemClick(null, position, position);
        // Pops the start the row click recorded. The result is null if the row starts nothing,
        // which the next line catches.
        ShadowActivity.IntentForResult sent = shadowOf(me).getNextStartedActivityForResult();
        assertNotNull(sent);
        assertEquals(MeIntroduceActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Launches the recorded intent itself, so the editor gets whatever extras the profile put
        // in it.
        Activity intro = AppDriver.launch(MeIntroduceActivity.class, sent.intent);
        ((EditText) intro.findViewById(field)).setText(text);
        intro.findViewById(R.id.finish).performClick();
        AppDriver.settle(100);
        // The editor must have finished, or its result code and intent would not be final.
        assertTrue(intro.isFinishing());
        // Delivers the editor's result to the profile's onActivityResult as the system would.
        // Without this the profile never sees the typed text.
        shadowOf(me).receiveResult(sent.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        AppDriver.settle(300);
    }

    @Test
    public void editNicknameAndIntroduction() {
        String phone = LoginJobTest.newAccount("资料测试");
        // The user's server id is looked up by phone so the saved row can be found after saving.
        String id = MineJobTest.idOf("users", "mobile", phone);
        Activity main = MineJobTest.mineTab(phone);
        main.findViewById(R.id.rl_to_user_info).performClick();
        AppDriver.settle(300);
        Activity me = LoginJobTest.follow(MeDetailActivity.class);
        assertNotNull("the Mine header opens the profile", me);
        AppDriver.settle(800);
        // texts returns a list and contains needs an exact element, so the name must be the whole
        // text of one view.
        assertTrue(AppDriver.texts(me).toString(), AppDriver.texts(me).contains("资料测试"));
        edit(me, 1, R.id.et_name, "资料测试妈妈");
        // Row 5 holds the introduction and uses the et_introduce field; row 1 uses et_name.
        edit(me, 5, R.id.et_introduce, "ProfileJobTest 爱读书");
        // The new name shows before saving, but the server is only checked after the save click.
        assertTrue(AppDriver.texts(me).toString(), AppDriver.texts(me).contains("资料测试妈妈"));
        me.findViewById(R.id.save).performClick();
        AppDriver.settle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject user = null;
        // Scans every user and keeps the last match. With no match, user stays null and the next
        // line throws NullPointerException instead of failing an assertion.
        for (com.google.gson.JsonElement e : AppDriver.server.collection("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) user = e.getAsJsonObject();
        }
        assertEquals("资料测试妈妈", user.get("nickname").getAsString());
        assertEquals("ProfileJobTest 爱读书", user.get("description").getAsString());

        // the profile shows the saved values when opened again
        Activity again = AppDriver.launch(MeDetailActivity.class, new android.content.Intent(AppDriver.app(), MeDetailActivity.class));
        AppDriver.settle(800);
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("ProfileJobTest 爱读书"));
    }

    @Test
    public void realNameCheckNeedsBothIdCardPhotos() {
        AppDriver.login("13800000001");
        // wallet.DrawMoneyActivity and CrashClockinMoneyActivity open the check like this
        RouterCenter.toAuthenticationSecond();
        AppDriver.settle(300);
        Activity second = LoginJobTest.follow(AuthenticationSecondActivity.class);
        assertNotNull(second);
        assertTrue(AppDriver.texts(second).toString(), AppDriver.texts(second).contains("实名认证"));
        second.findViewById(R.id.commit).performClick();
        AppDriver.settle(300);
        assertEquals("请选择身份证件", ShadowToast.getTextOfLatestToast());
        // A null result means the third step was never started.
        assertTrue(LoginJobTest.follow(com.talrivel.zhuoyueparent.ui.activity.safe.AuthenticationThirdActivity.class) == null);
    }
}
