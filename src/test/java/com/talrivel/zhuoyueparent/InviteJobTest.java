/*
 * Tests the invite feature from the mine tab: the QR share card, the QR code page and its save,
 * and the invitation ranking, all as account 13800000003. MineJobTest.mineTab opens the tab, and
 * the tap helper and MineJobTest.grid open each screen and wait for it to load and lay out. The
 * ranking must include a user whose server record names 1003 as referee. The second test switches
 * the q2 card material's status to "1" and restores it.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.talrivel.zhuoyueparent.mvp.activity.IdentityUpdateActivity;
import com.talrivel.zhuoyueparent.ui.activity.MineQrCodeCardActivity;
import com.talrivel.zhuoyueparent.ui.activity.MineQrCodeDesActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 58: invite friends with the QR card or poster, the invitation ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    /**
     * Clicks the view, lets the click run, then takes the started activity of the given class
     * through LoginJobTest.follow. The activity is waited on and laid out before its texts are
     * read.
     */
    static Activity tap(Activity main, int id, Class<? extends Activity> cls) {
        main.findViewById(id).performClick();
        AppDriver.settle(300);
        Activity a = LoginJobTest.follow(cls);
        assertNotNull(cls.getSimpleName(), a);
        AppDriver.settle(1200);
        AppDriver.layout(a);
        return a;
    }

    @Test
    public void inviteCardQrCodeAndRanking() {
        Activity main = MineJobTest.mineTab("13800000003");
        Activity card = tap(main, R.id.tv_mine_card_share, MineQrCodeCardActivity.class);
        List<String> texts = AppDriver.texts(card);
        assertTrue(texts.toString(), texts.contains("邀请好友"));
        assertTrue("the poster carries my name: " + texts, texts.contains("赵家长"));
        // The learning hours are the text just before "小时". hours > 0 guarantees that text exists.
        // For example, [..., "12", "小时"] passes because "12" is all digits.
        int hours = texts.indexOf("小时");
        assertTrue("and my learning hours: " + texts, hours > 0 && texts.get(hours - 1).matches("\\d+"));

        Activity qr = MineJobTest.grid(main, R.id.gridView3, 3, MineQrCodeDesActivity.class);
        texts = AppDriver.texts(qr);
        assertTrue(texts.toString(), texts.contains("赵家长"));
        assertNotNull("the QR code is drawn", ((ImageView) qr.findViewById(R.id.iv_mine_qrcode_des_qrimg)).getDrawable());
        qr.findViewById(R.id.ll_qrcode_save).performClick();
        AppDriver.settle(300);
        // Saving the QR image must end in the success toast.
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());

        Activity ranking = tap(main, R.id.iv_to_invite, IdentityUpdateActivity.class);
        texts = AppDriver.texts(ranking);
        assertTrue(texts.toString(), texts.contains("排行榜"));
        String invited = null;
        // Scans every user and keeps the last one whose refereeId is "1003". The ranking screen
        // must show that user's nickname.
        for (com.google.gson.JsonElement e : AppDriver.server.collection("users")) {
            com.google.gson.JsonObject u = e.getAsJsonObject();
            if (u.has("refereeId") && "1003".equals(u.get("refereeId").getAsString())) invited = u.get("nickname").getAsString();
        }
        assertTrue("a user I invited (" + invited + "): " + texts, texts.contains(invited));
    }

    @Test
    public void inviteCardWithASingleBackground() {
        com.google.gson.JsonObject q2 = VipJobTest.find("cardMaterials", "id", "q2");
        // The server is shared by every test in the class. The finally block sets status back to
        // "0" even when an assertion fails, so later tests see the original card materials.
        q2.addProperty("status", "1");
        try {
            Activity card = tap(MineJobTest.mineTab("13800000003"), R.id.tv_mine_card_share, MineQrCodeCardActivity.class);
            assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).contains("邀请好友"));
        } finally {
            q2.addProperty("status", "0");
        }
    }
}
