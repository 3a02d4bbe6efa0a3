/*
 * Walks the study-plan clock-in from RoseSignActivity to PushNotesActivity. It types a note,
 * returns one picture as the gallery would, and posts, which must add exactly one record to the
 * server's notes collection. The gallery itself is never run. The test writes a small PNG to the
 * cache dir, wraps it in a LocalMedia, and feeds it back through PictureSelector.putIntentResult
 * under the request the editor sent. A second post, from a new editor on the same intent, checks
 * the refusal for the same day and that nothing is stored and the editor stays open.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PushNotesActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RoseSignActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 41: clock in today on the VIP study plan with a note and a picture (uploaded to OSS). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushNoteJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void clockInTodayWithNoteAndPicture() throws Exception {
        AppDriver.login("13800000003");
        // the VIP tab's 打卡 entries (iv_rose_plan, ll_clockin_sum) start the plan with no extras
        Activity plan = AppDriver.open(RoseSignActivity.class, new Intent(AppDriver.app(), RoseSignActivity.class));
        Activity push = AppDriver.tapAndFollow(plan.findViewById(R.id.tv_clockin_rose));
        assertTrue("note editor: " + push, push instanceof PushNotesActivity);
        String text = "clockInTodayWithNoteAndPicture 今天诵读了《弟子规》";
        ((EditText) push.findViewById(R.id.edt_content)).setText(text);

        // the add slot -> 相册选择或者拍照 opens the gallery for a result
        RecyclerView pics = (RecyclerView) push.findViewById(R.id.rv_pic);
        // Position 0 is the add slot while no picture is picked. findViewByPosition returns null
        // if that row is not laid out, which would throw here.
        pics.getLayoutManager().findViewByPosition(0).performClick();
        AppDriver.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("picture source sheet", sheet);
        ListView items = (ListView) sheet.findViewById(R.id.lv_dialog);
        // Row 0 of the sheet is taken to be the gallery choice; the request-code check below
        // confirms it.
        items.performItemClick(items.getChildAt(0), 0, 0);
        AppDriver.settle(300);
        ShadowActivity.IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        assertNotNull("gallery asked for", gallery);
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);

        // the gallery is the device's part: it hands back one picked picture
        File img = new File(AppDriver.app().getCacheDir(), "note1.png");
        try (FileOutputStream os = new FileOutputStream(img)) {
            // An 8x8 bitmap makes a real, decodable file; PNG is lossless, so the quality argument
            // of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(img.getAbsolutePath());
        // The original and compressed paths both point at the one file and the media is marked
        // compressed, so either path the editor reads finds it.
        media.setCompressPath(img.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppDriver.settle(2000);
        // One picked picture plus the trailing add slot gives 2 rows.
        assertEquals("picture + add slot", 2, pics.getAdapter().getItemCount());

        // The count is taken before posting, so the check holds however many notes the server
        // already has.
        int before = AppDriver.server.collection("notes").size();
        push.findViewById(R.id.tv_hl_comment_push_comfirm).performClick();
        AppDriver.settle(1500);
        JsonArray notes = AppDriver.server.collection("notes");
        assertEquals(before + 1, notes.size());
        // The new note is taken to be the last element of the collection.
        JsonObject note = notes.get(notes.size() - 1).getAsJsonObject();
        assertEquals(text, note.get("content").getAsString());
        assertEquals("kmm1", note.get("kpointId").getAsString());
        assertEquals("1003", note.get("userId").getAsString());
        // One picked picture gives one stored image URL.
        assertEquals(1, note.getAsJsonArray("imagesUrl").size());
        assertTrue("editor closed", push.isFinishing());

        // a second note of the same type today is refused with the server's message, and not stored
        Activity again = AppDriver.open(PushNotesActivity.class, push.getIntent());
        ((EditText) again.findViewById(R.id.edt_content)).setText(text + " 再一次");
        // Clears earlier toasts, so the latest toast can only come from this post.
        ShadowToast.reset();
        again.findViewById(R.id.tv_hl_comment_push_comfirm).performClick();
        AppDriver.settle(1500);
        assertEquals("当天已打卡", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, AppDriver.server.collection("notes").size());
        assertTrue("editor stays open", !again.isFinishing());
        // No picture was picked in this editor, so only the add slot is listed.
        assertEquals("add slot kept", 1, ((RecyclerView) again.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
    }
}
