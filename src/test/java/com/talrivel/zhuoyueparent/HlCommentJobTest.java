/*
 * Tests commenting on the 红兰解读 lesson and on a clock-in note. hlIntro builds the intro page from
 * fixed extras, and post types into the HlPushCommentActivity editor and confirms. Results are
 * checked as the last entries of the server's likes, comments and noteComments collections, and
 * the lists are checked after reloading. The second test posts twice in a row and expects the
 * second post to be refused with a toast.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.NoteDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 39: comment on an HL lesson and on a clock-in note and see it listed; one lesson comment a minute. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HlCommentJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // These static Constant values are set back before each test, so values left by an earlier
        // test's posting don't carry over.
        Constant.PUSH_COMMENT_TIME = -1;
        Constant.HL_COMMENT = "";
    }

    /** The intro page of 红兰解读 as HomeFragment's card opens it. */
    static Activity hlIntro() {
        Intent intent = new Intent(AppDriver.app(), HlDesActivity.class);
        intent.putExtra("id", "hl1");
        intent.putExtra("img", "image/hl/hl.png");
        intent.putExtra("qrcode", "hl-qr");
        intent.putExtra("type", 3);
        intent.putExtra("name", "每日一讲家教经典");
        // The extras match what the intro page is opened with from the home card: id hl1 and type
        // 3.
        return AppDriver.open(HlDesActivity.class, intent);
    }

    static Activity post(Activity list, String text) {
        Activity push = AppDriver.tapAndFollow(list.findViewById(R.id.tv_push_comment));
        assertTrue("editor: " + push, push instanceof HlPushCommentActivity);
        ((EditText) push.findViewById(R.id.edt_comment_content)).setText(text);
        // Settles 1500 after confirming, so the post reaches the server before the caller checks
        // it. The editor is returned so the caller can see whether it closed.
        push.findViewById(R.id.tv_hl_comment_push_comfirm).performClick();
        AppDriver.settle(1500);
        return push;
    }

    @Test
    public void commentOnLessonIsListed() {
        AppDriver.login("13800000001");
        // HomeFragment's 红兰解读 card opens the intro with the course's extras
        Activity list = AppDriver.tapAndFollow(hlIntro().findViewById(R.id.rl_comment));
        assertTrue("comments: " + list, list instanceof HlCommentActivity);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("每天听一讲，很受启发"));
        // 点赞 on the comment
        int likes = AppDriver.server.collection("likes").size();
        AppDriver.find(list, R.id.tv_hl_comment_praise).performClick();
        AppDriver.settle(800);
        JsonArray all = AppDriver.server.collection("likes");
        assertEquals("like stored", likes + 1, all.size());
        assertEquals("comment", all.get(all.size() - 1).getAsJsonObject().get("type").getAsString());

        String text = "commentOnLessonIsListed 讲得很透彻";
        Activity push = post(list, text);
        JsonArray comments = AppDriver.server.collection("comments");
        // The newest stored comment must hold the posted text.
        assertEquals(text, comments.get(comments.size() - 1).getAsJsonObject().get("content").getAsString());
        assertTrue("editor closed", push.isFinishing());
        // the list reloads on PostHlCommentEvent
        AppDriver.advance(1000);
        AppDriver.settle(1500);
        AppDriver.layout(list);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains(text));

        // a clock-in note's 评论 bar: the reply is kept under the note and shown on it
        Intent n1 = new Intent(AppDriver.app(), NoteDetailsActivity.class);
        n1.putExtra("id", "n1");
        Activity note = AppDriver.open(NoteDetailsActivity.class, n1);
        Activity reply = AppDriver.tapAndFollow(note.findViewById(R.id.fl_comment_publish));
        assertTrue("editor: " + reply, reply instanceof HlPushCommentActivity);
        String answer = "commentOnLessonIsListed 一起坚持";
        ((EditText) reply.findViewById(R.id.edt_comment_content)).setText(answer);
        reply.findViewById(R.id.tv_hl_comment_push_comfirm).performClick();
        AppDriver.settle(1500);
        // A note reply goes to noteComments with parentId n1, not to the lesson comments.
        JsonArray replies = AppDriver.server.collection("noteComments");
        JsonObject stored = replies.get(replies.size() - 1).getAsJsonObject();
        assertEquals(answer, stored.get("content").getAsString());
        assertEquals("n1", stored.get("parentId").getAsString());
        assertTrue("editor closed", reply.isFinishing());
        // The note page is opened again to show the reply after it was stored.
        note = AppDriver.open(NoteDetailsActivity.class, n1);
        assertTrue(AppDriver.texts(note).toString(), AppDriver.texts(note).toString().contains(answer));
    }

    @Test
    public void secondCommentWithinAMinuteIsRefused() {
        AppDriver.login("13800000001");
        Activity list = AppDriver.tapAndFollow(hlIntro().findViewById(R.id.rl_comment));
        // The rate limit is judged by the stored count: only the first of two quick posts may add
        // a comment.
        int before = AppDriver.server.collection("comments").size();
        post(list, "secondCommentWithinAMinuteIsRefused 1");
        assertEquals(before + 1, AppDriver.server.collection("comments").size());
        Activity push = post(list, "secondCommentWithinAMinuteIsRefused 2");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("发布过于频繁"));
        assertEquals("not posted", before + 1, AppDriver.server.collection("comments").size());
        // After a refused post the editor stays open.
        assertTrue("editor stays open", !push.isFinishing());
    }
}
